/*
 * Fields start at Java defaults: every switch false, WRITE_LOG_TO_WHERE 0, unlike IConfig's 2.
 */
package com.dp.android.elong.crash.support;

/**
 * Settings handed to LogWriter.config.
 */
public class LogConfig {

    public boolean openAutoTest;

    public boolean openDebug;

    public boolean openMonitor;

    public boolean openSendHttpException;

    public int WRITE_LOG_TO_WHERE;
}
