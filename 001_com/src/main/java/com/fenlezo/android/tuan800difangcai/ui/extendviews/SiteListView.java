/*
 * List of sites fetched with an HTTP GET request that names this view as the consumer. onSuccess
 * parses the returned string through SiteParser, fills the adapter, hides the progress bar and the
 * error view, and shows the list. onError hides the progress bar and shows the error view. A fetch
 * happens only when refresh is called; the constructors only build the views.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.fenlezo.android.framework.data.DataRequest;
import com.fenlezo.android.framework.data.IConsumer;
import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.parser.SiteParser;
import com.fenlezo.android.tuan800difangcai.ui.adapter.SiteAdapter;

import java.util.ArrayList;

public class SiteListView extends LinearLayout implements IConsumer {

    private ProgressBar loadingBar;
    private ListView listView;
    private LinearLayout errorView;
    
    /**
     * Package-visible so SiteItemClickListener, set on the list, can reach it.
     */
    SiteAdapter adapter;
    
    /**
     * Set through setCallback; nothing in this class reads it.
     */
    SiteSelectListener callback;

    public SiteListView(Context context) {
        super(context);
        init();
    }

    public SiteListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    private void init() {
        LayoutInflater li = LayoutInflater.from(getContext());           
        View view = li.inflate(R.layout.site_list, this);
        loadingBar = (ProgressBar)view.findViewById(R.id.loadingBar);
        listView = (ListView)view.findViewById(R.id.listView);
        errorView = (LinearLayout)view.findViewById(R.id.errorView);
        adapter = new SiteAdapter(getContext());
        listView.setAdapter(adapter);
        bindListeners();
    }

    private void bindListeners() {
        listView.setOnItemClickListener(new SiteItemClickListener(this));
    }
    
    /**
     * The request's consumer is this view, so the result comes back through onSuccess or onError.
     */
    private void loadSites() {
        DataRequest.create("http.get").setConsumer(this)
        .setParams(new Object[]{siteUrl()}).submit();
    }
    
    private String siteUrl() {
        return "http://m.api.example/mobile_api/android/get_sites?";
    }
    
    private void showError() {
        errorView.setVisibility(View.VISIBLE);
    }
    
    private void hideError() {
        errorView.setVisibility(View.GONE);
    }
    
    /**
     * Only submits the request; the loading bar, list and error view keep whatever state they had.
     */
    public void refresh() {
        loadSites();
    }
    
    public void setCallback(SiteSelectListener callback) {
        this.callback = callback;
    }

    /**
     * Assumes the data is the response text, since it is cast to String.
     */
    @Override
    public void onSuccess(Object data) {
        showSites((String) data);
    }
    
    /**
     * The error view is hidden first, so a success after a failed fetch clears the earlier error.
     */
    public void showSites(final String json) {
        hideError();
        final ArrayList items = SiteParser.parseSites(json);
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        loadingBar.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }
    
    /**
     * Any exception while updating the views is printed, not rethrown.
     */
    @Override
    public void onError(String code, Throwable e) {
        try {
            if (loadingBar != null) {
                loadingBar.setVisibility(View.GONE);
            }
            showError();
        } catch (final Exception ex) {
            ex.printStackTrace();
        }         
    }    
    
}
