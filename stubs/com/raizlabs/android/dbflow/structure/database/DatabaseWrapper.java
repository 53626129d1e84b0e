// Replacement for DBFlow's DatabaseWrapper, written for this project.
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class DatabaseWrapper {
    private final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Takes a list of values, each bound as its String.valueOf text, where DBFlow's rawQuery takes
     * a String array.
     */
    public FlowCursor rawQuery(String sql, List<Object> args) {
        String[] values = new String[args.size()];
        for (int n = 0; n < values.length; n++) values[n] = String.valueOf(args.get(n));
        return new FlowCursor(database.rawQuery(sql, values));
    }

    public BaseDatabaseStatement compileStatement(String sql) {
        return new BaseDatabaseStatement(database.compileStatement(sql));
    }

    public void execSQL(String sql, List<Object> args) {
        database.execSQL(sql, args.toArray());
    }
}
