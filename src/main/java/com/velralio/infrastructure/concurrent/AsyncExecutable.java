package com.velralio.infrastructure.concurrent;

/**
 * A screen that runs background tasks and shows their loading and timeout dialogs.
 */
public interface AsyncExecutable {

    void addRunningTask(BaseAsyncTask task);

    Object asyncExecute(Object... params);

    ICustomDialog getLoadingDialog();

    ICustomDialog getTimeoutDialog();
}
