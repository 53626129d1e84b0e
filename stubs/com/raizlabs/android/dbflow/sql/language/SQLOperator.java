// Replacement for DBFlow's SQLOperator, written for this project.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {
    /** Appends this condition with ? placeholders, and its values (booleans as 1/0) to args. */
    void append(StringBuilder sql, List<Object> args);
}
