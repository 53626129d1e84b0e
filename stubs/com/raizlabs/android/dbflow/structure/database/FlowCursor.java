// Replacement for DBFlow's FlowCursor, written for this project.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

public class FlowCursor extends CursorWrapper {
    /** The wrapped cursor. */
    public final Cursor l;

    public FlowCursor(Cursor cursor) {
        super(cursor);
        l = cursor;
    }

    /** The column's long, or 0 when the column is absent or NULL. */
    public long a(String column) {
        int index = l.getColumnIndex(column);
        return index == -1 || l.isNull(index) ? 0L : l.getLong(index);
    }

    /** The column's string, or null when the column is absent or NULL. */
    public String d(String column) {
        int index = l.getColumnIndex(column);
        return index == -1 || l.isNull(index) ? null : l.getString(index);
    }
}
