/*
 * Wraps an input stream, optionally buffered, and counts the bytes handed to the caller. The
 * finished flag allows at most one listener call. Reaching end of stream or closing reports the
 * count once, and an IOException from read or close reports the error instead if nothing was
 * reported yet.
 */
package com.velralio.walleapm.instrumentation;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 统计读入的字节数：读到结尾或关闭时报告一次完成，读出错时报告错误
 */
public class InputStreamWrapper extends InputStream {

    public interface DownloadEventListener {
        void onLoadComplete(long count);

        void onLoadError(Throwable t);
    }

    private final InputStream impl;
    private DownloadEventListener listener;
    /**
     * Counts the bytes delivered to the caller, not the bytes that BufferedInputStream prefetched
     * from the underlying stream.
     */
    private long count;
    private boolean finished;

    public InputStreamWrapper(InputStream inputStream, boolean shouldBuffer) {
        this.impl = shouldBuffer ? new BufferedInputStream(inputStream) : inputStream;
    }

    public void setLoadListener(DownloadEventListener listener) {
        this.listener = listener;
    }

    @Override
    public int read() throws IOException {
        try {
            int b = impl.read();
            // Example: when a 10-byte stream is read one byte at a time, the eleventh call returns
            // -1 and reports a count of 10.
            if (b == -1) {
                complete();
            } else {
                count++;
            }
            return b;
        } catch (IOException e) {
            error(e);
            throw e;
        }
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        try {
            int n = impl.read(b, off, len);
            if (n == -1) {
                complete();
            } else {
                count += n;
            }
            return n;
        } catch (IOException e) {
            error(e);
            throw e;
        }
    }

    @Override
    public int available() throws IOException {
        return impl.available();
    }

    @Override
    public void close() throws IOException {
        try {
            impl.close();
            // Closing before end of stream still reports completion with the bytes read so far;
            // closing after end of stream reports nothing more.
            complete();
        } catch (IOException e) {
            error(e);
            throw e;
        }
    }

    private void complete() {
        if (!finished) {
            finished = true;
            // If no listener is set when the stream finishes, the result is dropped, because
            // finished stays true and nothing reports it later.
            if (listener != null) {
                listener.onLoadComplete(count);
            }
        }
    }

    private void error(Throwable t) {
        if (!finished) {
            finished = true;
            if (listener != null) {
                listener.onLoadError(t);
            }
        }
    }
}
