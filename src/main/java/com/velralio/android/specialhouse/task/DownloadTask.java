/*
 * Every task runs on one shared single-thread executor, so downloads run one at a time in the
 * order start was called. The caller's thread and the worker share mPaused, mCanceled and
 * mProgress, all volatile, and pause uses the task's own monitor to wake a worker waiting in
 * waitWhilePaused. All listener calls go through post, so they reach the main thread and are
 * dropped when no listener is set; set one before start.
 */
package com.velralio.android.specialhouse.task;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads one file to a path on a background thread. The listener hears about it on the main
 * thread: onStart with the size, onPublish with the percentage each time it grows, then onSuccess,
 * onError or onCancel. pause(true) holds the transfer until pause(false).
 */
public class DownloadTask {

    public interface OnDownloadListener {
        void onStart(long maxProgress);

        void onPublish(long progress);

        void onPause();

        void onContinue(long currentProgress);

        void onSuccess();

        void onError();

        void onCancel();
    }

    /**
     * Shared by all tasks, created on first start and cleared by closeDownloadThread, so a later
     * start creates a new one.
     */
    private static ExecutorService sExecutor;

    private final String mUrl;
    private final String mPath;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnDownloadListener mListener;
    private volatile boolean mPaused;
    private volatile boolean mCanceled;
    /**
     * Last percentage published, 0 to 100; pause(false) reports it as the point where the download
     * resumes.
     */
    private volatile long mProgress;

    public DownloadTask(String url, String path) {
        mUrl = url;
        mPath = path;
    }

    public void setOnDownloadListener(OnDownloadListener listener) {
        mListener = listener;
    }

    public void start() {
        // The class lock keeps creation and shutdown of the shared executor from overlapping.
        synchronized (DownloadTask.class) {
            if (sExecutor == null) {
                sExecutor = Executors.newSingleThreadExecutor();
            }
            sExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    download();
                }
            });
        }
    }

    public void pause(boolean isPause) {
        // The flag is set before notifyAll so a woken worker re-checks the new value in its wait
        // loop.
        mPaused = isPause;
        synchronized (this) {
            notifyAll();
        }
        if (isPause) {
            post(new Runnable() {
                @Override
                public void run() {
                    mListener.onPause();
                }
            });
        } else {
            final long progress = mProgress;
            post(new Runnable() {
                @Override
                public void run() {
                    mListener.onContinue(progress);
                }
            });
        }
    }

    public void cancel() {
        mCanceled = true;
        // Un-pausing wakes a worker blocked in waitWhilePaused so it sees mCanceled; it also posts
        // onContinue.
        pause(false);
    }

    /**
     * Stops the download thread; a running download ends as cancelled.
     */
    public static void closeDownloadThread() {
        synchronized (DownloadTask.class) {
            if (sExecutor != null) {
                // shutdownNow interrupts the running download, which then ends in onCancel, and
                // drops downloads not yet started.
                sExecutor.shutdownNow();
                sExecutor = null;
            }
        }
    }

    private void download() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(mUrl).openConnection();
            // -1 when the server gives no length; the percentage then stays 0.
            final long total = connection.getContentLength();
            post(new Runnable() {
                @Override
                public void run() {
                    mListener.onStart(total);
                }
            });
            File file = new File(mPath);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            InputStream in = connection.getInputStream();
            FileOutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Pausing is checked after each read, so a chunk already read is written once
                    // the download resumes.
                    waitWhilePaused();
                    if (mCanceled || Thread.currentThread().isInterrupted()) {
                        file.delete();
                        post(new Runnable() {
                            @Override
                            public void run() {
                                mListener.onCancel();
                            }
                        });
                        return;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    // With a total of 200000 bytes and 40960 done, this gives 20; onPublish fires
                    // only when the value changes.
                    final long percent = total > 0 ? done * 100 / total : 0;
                    if (percent != mProgress) {
                        mProgress = percent;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                mListener.onPublish(percent);
                            }
                        });
                    }
                }
            } finally {
                // Both streams are closed on every exit from the loop, including the cancel
                // return.
                out.close();
                in.close();
            }
            post(new Runnable() {
                @Override
                public void run() {
                    mListener.onSuccess();
                }
            });
        } catch (Exception e) {
            // An InterruptedException from waiting counts as cancellation; any other failure is an
            // error unless cancel was already requested.
            final boolean interrupted = e instanceof InterruptedException;
            post(new Runnable() {
                @Override
                public void run() {
                    if (mCanceled || interrupted) {
                        mListener.onCancel();
                    } else {
                        mListener.onError();
                    }
                }
            });
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void waitWhilePaused() throws InterruptedException {
        synchronized (this) {
            // The loop re-checks after every wakeup, and a cancel ends the wait even while paused.
            while (mPaused && !mCanceled) {
                wait();
            }
        }
    }

    private void post(Runnable runnable) {
        // With no listener, nothing is posted to the main thread.
        if (mListener != null) {
            mHandler.post(runnable);
        }
    }
}
