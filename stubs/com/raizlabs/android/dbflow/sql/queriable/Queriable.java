// Replacement for DBFlow's Queriable, written for this project.
package com.raizlabs.android.dbflow.sql.queriable;

public interface Queriable {
    void execute();
}
