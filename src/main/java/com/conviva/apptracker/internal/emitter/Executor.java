package com.conviva.apptracker.internal.emitter;

import androidx.core.util.Consumer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs the tracker's background work one task at a time on a single thread.
 */
public class Executor {
    private static ExecutorService singleThreadExecutor;

    /**
     * Queues the runnable; an exception it throws goes to exceptionHandler.
     */
    public static synchronized Future<?> executeSingleThreadExecutor(Runnable runnable, Consumer<Throwable> exceptionHandler) {
        if (singleThreadExecutor == null) {
            singleThreadExecutor = Executors.newSingleThreadExecutor();
        }
        return singleThreadExecutor.submit(() -> {
            try {
                runnable.run();
            } catch (Throwable t) {
                exceptionHandler.accept(t);
            }
        });
    }
}
