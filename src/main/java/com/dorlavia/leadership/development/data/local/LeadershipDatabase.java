package com.dorlavia.leadership.development.data.local;

/**
 * Leadership DB declared here
 */
public final class LeadershipDatabase {

    private LeadershipDatabase() {
    }
}
