/*
 * Runs work one item at a time on a single background thread, in the order it was submitted. For a
 * NimTask, the background result is posted to the main looper, where onCompleted receives it. The
 * instance is a lazily created singleton; getInstance is synchronized so that concurrent first
 * calls build only one instance.
 */
package com.braleto.nlcloudlabel.net;

import android.os.Handler;

import com.braleto.nlcloudlabel.AppContext;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 单线程池
 */
public class SingleThreadExecutor {

    private static SingleThreadExecutor instance;
    private Handler uiHandler;
    private Executor executor;

    private SingleThreadExecutor() {
        // The handler is bound to the main looper, which is why onCompleted runs on the UI thread.
        // AppContext must already have an instance before the first getInstance call.
        this.uiHandler = new Handler(AppContext.getInstance().getMainLooper());
        this.executor = Executors.newSingleThreadExecutor();
    }

    /**
     * 静态线程池实例
     */
    public static synchronized SingleThreadExecutor getInstance() {
        if (instance == null) {
            instance = new SingleThreadExecutor();
        }
        return instance;
    }

    /**
     * The task is wrapped so that its background step and its completion step run on different
     * threads.
     */
    public <T> void execute(NimTask<T> task){
        if (executor != null) {
            executor.execute(new NimRunnable<>(task));
        }
    }

    public void execute(Runnable runnable) {
        if (executor != null) {
            executor.execute(runnable);
        }
    }

    public interface NimTask<T> {
        /**
         * 在后台线程执行
         */
        T runInBackground() throws Exception;

        /**
         * 执行runInBackground方法之后会在主线程执行此方法， 可以操作runInBackground方法返回的结果，更新ui等；
         */
        void onCompleted(T result);
    }

    private class NimRunnable<T> implements Runnable {

        private NimTask<T> task;

        /**
         * 构造器
         *
         * @param nimTask nimTask
         */
        public NimRunnable(NimTask<T> nimTask) {
            task = nimTask;
        }

        @Override
        public void run() {
            // Result starts as null, so a task whose runInBackground throws still gets
            // onCompleted, called with null.
            T result = null;
            try {
                result = task.runInBackground();
            } catch (Exception e) {
                // 打印错误日志
                e.printStackTrace();
            }
            if (uiHandler != null) {
                // The local copy is final so that the lambda can capture it.
                final T finalResult = result;
                uiHandler.post(() -> task.onCompleted(finalResult));
            }
        }

    }
}
