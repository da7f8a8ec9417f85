/*
 * A checked exception carrying only a message, so callers must declare or catch it.
 */
package com.velralio.walleapm.exception;

/**
 * 上报数据重复或积压过多时记录的异常
 */
public class DuplicateReportException extends Exception {

    private static final long serialVersionUID = 1L;

    public DuplicateReportException(String message) {
        super(message);
    }
}
