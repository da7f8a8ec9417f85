package com.velralio.infrastructure.concurrent;

/**
 * Hears the life of a BaseAsyncTask on the main thread.
 */
public interface BaseAsyncTaskListener {

    void onTaskPreExecute(BaseAsyncTask task);

    void onTaskProgressUpdate(BaseAsyncTask task, Object value);

    void onTaskPostExecute(BaseAsyncTask task, Object value);

    void onTaskCancelled(BaseAsyncTask task);

    /**
     * True when a result that arrives now is to be dropped (e.g. the screen is finishing).
     */
    boolean ignoreTaskResult(Object... args);
}
