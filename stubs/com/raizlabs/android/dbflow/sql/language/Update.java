// Replacement for DBFlow's Update, written for this project.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.queriable.Queriable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** UPDATE of every row of the table. */
public class Update<T> implements Queriable {
    private final Class<T> table;
    private final List<SQLOperator> values = new ArrayList<>();

    public Update(Class<T> table) {
        this.table = table;
    }

    /**
     * Returns this Update rather than a Set step, so no where() can follow, unlike DBFlow's set().
     */
    public Update<T> set(SQLOperator... values) {
        this.values.addAll(Arrays.asList(values));
        return this;
    }

    @Override
    public void execute() {
        StringBuilder sql = new StringBuilder("UPDATE ").append(FlowManager.getModelAdapter(table).r()).append(" SET ");
        List<Object> args = new ArrayList<>();
        for (int n = 0; n < values.size(); n++) {
            if (n > 0) sql.append(',');
            values.get(n).append(sql, args);
        }
        FlowManager.getDatabaseForTable(table).getWritableDatabase().execSQL(sql.toString(), args);
    }
}
