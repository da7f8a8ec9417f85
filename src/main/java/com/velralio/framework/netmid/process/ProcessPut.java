package com.velralio.framework.netmid.process;

/**
 * Same URL form as GET, sent with the PUT method code.
 */
public class ProcessPut extends ProcessGet {
    public ProcessPut(int method) {
        super(method);
    }
}
