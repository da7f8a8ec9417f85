package com.velralio.framework.netmid.process;

/**
 * Same URL form as GET, sent with the DELETE method code.
 */
public class ProcessDelete extends ProcessGet {
    public ProcessDelete(int method) {
        super(method);
    }
}
