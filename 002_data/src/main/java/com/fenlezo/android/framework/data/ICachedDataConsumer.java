package com.fenlezo.android.framework.data;

/**
 * 缓存消费者
 */
public interface ICachedDataConsumer<T> {
    /**
     * 缓存加载完成后回调
     *
     * @param data T
     */
    public void onCachedDataLoaded(T data);
}
