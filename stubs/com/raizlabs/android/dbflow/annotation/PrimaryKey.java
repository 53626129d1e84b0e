// Replacement for DBFlow's PrimaryKey annotation, written for this project.
package com.raizlabs.android.dbflow.annotation;

public @interface PrimaryKey {
    boolean autoincrement() default false;
}
