package com.android.te.proxy.impl.download;

/**
 * Retry policy for networking
 * @hide
 */
public interface RetryPolicy {

    /**
     * returns the current timeout
     * @return the timeout, zero if the timeout has failed
     */
    int getCurrentTimeout();

    /**
     * Returns the current retry count.
     */
    int getCurrentRetryCount();

    /**
     * Prepares for the next retry by applying a back off to the timeout.
     */
    void retry() throws RetryError;

    /**
     * return multiplier used to calculate the back off delay on retry.
     */
    float getBackOffMultiplier();

}
