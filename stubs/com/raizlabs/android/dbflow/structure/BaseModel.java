// Replacement for DBFlow's BaseModel, written for this project.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.BaseDatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Its save() returns nothing, where DBFlow's returns a boolean. It also has none of the library's
 * delete, insert or update calls.
 */
public class BaseModel {

    /** Updates the row when it exists, else inserts it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void save() {
        ModelAdapter adapter = FlowManager.getModelAdapter(getClass());
        DatabaseWrapper db = FlowManager.getDatabaseForTable(getClass()).getWritableDatabase();
        boolean exists = adapter.a(this, db);
        BaseDatabaseStatement statement = db.compileStatement(exists ? adapter.u() : adapter.p());
        try {
            if (exists) {
                adapter.j(statement, this);
                statement.executeUpdateDelete();
            } else {
                adapter.i(statement, this, 0);
                adapter.x(this, statement.executeInsert());
            }
        } finally {
            statement.close();
        }
    }
}
