// Replacement for DBFlow's DatabaseHolder, written for this project.
package com.raizlabs.android.dbflow.config;

import java.util.HashMap;
import java.util.Map;

public abstract class DatabaseHolder {
    final Map<Class<?>, DatabaseDefinition> databases = new HashMap<>();
}
