/*
 * Holds one cached thread pool, which starts threads on demand and reuses idle ones.
 */
package util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 类描述：网络请求线程池，UaSDK 按需创建唯一实例
 */
public class ThreadPool {
    public static ThreadPool instance;

    public final ExecutorService executor = Executors.newCachedThreadPool();
}
