package com.fenlezo.android.framework.data;

/**
 * 缓存目标的切换
 */
public interface ICacheDecision {
    /**
     * 返回缓存时用到的哈希key
     */
    String getHashKey();

  /**
   * 当前结果的缓存
   *
   * @param result 要缓存到的内容
   * @param key    key
   */
  public void cache(String key,Object result);
  /**
   * 返回缓存的内容
   * @param key key
   * @return 返回缓存的内容
   */
  public Object getCached(String key);

  /**
   * 返回缓存的内容,没有后续的缓存判断
   * @return 返回缓存的内容
   * @param key key
   */
  Object getCachedWithoutDecision(String key);
}
