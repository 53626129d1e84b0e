// Replacement for DBFlow's DatabaseDefinition, written for this project.
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Opens the database through a plain SQLiteOpenHelper that creates every registered table on first
 * use. On a version change it runs nothing, unlike DBFlow, which applies the database's
 * migrations.
 */
public abstract class DatabaseDefinition {
    final Map<Class<?>, ModelAdapter> adapters = new LinkedHashMap<>();
    private SQLiteOpenHelper helper;

    /** Registers a table's adapter with this database and the holder. */
    protected void a(ModelAdapter adapter, DatabaseHolder holder) {
        adapters.put(adapter.b(), adapter);
        holder.databases.put(adapter.b(), this);
    }

    /** The database class. */
    public abstract Class<?> e();

    public abstract boolean b();

    public abstract boolean c();

    /** The database name. */
    public abstract String g();

    /** The schema version. */
    public abstract int h();

    public abstract boolean j();

    public abstract boolean k();

    public synchronized DatabaseWrapper getWritableDatabase() {
        if (helper == null) {
            helper = new SQLiteOpenHelper(FlowManager.a().context, g() + ".db", null, h()) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    for (ModelAdapter adapter : adapters.values()) db.execSQL(adapter.l());
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return new DatabaseWrapper(helper.getWritableDatabase());
    }

    synchronized void close() {
        if (helper != null) helper.close();
        helper = null;
    }
}
