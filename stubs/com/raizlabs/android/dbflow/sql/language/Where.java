// Replacement for DBFlow's Where, written for this project.
package com.raizlabs.android.dbflow.sql.language;

import android.database.DatabaseUtils;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.queriable.ListModelLoader;
import com.raizlabs.android.dbflow.sql.queriable.SingleModelLoader;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {
    private final From<T> from;
    private final OperatorGroup conditions = new OperatorGroup();
    private final StringBuilder order = new StringBuilder();

    public Where(From<T> from, SQLOperator... conditions) {
        this.from = from;
        for (SQLOperator condition : conditions) this.conditions.t(condition);
    }

    public Where<T> and(SQLOperator condition) {
        conditions.t(condition);
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        order.append(order.length() == 0 ? " ORDER BY " : ",").append(property.getQuery()).append(ascending ? " ASC" : " DESC");
        return this;
    }

    private String sql(List<Object> args) {
        StringBuilder where = new StringBuilder();
        conditions.append(where, args);
        return "SELECT " + from.select.columns() + " FROM " + FlowManager.getModelAdapter(from.table).r()
                + (where.length() > 0 ? " WHERE " + where : "") + order;
    }

    private DatabaseWrapper database() {
        return FlowManager.getDatabaseForTable(from.table).getWritableDatabase();
    }

    public List<T> queryList() {
        List<Object> args = new ArrayList<>();
        return new ListModelLoader<>(from.table).load(database(), sql(args), args);
    }

    /**
     * Adds no LIMIT 1, unlike DBFlow's querySingle: the whole result is queried and only its first
     * row is read.
     */
    public T querySingle() {
        List<Object> args = new ArrayList<>();
        return new SingleModelLoader<>(from.table).load(database(), sql(args), args);
    }

    /** The query text on its own, with the values written in as SQL literals. */
    public String d() {
        List<Object> args = new ArrayList<>();
        String sql = sql(args);
        StringBuilder text = new StringBuilder();
        int next = 0;
        for (char c : sql.toCharArray()) {
            if (c != '?') text.append(c);
            else {
                Object value = args.get(next++);
                text.append(value instanceof Number ? value.toString() : DatabaseUtils.sqlEscapeString(String.valueOf(value)));
            }
        }
        return text.toString();
    }

    /** True when the query has rows. */
    public boolean e(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        try (FlowCursor cursor = wrapper.rawQuery(sql(args), args)) {
            return cursor.moveToFirst();
        }
    }
}
