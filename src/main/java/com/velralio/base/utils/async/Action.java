package com.velralio.base.utils.async;

/**
 * only use runs .
 *
 */
public abstract class Action implements Producer {
    /**
     * 在线程中调用，此方法执行于非UI线程 .
     *
     * @return 运行的结果
     */
    @Override
    public Object run() {
        // Always null, so ThreadUtil never posts this task to a Consumer.
        runs();
        return null;
    }

    public abstract void runs();

}
