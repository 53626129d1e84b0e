package com.raizlabs.android.dbflow.config;

/**
 * Holds the app's generated databases; FlowManager.init loads this class by name.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
  public GeneratedDatabaseHolder() {
    // The database registers itself with this holder; the instance is not kept.
    new LeadershipDatabaseLeadershipDatabase_Database(this);
  }
}
