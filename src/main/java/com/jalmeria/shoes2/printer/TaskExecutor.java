package com.jalmeria.shoes2.printer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared background thread for printer work, so connects and prints run in order and off the
 * main thread.
 */
public class TaskExecutor {
    private static TaskExecutor instance;
    private final ExecutorService service = Executors.newSingleThreadExecutor();

    public static synchronized TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    public void execute(Runnable task) {
        service.execute(task);
    }
}
