/*
 * Deals list inflated from site_deals, with a progress bar and a DealListAdapter. A
 * SiteDealsLoader with a SiteDealsLoadListener for this view is made in init. Scrolling is
 * watched, and when scrolling stops with the last row on screen, the loader is asked for the next
 * page. The fields are package-visible so the loader and listener classes in this package can
 * reach them.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.ui.adapter.DealListAdapter;

public class SiteDealsView extends RelativeLayout implements AbsListView.OnScrollListener {
	
    ProgressBar loadingBar;
    ListView listView;
    ListFooterView footerView;
    DealListAdapter adapter;
    private SiteDealsLoader loader;

	public SiteDealsView(Context context) {
		super(context);
		init();
	}

	public SiteDealsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

    public void init() {        	    
        LayoutInflater li = LayoutInflater.from(getContext());           
        li.inflate(R.layout.site_deals, this);
        loadingBar = (ProgressBar)findViewById(R.id.loadingBar);
        listView = (ListView)findViewById(R.id.list);
        footerView = new ListFooterView(getContext());
        adapter = new DealListAdapter(getContext());
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        loader = new SiteDealsLoader(this);
        loader.setListener(new SiteDealsLoadListener(this));
    }

	/**
	 * Left empty; paging is decided only when scrolling stops.
	 */
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	/**
	 * Example: with 20 rows, stopping with position 19 visible calls loadNextPage, while stopping
	 * at 18 does not.
	 */
	public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            //判断是否滚动到底部
            if(view.getLastVisiblePosition()==view.getCount()-1){
                //加载更多功能的代码
                loader.loadNextPage();
            }
        }
	}

}
