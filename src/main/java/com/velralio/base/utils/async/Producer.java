package com.velralio.base.utils.async;

/**
 * A task run on a pool thread; its result goes to the Consumer on the UI thread.
 */
public interface Producer<T> {
    T run();
}
