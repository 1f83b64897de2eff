/*
 * Two-pane list with a left and a right ListView for two-level navigation, inflated from
 * navigation_list_view. The caller supplies both adapters at once through setAdapters, and a
 * separate item click listener for each side. The view holds no selection state and does not link
 * the panes itself.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.TuanSegmentApplication;
import com.fenlezo.android.tuan800difangcai.ui.adapter.ListAdapterBase;

/**
 * 列表带二级导航
 */
public class NavigationListView extends LinearLayout {
    private ListView leftList;
    private ListView rightList;

    private ListAdapterBase leftAdapter;
    private ListAdapterBase rightAdapter;

    public NavigationListView(Context context) {
        super(context);
        init();
    }

    public NavigationListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.navigation_list_view, this);

        leftList = (ListView) findViewById(R.id.navigationLeftList);
        rightList = (ListView) findViewById(R.id.navigationRightList);

        // ListView sets the divider's bounds when it draws, so the height used is the 1 from
        // setDividerHeight, not the 5 given here. Only the left list gets this divider.
        PaintDrawable divider = new PaintDrawable(getResources().getColor(R.color.divider_2));
        divider.setBounds(0, 0, TuanSegmentApplication.displayMetrics.widthPixels, 5);
        leftList.setDivider(divider);
        leftList.setDividerHeight(1);
    }

    public void setLeftItemClickListener(AdapterView.OnItemClickListener listener) {
        leftList.setOnItemClickListener(listener);
    }

    /**
     * Both fields are assigned before the null checks, so a null argument still replaces the
     * stored adapter before the exception. The lists themselves change only when both adapters are
     * non-null.
     */
    public void setAdapters(ListAdapterBase leftAdapter, ListAdapterBase rightAdapter) {
        this.leftAdapter = leftAdapter;
        this.rightAdapter = rightAdapter;


        if (this.leftAdapter == null) {
            throw new NullPointerException("LeftAdapter must be not null");
        }

        if (this.rightAdapter == null) {
            throw new NullPointerException("RightAdapter must be not null");
        }

        leftList.setAdapter(this.leftAdapter);
        rightList.setAdapter(this.rightAdapter);
    }

    public void setRightItemClickListener(AdapterView.OnItemClickListener listener) {
        rightList.setOnItemClickListener(listener);
    }

}
