/*
 * A filter overlay with three panels chosen by selectTab: a region panel (a loading image plus a
 * two-level NavigationListView), a price-range panel and a sort panel, each shown or hidden
 * together with its shade. initView inflates view_cover, bindViews finds the child views, and
 * bindListeners wires each panel to a listener object. Every listener receives this view, so it
 * can read districtId, businessDistrictId, coverListener and the adapters. Showing the region
 * panel starts a CoverLoadTask, and bindNavigationData then fills the navigation list's two
 * adapters.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.ui.adapter.AreaAdapter;
import com.fenlezo.android.tuan800difangcai.ui.adapter.AreaSelectAdapter;

import java.util.ArrayList;

public class CoverView
        extends RelativeLayout {

	
    /**
     * districtId and businessDistrictId are public and never written in this class; they hold
     * state for the listener and task classes that keep a reference to this view.
     */
    public int districtId;                        // 当前点击的标签
    public int businessDistrictId; 
    private ImageView  loadingImage, priceShade, sortShade;
    private PriceRangeView2 priceRangeView;            //价格选择视图
    private SortWayView sortWayView;                   //排序方式视图
    private NavigationListView navigationList;         //地区选择视图
    /**
     * Package-private so the listener classes given this view can forward selections through it;
     * it stays null until setCoverListener is called.
     */
    OnFilterSelectedListener coverListener; 	
    private LinearLayout  headerLayout;
    AreaSelectAdapter navigationAdapter;
    AreaAdapter listAdapter;

    public CoverView(Context context) {
        super(context);
        initView();
    }

    public CoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void bindViews(View container) {

        loadingImage = (ImageView) container.findViewById(R.id.cover_loading);
        priceShade = (ImageView) container.findViewById(R.id.cover_price_shade);
        sortShade = (ImageView) container.findViewById(R.id.cover_sort_shade);
        headerLayout = (LinearLayout) container.findViewById(R.id.cover_header);
        navigationList = (NavigationListView) container.findViewById(R.id.deal_navigation_list);
        priceRangeView =  (PriceRangeView2) container.findViewById(R.id.cover_price);
        sortWayView = (SortWayView) container.findViewById(R.id.cover_sort);
        
        // Listeners are bound only after every child view is found, because bindListeners calls
        // into the sort, price and navigation views.
        bindListeners();
    }
    
    /**
     * Each adapter is created only once and reused on later calls. The left adapter gets the full
     * region list on every call. The right adapter is seeded only when first created, with a
     * one-item list holding regions.get(0), so the first call needs a non-empty list. Later calls
     * leave the right adapter's items unchanged.
     */
    void bindNavigationData(ArrayList regions) {
    	
    	if(navigationAdapter == null) {
    		navigationAdapter = new AreaSelectAdapter(getContext(), true);
    	}
    	navigationAdapter.setItems(regions);
    	
    	if(listAdapter == null) {
    		
    		listAdapter = new AreaAdapter(getContext());
    		ArrayList list = new ArrayList();
    		list.add(regions.get(0));
    		listAdapter.setItems(list);
    	}
    	
    	navigationList.setAdapters(navigationAdapter, listAdapter);
    }

    private void initView() {
        // Inflating into this attaches view_cover's children to this layout; bindViews then
        // searches them.
        bindViews(LayoutInflater.from(getContext()).inflate(R.layout.view_cover, this));

    }

    private void bindListeners() {
    	
    	sortWayView.setSortListener(new CoverTextItemListener(this));
        priceRangeView.setPriceSelectListener(new CoverItemClickListener(this));
        navigationList.setLeftItemClickListener(new CoverProvinceClickListener(this));
        navigationList.setRightItemClickListener(new CoverCityClickListener(this));
    }

    /**
     * Returns 0 until the header has been laid out, as View.getHeight does before layout.
     */
    public int getHeaderHeight() {
        
    	return headerLayout.getHeight();
    }

    /** 选择标签 */
    public void selectTab(int tabId) {

        // 1 shows loading and region list, 2 price, 3 sort; other ids leave all visibility
        // unchanged. districtId is not updated here.
        switch (tabId) {
            case 1:
                setLoadingVisible(true);
                setPriceVisible(false);
                setSortVisible(false); 
                break;
            case 2:
                setLoadingVisible(false);
                setPriceVisible(true);
                setSortVisible(false);
                break;
            case 3:
                setLoadingVisible(false);
                setPriceVisible(false);
                setSortVisible(true);
                break;
            default:
                break;
        }
    }

    public void setCoverListener(OnFilterSelectedListener listener) {
    	
        coverListener = listener;
    }

    public void setLoadingVisible(boolean visible) {
        
    	// Every call with true starts a new CoverLoadTask, so two calls in a row run two loads.
    	if (visible) {
            loadingImage.setVisibility(VISIBLE);
            navigationList.setVisibility(VISIBLE);
            new CoverLoadTask(this).execute();
        } else {
            
        	// INVISIBLE rather than GONE keeps the space of the hidden region panel in the layout;
        	// the price and sort panels are hidden the same way.
        	loadingImage.setVisibility(INVISIBLE);
            navigationList.setVisibility(INVISIBLE);
        }
    }
    
    public void clearNavigation() {
    	
    	// Empties only the right-hand list; the left adapter keeps its regions. Before
    	// bindNavigationData has created the adapter, this does nothing.
    	if(listAdapter != null) {
    		listAdapter.setItems(new ArrayList());
    	}
    }

    /** 设置价格变更过滤器控件可见 */
    public void setPriceVisible(boolean visible) {
        if (visible) {
            priceShade.setVisibility(VISIBLE);
            priceRangeView.setVisibility(VISIBLE);
        } else {

            priceShade.setVisibility(INVISIBLE);
            priceRangeView.setVisibility(INVISIBLE);
        }
    }

    /** 设置价格排序控件可见 */
    public void setSortVisible(boolean visible) {

        if (visible) {
            sortShade.setVisibility(VISIBLE);
            sortWayView.setVisibility(VISIBLE);
        } else {
            sortShade.setVisibility(INVISIBLE);
            sortWayView.setVisibility(INVISIBLE);
        }
    }

}
