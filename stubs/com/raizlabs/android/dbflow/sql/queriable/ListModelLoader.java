// Replacement for DBFlow's ListModelLoader, written for this project.
package com.raizlabs.android.dbflow.sql.queriable;

import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/** One model per row; columns left out of the query keep their defaults. */
public class ListModelLoader<TModel> extends ModelLoader<TModel, List<TModel>> {

    public ListModelLoader(Class<TModel> table) {
        super(table);
    }

    @Override
    List<TModel> convert(FlowCursor cursor, List<TModel> data) {
        List<TModel> models = data != null ? data : new ArrayList<>();
        while (cursor.moveToNext()) {
            TModel model = adapter.g();
            adapter.f(cursor, model);
            models.add(model);
        }
        return models;
    }
}
