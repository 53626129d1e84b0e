// Replacement for DBFlow's FlowConfig, written for this project.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class FlowConfig {
    final Context context;
    /** Per-database configuration by database class. */
    public final Map<Class<?>, DatabaseConfig> b = new HashMap<>();

    FlowConfig(Context context) {
        this.context = context;
    }
}
