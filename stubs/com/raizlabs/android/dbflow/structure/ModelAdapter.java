// Replacement for DBFlow's ModelAdapter, written for this project.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.database.BaseDatabaseStatement;

public abstract class ModelAdapter<TModel> extends InstanceAdapter<TModel> {

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    /** INSERT with every column. */
    public abstract String k();

    /** INSERT used by save(); tables whose database assigns the id leave it out. */
    public String p() {
        return k();
    }

    /** UPDATE by primary key. */
    public abstract String u();

    /** DELETE by primary key. */
    public abstract String m();

    /** Quoted table name. */
    public abstract String r();

    /** CREATE TABLE. */
    public abstract String l();

    /** Binds the primary key of m(). */
    public abstract void h(BaseDatabaseStatement statement, TModel model);

    /** Binds the columns of p() from position start + 1. */
    public abstract void i(BaseDatabaseStatement statement, TModel model, int start);

    /** Binds the columns of u(). */
    public abstract void j(BaseDatabaseStatement statement, TModel model);

    /** Sets the id the database gave a new row. */
    public void x(TModel model, Number id) {
    }
}
