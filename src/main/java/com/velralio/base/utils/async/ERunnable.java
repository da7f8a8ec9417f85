/*
 * A Runnable carrying a low-priority flag, set by ThreadUtil before it queues the task.
 */
package com.velralio.base.utils.async;

/**
 * 线程封装 .
 *
 */
public abstract class ERunnable implements Runnable {
    private boolean lowLevel;

    public boolean isLowLevel() {
        return lowLevel;
    }

    public void setLowLevel(boolean lowLevel) {
        this.lowLevel = lowLevel;
    }
}
