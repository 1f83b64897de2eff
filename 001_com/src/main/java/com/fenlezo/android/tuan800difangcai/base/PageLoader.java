/*
 * Loads a paged list through HTTP GET requests, one page at a time, and keeps a running list of
 * parsed items. loadPage builds the page URL, asks the listener whether to go ahead, and submits a
 * request with this loader as its consumer. onSuccess passes the text to onPageParsed, which calls
 * the subclass's parsePage and reports the growing list. While a request is outstanding, the
 * loading flag makes further loadPage calls do nothing, and pageIndex advances only when a page
 * arrives.
 */
package com.fenlezo.android.tuan800difangcai.base;

import com.fenlezo.android.framework.data.DataRequest;
import com.fenlezo.android.framework.data.ICacheDecision;
import com.fenlezo.android.framework.data.IConsumer;
import com.fenlezo.android.framework.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class PageLoader implements IConsumer{
	protected abstract List parsePage(String content);
	private int pageIndex=1;
	private int pageSize=10;
	private String pageParam="page";
	private String pageSizeParam="pageset";
	private PageListener listener;
	private ICacheDecision cacheDecision;
	public void loadNextPage(){
		loadPage(pageIndex+1);
	}
	/**
	 * Adds the page and size as query parameters, joined with & when baseUrl already has a query;
	 * for example, base a?x=1 and page 2 give a?x=1&page=2&pageset=10.
	 */
	private String buildPageUrl(int page) {
		String pageUrl=pageParam+"="+page+"&"+pageSizeParam+"="+pageSize;
		if(baseUrl.indexOf("?")<0){
			pageUrl=baseUrl+"?"+pageUrl;
		}else{
			pageUrl=baseUrl+"&"+pageUrl;
		}
		System.out.println("pageurl = "+pageUrl);
		return pageUrl;
	}
	private String baseUrl="";
	private boolean loading=false;
	private int requestedPage=1;

	public void loadPage(int page){
		if(loading)return;
		if(StringUtil.isEmpty(baseUrl))throw new IllegalArgumentException("PageHttpGetRequest need a base url argument.");
		if(page<1) throw new IllegalArgumentException("PageHttpGetRequest: page cannot less than 1.");
		loading=true;
		requestedPage=page;
		// With no listener, or when the listener refuses, the flag is cleared again and no request
		// is sent.
		if(listener!=null && listener.canLoadPage(page)){
			DataRequest request=DataRequest.create("http.get");
			request.setParams(new Object[]{buildPageUrl(page)});
			request.setConsumer(this);
			if(cacheDecision!=null){
				request.setCacheDecision(cacheDecision);
			}
			request.submit();
		}else loading=false;
		
	}
	public void setListener(PageListener listener) {
		this.listener = listener;
	}
	

	

	@Override
	public void onSuccess(Object results) {
		onPageParsed((String)results);
	}
	@Override
	public void onError(String msg, Throwable e) {
		loading=false;
		if(listener!=null){
			// Reports pageIndex, which is the last page that loaded, not the page that failed.
			listener.onError(msg, e,pageIndex);
		}
	}
	private List items;
	public void reload(){
		items=null;
		loadPage(1);
	}
	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}
	public void onPageParsed(String content){
		loading=false;
		pageIndex=requestedPage;
		if(items==null)items=new ArrayList();
		List pageItems=parsePage(content);
		boolean lastPage=false;
		// A null page or one shorter than pageSize marks the end; for example, 7 items against a
		// size of 10 is the last page.
		if(pageItems==null || pageItems.size()<pageSize){
			lastPage=true;
		}
		if(pageItems!=null)items.addAll(pageItems);
		if(listener!=null)listener.onPageLoaded(items, pageItems, pageIndex, lastPage);
	}
}
