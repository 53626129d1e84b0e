// Replacement for DBFlow's OperatorGroup, written for this project.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

/** Conditions joined by AND. */
public class OperatorGroup implements SQLOperator {
    private final List<SQLOperator> conditions = new ArrayList<>();

    public OperatorGroup t(SQLOperator condition) {
        conditions.add(condition);
        return this;
    }

    @Override
    public void append(StringBuilder sql, List<Object> args) {
        // Joins the conditions with AND only, where DBFlow's group can also join them with OR.
        for (int n = 0; n < conditions.size(); n++) {
            if (n > 0) sql.append(" AND ");
            conditions.get(n).append(sql, args);
        }
    }
}
