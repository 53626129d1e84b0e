// Replacement for DBFlow's AsyncQuery, written for this project.
package com.raizlabs.android.dbflow.sql.queriable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** Runs a query on a background thread. */
public class AsyncQuery<T> {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "AsyncQuery");
        thread.setDaemon(true);
        return thread;
    });

    private final Queriable queriable;

    public AsyncQuery(Queriable queriable) {
        this.queriable = queriable;
    }

    public Future<?> execute() {
        return EXECUTOR.submit(queriable::execute);
    }
}
