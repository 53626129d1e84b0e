// Replacement for DBFlow's SQLite, written for this project.
package com.raizlabs.android.dbflow.sql.language;

public final class SQLite {
    private SQLite() {
    }

    public static Select select() {
        return new Select();
    }
}
