/*
 * Holds a background task's result and receives it in onNext on the main thread once ThreadUtil
 * posts it.
 */
package com.velralio.base.utils.async;

/**
 * 线程结束后调用, 确保线程结束的正确性 .
 *
 */
public abstract class Consumer<T> {
    private T result;

    public void setResult(T result) {
        this.result = result;
    }

    T getResult() {
        return result;
    }

    /**
     * produce线程结束后调用，此方法执行于UI线程 .
     *
     * @param result 线程执行后返回的结果.
     */
    public abstract void onNext(T result);
}
