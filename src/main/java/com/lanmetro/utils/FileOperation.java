/*
 * Reads, writes and deletes text files in the app's private "common" directory, holding an
 * exclusive file lock for each read and write. Every public method first goes through
 * createSDFile, which creates the file when missing, so reading a missing file yields an empty
 * string. All methods are static synchronized on the class, so one thread at a time uses the
 * shared tryLock field. Passing a null context to the read or write method only releases a lock
 * left in that field.
 */
package com.lanmetro.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

public class FileOperation {

    private static final String TAG = FileOperation.class.getName();
    /**
     * Lock held by the current read or write; set back to null in each finally block and by the
     * null-context calls.
     */
    private static FileLock tryLock;

    /**
     * 判断文件是否存在，如果文件存在则不修改文件，如果文件不存在则创建文件
     *
     * @param fileName file name inside the app's private "common" directory
     * @return the file
     * @throws IOException
     */
    private static synchronized File createSDFile(Context context, String fileName) throws IOException {
        // Context.getDir returns this private app directory, creating it if needed.
        File dir = context.getDir("common", Context.MODE_PRIVATE);
        File file = new File(dir.getAbsolutePath() + File.separator + fileName);
        if (!file.exists()) {
            MsgLogger.e(TAG, "this file is not exists, now create it!");
            file.createNewFile();
        }
        return file;
    }

    public static synchronized boolean deleteSDFile(Context context, String fileName) {
        boolean isSuc = false;
        if (context != null) {
            try {
                // Goes through createSDFile, so a missing file is created and then deleted, giving
                // true; a directory of that name is left alone and gives false.
                File file = createSDFile(context, fileName);
                if (file != null && file.exists() && !file.isDirectory()) {
                    isSuc = file.delete();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return isSuc;
    }

    public static synchronized String readByBuffered(Context context, String fileName) {
        RandomAccessFile RAFile = null;
        String res = null;
        FileChannel fcin = null;
        if (context == null) {
            //just release when context is null
            if (tryLock != null) {
                try {
                    tryLock.release();
                    tryLock = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                File file = createSDFile(context, fileName);
                RAFile = new RandomAccessFile(file, "rw");
                fcin = RAFile.getChannel();
                while (true) {
                    try {
                        // FileChannel.lock blocks until an exclusive lock on the whole file is
                        // granted, and the thread then waits a further 100 ms holding it. If
                        // locking throws, for example because this process already holds an
                        // overlapping lock, the loop logs, sleeps 100 ms and tries again.
                        tryLock = fcin.lock();
                        //just sleep 100ms for waiting
                        Thread.sleep(100);
                    } catch (Exception e) {
                        MsgLogger.e(TAG, "other is writing this file, need sleep 100 millisecond!");
                        tryLock = null;
                        // An interrupt during this sleep escapes the inner catch and ends the read
                        // through the outer one, leaving res null.
                        Thread.sleep(100);
                    }
                    if (tryLock != null) {
                        // Reads the whole file at once from position 0, where a fresh
                        // RandomAccessFile starts; the length is cast to int, so the file must fit
                        // in one array.
                        byte[] bytes = new byte[(int) RAFile.length()];
                        RAFile.readFully(bytes);
                        res = new String(bytes, "utf-8");
                        break;
                    }
                }
            } catch (Exception e) {
                // Any failure is printed and the method returns null, which differs from the empty
                // string an empty file gives.
                e.printStackTrace();
            } finally {
                // Release order is lock, then channel, then file; a failure in one step is only
                // printed, so the later steps still run.
                if (tryLock != null) {
                    try {
                        tryLock.release();
                        tryLock = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fcin != null) {
                    try {
                        fcin.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (RAFile != null) {
                    try {
                        RAFile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return res;
    }

    public static synchronized void writeSDFile(Context context, String fileName, String content, boolean ifAppend) {
        FileChannel fcout = null;
        RandomAccessFile RAFile = null;
        if (context == null) {
            //just release when context is null
            if (tryLock != null) {
                try {
                    tryLock.release();
                    tryLock = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                File file = createSDFile(context, fileName);
                RAFile = new RandomAccessFile(file, "rw");
                fcout = RAFile.getChannel();
                while (true) {
                    try {
                        // Same lock-and-retry loop as readByBuffered, waiting 100 ms after each
                        // attempt.
                        tryLock = fcout.lock();
                        //just sleep 100ms for waiting
                        Thread.sleep(100);
                    } catch (Exception e) {
                        MsgLogger.e(TAG, "other is reading this file, need sleep 100 millisecond!");
                        tryLock = null;
                        Thread.sleep(100);
                    }
                    if (tryLock != null) {
                        if (ifAppend) {
                            // Append mode writes the UTF-8 bytes after the current end: with "ab"
                            // on disk, appending "c" gives "abc".
                            RAFile.seek(RAFile.length());
                            StringBuffer sb = new StringBuffer();
                            sb.append(content);
                            RAFile.write(sb.toString().getBytes("utf-8"));
                        } else {
                            StringBuffer sb = new StringBuffer();
                            sb.append(content);
                            // Overwrite mode empties the file first, so with "ab" on disk writing
                            // "c" leaves exactly "c", not "cb"; the channel position is still 0
                            // from opening, so the write starts at the beginning.
                            fcout.truncate(0);
                            ByteBuffer bffer = ByteBuffer.wrap(sb.toString().getBytes("utf-8"));
                            fcout.write(bffer);
                        }
                        break;
                    }
                }
            } catch (Exception e) {
                // Failures are only printed; callers get no sign that the write did not happen.
                e.printStackTrace();
            } finally {
                if (tryLock != null) {
                    try {
                        tryLock.release();
                        tryLock = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fcout != null) {
                    try {
                        fcout.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (RAFile != null) {
                    try {
                        RAFile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
