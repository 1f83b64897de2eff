/*
 * Callbacks a paging loader uses to ask whether to fetch a page and to report results or errors.
 */
package com.fenlezo.android.tuan800difangcai.base;

import java.util.List;

public interface PageListener {
	boolean canLoadPage(int nextPage);
	void onPageLoaded(List items,List newItems,int pageIndex,boolean isLastPage);
	void onError(String msg,Throwable th,int pageIndex);
}
