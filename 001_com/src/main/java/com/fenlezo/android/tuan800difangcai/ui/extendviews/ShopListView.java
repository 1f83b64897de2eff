/*
 * Vertical list of shop rows built from a list of Shop objects, each row holding its Shop in its
 * tag. Only the first row shows unless the view is expanded, and setExpanded switches the
 * visibility of the other rows. Row, image and map click handlers are attached both when shops are
 * set and when the listener is set, so the two calls may come in either order.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.beans.Shop;

import java.util.List;

public class ShopListView extends LinearLayout {

    /**
     * Package-visible so the row, image and map click helpers built in bindItemListeners can reach
     * it.
     */
    ShopActionListener shopListener;
    
    /**
     * Remembered so that a later setShops hides or shows the extra rows to match.
     */
    private boolean expanded = false;
    
    public ShopListView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
    }
    
    public ShopListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
    }
    
    /**
     * Inflated without a parent; the tag carries the Shop that bindItemListeners reads back.
     * tvPhone gets the name and tvOpenTime the address.
     */
    private View createShopView(Shop shop) {
        LayoutInflater li = LayoutInflater.from(getContext());           
        View v = li.inflate(R.layout.shop_list_item, null);
        TextView tvPhone = (TextView) v.findViewById(R.id.tvPhone);
        TextView tvOpenTime = (TextView) v.findViewById(R.id.tvOpenTime);
        tvPhone.setText(shop.getName());
        tvOpenTime.setText(shop.getAddress());
        v.setTag(shop);
        return v;
    }
    
    /**
     * Every child must have been built by createShopView: the tag must be a Shop and the row must
     * contain shopImage and viewMap, or the cast or lookup fails.
     */
    private void bindItemListeners() {
        for(int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            v.setClickable(true);
            Shop shop = (Shop) v.getTag();
            v.setOnClickListener(new ShopRowClickListener(this, shop));
            v.findViewById(R.id.shopImage).setOnClickListener(new ShopImageClickListener(this, shop));
            v.findViewById(R.id.viewMap).setOnClickListener(new ShopImageActionListener(this, shop));
        }
    }
    
    public void setShopListener(ShopActionListener shopListener) {
        this.shopListener = shopListener;
        bindItemListeners();
    }

    /**
     * Example with three shops, collapsed: row 0 stays visible and rows 1 and 2 are added as GONE.
     * An empty list just clears the view.
     */
    public void setShops(List shops) {
        removeAllViews();
        for(int i = 0; i < shops.size(); i++) {
            Shop shop = (Shop) shops.get(i);
            View v = createShopView(shop);
            if (i != 0 && !expanded) {
                v.setVisibility(View.GONE);
            }
            addView(v);
        }
        bindItemListeners();
    }
    
    /**
     * Starts at index 1, so the first row stays visible in both states; with one row or none, only
     * the flag changes.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        for(int i = 1; i < getChildCount(); i++) {
            View v = getChildAt(i);
            v.setClickable(true);
            if (expanded) {
                v.setVisibility(View.VISIBLE);
            } else {
                v.setVisibility(View.GONE);
            }
        }
    }
}
