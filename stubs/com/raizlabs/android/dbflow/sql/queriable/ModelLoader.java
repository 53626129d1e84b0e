// Replacement for DBFlow's ModelLoader, written for this project.
package com.raizlabs.android.dbflow.sql.queriable;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Collections;
import java.util.List;

/** Runs a query and turns its rows into models. */
public abstract class ModelLoader<TModel, TReturn> {
    final ModelAdapter<TModel> adapter;

    ModelLoader(Class<TModel> table) {
        adapter = FlowManager.getModelAdapter(table);
    }

    public TReturn load(DatabaseWrapper database, String query, List<Object> args) {
        return load(database, query, args, null);
    }

    /** Loads the rows of a query text into data when given. */
    public TReturn d(DatabaseWrapper database, String query, TReturn data) {
        return load(database, query, Collections.emptyList(), data);
    }

    private TReturn load(DatabaseWrapper database, String query, List<Object> args, TReturn data) {
        try (FlowCursor cursor = database.rawQuery(query, args)) {
            return convert(cursor, data);
        }
    }

    abstract TReturn convert(FlowCursor cursor, TReturn data);
}
