/*
 * Forwards each main-thread AsyncTask callback to an optional listener along with the task, so one
 * listener can tell tasks apart by getId and getType. A result reaches onTaskPostExecute only when
 * ignoreTaskResult returns false.
 */
package com.velralio.infrastructure.concurrent;

import android.os.AsyncTask;

/**
 * A background task with an id and a type, reporting to its listener. Subclasses do the work in
 * doInBackground.
 */
public abstract class BaseAsyncTask extends AsyncTask<Object, Object, Object> {

    protected int id;

    protected int type;

    protected BaseAsyncTaskListener listener;

    public BaseAsyncTask(int id, int type, BaseAsyncTaskListener listener) {
        this.id = id;
        this.type = type;
        this.listener = listener;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public BaseAsyncTaskListener getListener() {
        return listener;
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onTaskPreExecute(this);
        }
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        if (listener != null) {
            // Only the first progress value is passed on; publishProgress with no values passes
            // null.
            listener.onTaskProgressUpdate(this, values != null && values.length > 0 ? values[0] : null);
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        if (listener != null && !listener.ignoreTaskResult(this, result)) {
            listener.onTaskPostExecute(this, result);
        }
    }

    @Override
    protected void onCancelled() {
        if (listener != null) {
            listener.onTaskCancelled(this);
        }
    }
}
