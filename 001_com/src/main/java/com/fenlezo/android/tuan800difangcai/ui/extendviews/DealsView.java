/*
 * List screen of nearby shops with three tabs, distance, discount and price, each opening a cover
 * filter panel. Filter state lives in districtId, businessDistrictId, priceIndex, sortKey and the
 * stored coordinates. loadDeals turns that state into a request URL with buildRequestUrl, gives it
 * to a DealsLoader and rebuilds the adapter and footer. The helper listeners created in initViews
 * and bindListeners each receive this view. Scrolling to the last row while idle asks the loader
 * for the next page.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.config.ApiUrls;
import com.fenlezo.android.tuan800difangcai.config.AppConfig;
import com.fenlezo.android.tuan800difangcai.ui.MainActivity;
import com.fenlezo.android.tuan800difangcai.ui.adapter.ShopAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商圈列表
 */
public class DealsView extends LinearLayout implements View.OnClickListener, AbsListView.OnScrollListener {
    TextView distanceTab;
    TextView discountTab;
    TextView priceTab;

    CoverView coverView;
    LinearLayout coverContainer;
    ListView listView;
    private ProgressBar progressBar;

    /**
     * 价格选项
     */
    String[] priceRanges;

    /**
     * One footer instance is shared: loadDeals and showNetworkError each detach it and attach it
     * again.
     */
    ListFooterView footerView;

    ShopAdapter adapter;
    /**
     * Values of the sort query parameter, in tab order; sortKey starts at index 0.
     */
    static final String[] SORT_KEYS = new String[]{"distance", "discount", "price"};
    private DealsLoader loader;

    ShopSelectListener listener;


    /**
     * 0:全城  其它：商圈、区域id
     */
    int districtId = 0;
    /**
     * Like districtId, it is sent only when above zero.
     */
    int businessDistrictId = 0;
    /**
     * 现价区间的索引
     */
    int priceIndex = 0;


    /**
     * 排序方式
     */
    String sortKey = SORT_KEYS[0];

    /**
     * 最近的经纬度
     */
    private double latitude;
    private double longitude;

    /**
     * 当前点击的tab：1、2、3
     */
    int coverType;
    /**
     * Tab whose cover is open, or -1 when closed; onClick compares coverType with it to decide
     * between opening and closing.
     */
    private int currentTab = -1;

    /**
     * getDeals casts this to ArrayList, so it must stay an ArrayList.
     */
    List dataList = new ArrayList();

    public DealsView(Context context) {
        super(context);
        initViews();
    }

    public DealsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * 设置现价范围
     */
    private void appendPriceFilter(StringBuilder requestUrl) {
        // Index 0 adds no price parameter at all.
        if (priceIndex == 0) {//所有
            return;
        }

        // Index 1 is an upper bound only, indexes up to length minus 2 are min-max ranges, and the
        // last index is a lower bound only; an entry such as 20-50 adds &minPrice=20&maxPrice=50.
        // With just two entries, index 1 takes this first branch.
        if (priceIndex == 1) {
            requestUrl.append("&maxPrice=" + priceRanges[priceIndex]);
        } else if (priceIndex < priceRanges.length - 1) {
            // Middle entries must contain a '-', otherwise reading part [1] throws
            // ArrayIndexOutOfBoundsException.
            requestUrl.append("&minPrice=" + priceRanges[priceIndex].split("-")[0]);
            requestUrl.append("&maxPrice=" + priceRanges[priceIndex].split("-")[1]);
        } else {
            requestUrl.append("&minPrice=" + priceRanges[priceIndex]);
        }
    }

    /**
     * Both constructors call this; the loader and its listener are set up before bindListeners
     * runs.
     */
    private void initViews() {
        View parentView = LayoutInflater.from(getContext()).inflate(R.layout.deals_list, this);
        distanceTab = (TextView) parentView.findViewById(R.id.tab_distance);
        discountTab = (TextView) parentView.findViewById(R.id.tab_discount);
        priceTab = (TextView) parentView.findViewById(R.id.tab_price);

        coverView = (CoverView) parentView.findViewById(R.id.listCover);

        coverContainer = (LinearLayout) parentView.findViewById(R.id.coverContainer);

        listView = (ListView) parentView.findViewById(R.id.shopListView);

        progressBar = (ProgressBar) parentView.findViewById(R.id.loadingBar);

        footerView = new ListFooterView(getContext());

        // The loader holds this view, and its results go to a DealsLoadListener that also holds
        // this view.
        loader = new DealsLoader(this);
        loader.setListener(new DealsLoadListener(this));

        // Loaded once here; appendPriceFilter indexes it with priceIndex.
        priceRanges = getContext().getResources().getStringArray(R.array.price_ranges);

        bindListeners();
    }


    private void bindListeners() {
        distanceTab.setOnClickListener(this);
        discountTab.setOnClickListener(this);
        priceTab.setOnClickListener(this);

        coverView.setOnTouchListener(new DealsTouchListener(this));

        //滚动到底部加载下一页
        listView.setOnScrollListener(this);

        listView.setOnItemClickListener(new DealsShopClickListener(this));
        coverView.setCoverListener(new DealsFilterListener(this));
    }


