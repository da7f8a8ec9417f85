/*
 * Forwards every write, flush and close to a wrapped stream and keeps a running total of the bytes
 * written, which getCount reads back.
 */
package com.velralio.walleapm.instrumentation;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 统计写出的字节数
 */
public class OutputStreamWrapper extends OutputStream {

    private final OutputStream impl;
    /**
     * Starts at zero and is never reset; it grows by one for each single-byte write and by len for
     * each array write.
     */
    private long count;

    public OutputStreamWrapper(OutputStream outputStream) {
        this.impl = outputStream;
    }

    @Override
    public void write(int b) throws IOException {
        impl.write(b);
        count++;
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        impl.write(b, off, len);
        // Added only after the delegate returns, so a write that throws adds nothing to the total.
        count += len;
    }

    @Override
    public void flush() throws IOException {
        impl.flush();
    }

    @Override
    public void close() throws IOException {
        impl.close();
    }

    public long getCount() {
        return count;
    }
}
