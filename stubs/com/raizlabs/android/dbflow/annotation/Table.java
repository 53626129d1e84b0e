// Replacement for DBFlow's Table annotation, written for this project.
package com.raizlabs.android.dbflow.annotation;

public @interface Table {
    Class<?> database();
}
