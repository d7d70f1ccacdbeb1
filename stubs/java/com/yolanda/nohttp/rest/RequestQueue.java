// Replacement in stubs/ of NoHttp, which is not served at a version with the API the app calls:
// written from the app's calls, called members only.
package com.yolanda.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs requests on a pool of worker threads and hands each listener callback to the main thread.
 * A cancelled request delivers no further callbacks.
 */
public class RequestQueue {
    private final ThreadPoolExecutor executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<Request<?>> requests = Collections.synchronizedSet(new HashSet<Request<?>>());

    public RequestQueue(int threadPoolSize) {
        executor = new ThreadPoolExecutor(threadPoolSize, threadPoolSize, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "NoHttp");
                thread.setDaemon(true);
                return thread;
            }
        });
        executor.allowCoreThreadTimeOut(true);
    }

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        requests.add(request);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (request.isCanceled()) return;
                    deliver(request, new Runnable() {
                        @Override
                        public void run() {
                            listener.onStart(what);
                        }
                    });
                    final Response<T> response = request.execute();
                    deliver(request, new Runnable() {
                        @Override
                        public void run() {
                            if (response.getException() == null) listener.onSucceed(what, response);
                            else listener.onFailed(what, response);
                            listener.onFinish(what);
                        }
                    });
                } finally {
                    requests.remove(request);
                }
            }
        });
    }

    /** Cancels the queued and running requests whose cancel sign is the given object. */
    public void cancelBySign(Object sign) {
        synchronized (requests) {
            for (Request<?> request : requests) if (request.signedBy(sign)) request.cancel();
        }
    }

    private void deliver(final Request<?> request, final Runnable callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!request.isCanceled()) callback.run();
            }
        });
    }
}
