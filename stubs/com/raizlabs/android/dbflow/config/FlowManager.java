// Replacement for DBFlow's FlowManager, written for this project.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * A table with no database gives null from getDatabaseForTable here, where DBFlow throws an
 * InvalidDBConfiguration.
 */
public final class FlowManager {
    private static FlowConfig config;
    private static DatabaseHolder holder;

    private FlowManager() {
    }

    public static FlowConfig a() {
        return config;
    }

    /** Starts afresh: forgets the previous databases and loads the generated holder. */
    public static synchronized void init(Context context) {
        if (holder != null) {
            for (DatabaseDefinition database : holder.databases.values()) database.close();
        }
        config = new FlowConfig(context);
        try {
            holder = (DatabaseHolder) Class.forName("com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder")
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return holder.databases.get(table);
    }

    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).adapters.get(table);
    }
}
