/*
 * Wraps a stream and tells a listener the total number of bytes read so far after each read that
 * returned data.
 */
package com.lanmetro.update;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 统计已读取字节数并通知ProgressListener
 */
public class CountingInputStream extends FilterInputStream {

    private final ProgressListener listener;
    private long transferred;

    public CountingInputStream(InputStream in, ProgressListener listener) {
        super(in);
        this.listener = listener;
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        if (b != -1) {
            count(1);
        }
        return b;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        // FilterInputStream's read(byte[]) forwards here, so bulk reads are counted once; results
        // of 0 and -1 add nothing.
        int n = super.read(b, off, len);
        if (n > 0) {
            count(n);
        }
        return n;
    }

    private void count(int n) {
        transferred += n;
        // Passes the running total, not this chunk: reads of 1024 then 500 bytes report 1024 then
        // 1524.
        listener.transferred(transferred);
    }
}
