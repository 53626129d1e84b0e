// Replacement for DBFlow's Property, written for this project.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.SQLOperator;

import java.util.Collection;
import java.util.Collections;

public class Property<T> implements IProperty {
    private final String name;

    /**
     * The table argument is ignored here, while DBFlow's Property keeps it and returns it from
     * getTable().
     */
    public Property(Class<?> table, String name) {
        this.name = name;
    }

    @Override
    public String getQuery() {
        return "`" + name + "`";
    }

    public SQLOperator eq(T value) {
        return condition("=?", Collections.singletonList(value));
    }

    public SQLOperator in(Collection<T> values) {
        return condition(" IN (" + placeholders(values.size()) + ")", values);
    }

    public SQLOperator notIn(Collection<T> values) {
        return condition(" NOT IN (" + placeholders(values.size()) + ")", values);
    }

    public SQLOperator like(String pattern) {
        return condition(" LIKE ?", Collections.singletonList(pattern));
    }

    private static String placeholders(int count) {
        return String.join(",", Collections.nCopies(count, "?"));
    }

    private SQLOperator condition(String operation, Collection<?> values) {
        return (sql, args) -> {
            sql.append(getQuery()).append(operation);
            for (Object value : values) args.add(value instanceof Boolean ? ((Boolean) value ? 1L : 0L) : value);
        };
    }
}
