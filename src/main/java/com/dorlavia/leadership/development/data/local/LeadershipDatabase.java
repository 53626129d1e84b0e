package com.dorlavia.leadership.development.data.local;

/**
 * Leadership DB declared here
 */
public final class LeadershipDatabase {

    static {
        // Runs once when the class is first loaded; the private constructor keeps other code from
        // making instances.
        new LeadershipDatabase();
    }

    private LeadershipDatabase() {
    }
}
