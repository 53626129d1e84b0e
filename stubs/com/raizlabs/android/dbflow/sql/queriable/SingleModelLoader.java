// Replacement for DBFlow's SingleModelLoader, written for this project.
package com.raizlabs.android.dbflow.sql.queriable;

import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/** The first row, or null when there is none. */
public class SingleModelLoader<TModel> extends ModelLoader<TModel, TModel> {

    public SingleModelLoader(Class<TModel> table) {
        super(table);
    }

    @Override
    TModel convert(FlowCursor cursor, TModel data) {
        if (!cursor.moveToFirst()) return null;
        TModel model = data != null ? data : adapter.g();
        adapter.f(cursor, model);
        return model;
    }
}
