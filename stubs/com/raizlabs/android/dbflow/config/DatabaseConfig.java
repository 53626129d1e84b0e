// Replacement for DBFlow's DatabaseConfig, written for this project: no database is configured.
package com.raizlabs.android.dbflow.config;

public final class DatabaseConfig {
}