    /**
     * 拼接请求url
     */
    private String buildRequestUrl() {
        // Each parameter below begins with '&' and none adds a '?', so NEAR_SHOPS_URL has to carry
        // the query start itself.
        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append(ApiUrls.NEAR_SHOPS_URL);
        requestUrl.append("&cityId=" + AppConfig.currentCityId);
        requestUrl.append("&latitude=" + latitude);
        requestUrl.append("&longitude=" + longitude);
        requestUrl.append("&groupLimit=3");
        requestUrl.append("&sort=" + sortKey);
        requestUrl.append("&distance=-1");
        // Zero means the whole city, so no district parameter is sent.
        if (districtId > 0) {
            requestUrl.append("&districtId=" + districtId);
        }
        if (businessDistrictId > 0) {
            requestUrl.append("&businessDistrictId=" + businessDistrictId);
        }
        appendPriceFilter(requestUrl);

        // This also updates the adapter with the same coordinates, so adapter must already exist;
        // loadDeals creates it before calling this method.
        adapter.setLocation(latitude, longitude);

        return requestUrl.toString();
    }

    public ArrayList getDeals() {
        return (ArrayList) dataList;
    }

    /**
     * 设置所在地点的经纬度
     */
    public void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public void setListener(ShopSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 设置最左边tab的标题
     */
    public void setTabText(String text) {
        distanceTab.setText(text);
    }

    public int getPriceIndex() {
        return priceIndex;
    }

    public void showLoading() {
        progressBar.setVisibility(VISIBLE);
    }

    /**
     * 加载商圈列表
     */
    public void loadDeals() {
        // A new adapter on every load drops the rows of the previous result.
        adapter = new ShopAdapter(getContext());

        // On older Android versions addFooterView must run before setAdapter, or the footer is not
        // shown. The footer of an earlier load is removed first, so only one copy is attached.
        if (listView.getFooterViewsCount() >= 1) {
            listView.removeFooterView(footerView);
        }
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
        adapter.setParentView(listView);

        // Hidden while loading; within this file only showNetworkError makes the list visible
        // again.
        listView.setVisibility(GONE);


        // The URL is built from the filters as they are now, so change the filters before calling
        // loadDeals.
        loader.setBaseUrl(buildRequestUrl());
        loader.reload();

        // Posted, so it runs after the list has taken the new adapter and footer.
        listView.post(new DealsScrollResetTask(this));
    }


    /**
     * Clears only the area filters; sortKey and priceIndex keep their values.
     */
    public void resetFilter() {
        districtId = 0;
        businessDistrictId = 0;
    }

    /**
     * 显示遮罩过滤层
     */
    public void showCover() {
        // selectTab receives coverType, which onClick sets to 1, 2 or 3.
        coverView.setVisibility(VISIBLE);
        coverView.selectTab(coverType);

        ((MainActivity) getContext()).currentView = MainActivity.CurrentView.LIST_TO_COVER_VIEW;
    }

    public void hideCover() {
        coverView.setVisibility(GONE);
        // Set back to -1 so the next tab click opens the cover again, even for the same tab.
        currentTab = -1;
        ((MainActivity) getContext()).currentView = MainActivity.CurrentView.LIST_VIEW;
    }

    public CoverView getCoverView() {
        // Creates a detached CoverView only when the layout did not provide one.
        if (coverView == null) {
            coverView = new CoverView(getContext());
        }
        return coverView;
    }

    public void showNetworkError() {
        listView.setVisibility(VISIBLE);
        // An empty adapter and the footer are attached, so the error text appears where the rows
        // would be.
        if (listView.getFooterViewsCount() >= 1) {
            listView.removeFooterView(footerView);
        }
        listView.addFooterView(footerView);
        listView.setAdapter(new ShopAdapter(getContext()));
        footerView.showError("网络不给力，获取不到信息");
    }

    public void hideLoading() {
        progressBar.setVisibility(GONE);
    }


    @Override
    public void onClick(View v) {

        // A click from any other view leaves coverType unchanged, so it toggles the last chosen
        // tab's cover.
        switch (v.getId()) {
            case R.id.tab_distance:
                coverType = 1;
                break;
            case R.id.tab_discount:
                coverType = 2;
                break;
            case R.id.tab_price:
                coverType = 3;
                break;
            default:
                break;
        }

        // Example: tapping price twice. First tap: coverType 3, currentTab -1, so the cover opens
        // and currentTab becomes 3. Second tap: 3 equals 3, so hideCover runs and currentTab
        // returns to -1.
        if (coverType != currentTab) {
            showCover();
            currentTab = coverType;
        } else {
            hideCover();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The wrapped adapter's count includes the footer, so with at most one item there is
        // nothing to page.
        if (view.getAdapter() != null && view.getAdapter().getCount() <= 1) {
            return;
        }
        // The next page is requested only once scrolling stops with the last row, the footer, in
        // view.
        if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == (view.getCount() - 1)) {
            loader.loadNextPage();
        }
    }
}
