// Replacement for DBFlow's Column annotation, written for this project.
package com.raizlabs.android.dbflow.annotation;

public @interface Column {
    String name() default "";
}
