/*
 * Holds the markers drawn over DealMapActivity's map, reloads nearby shops after a long enough
 * drag, and shows a shop header when a marker is tapped. It shares state with the activity.
 * latitude and longitude hold the last query point, and loaded makes repeated taps toggle the
 * header. Item 0 is treated as the current position, since tapping it shows a toast, so shop i-1
 * in the activity's shops belongs to item i. Items are added in order through addItem and read
 * back by index.
 */
package com.fenlezo.android.tuan800difangcai.ui;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.ellaza.android.maps.MapView;
import com.ellaza.android.maps.an;
import com.fenlezo.android.tuan800difangcai.R;
import com.fenlezo.android.tuan800difangcai.beans.Shop;
import com.fenlezo.android.tuan800difangcai.utils.CommonUtil;
import com.fenlezo.android.tuan800difangcai.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

class DealMapOverlay extends an {
    private List items = new ArrayList();
    final DealMapActivity activity;
    private boolean dragged = false;

    public DealMapOverlay(DealMapActivity activity, Drawable drawable) {
        super(a(drawable));
        this.activity = activity;
    }

    /**
     * Copies the item's two text values into the header's left and right labels, and routes header
     * clicks to a ShopClickListener for this shop.
     */
    private void bindItemInfo(com.ellaza.android.maps.c item, Shop shop) {
        this.activity.leftText.setText(item.a());
        this.activity.rightText.setText(item.b());
        this.activity.headerLayout.setOnClickListener(new ShopClickListener(this, shop));
    }

    @Override
    protected com.ellaza.android.maps.c a(int index) {
        return (com.ellaza.android.maps.c)this.items.get(index);
    }

    public void clearItems() {
        this.items.clear();
        this.c();
    }

    public void addItem(com.ellaza.android.maps.c item, int index) {
        // A null item is ignored, with no icon change and nothing added.
        if(item != null) {
            Resources resources = this.activity.getResources();
            // Only index 0 gets the "on" icon, so addItem(x, 0) marks the first marker differently
            // from every later one.
            int iconId = R.drawable.map_icon_off;
            if(index == 0) {
                iconId = R.drawable.map_icon_on;
            }

            Drawable icon = resources.getDrawable(iconId);
            item.a(icon);
            this.a(icon);
            this.items.add(item);
            this.c();
        }
    }

    @Override
    public boolean a(MotionEvent event, MapView mapView) {
        // The mask strips the pointer index bits. An UP reloads only after a MOVE, so a plain
        // tap without movement never triggers a reload.
        switch(event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_UP:
            // Every release hides the header and clears loaded, so the next marker tap shows the
            // header again rather than hiding it.
            this.activity.loaded = false;
            this.activity.headerLayout.setVisibility(View.GONE);
            com.ellaza.android.maps.g center = mapView.d();
            // Center coordinates are integers scaled by one million, so 39904200 becomes 39.9042
            // degrees.
            double latitude = (double)center.a() / 1000000.0D;
            double longitude = (double)center.b() / 1000000.0D;
            double distance = CommonUtil.calculateDistance(this.activity.latitude, this.activity.longitude, latitude, longitude);
            // reload only after the map was dragged far enough from the last query point
            if(this.dragged && (int)distance >= this.activity.page * 0.6F) {
                this.dragged = false;
                // The new center becomes the reference point, so the next reload is measured from
                // here.
                this.activity.latitude = latitude;
                this.activity.longitude = longitude;
                this.activity.requestNearbyShops();
            }
            break;
        case MotionEvent.ACTION_MOVE:
            this.dragged = true;
            break;
        default:
            break;
        }

        return false;
    }

    @Override
    public int b() {
        return this.items.size();
    }

    @Override
    protected boolean b(int index) {
        // Without a network, a tap changes neither the header nor the map.
        if(NetworkUtil.isNetworkAvailable()) {
            com.ellaza.android.maps.c tappedItem = (com.ellaza.android.maps.c)this.items.get(index);
            this.a(tappedItem);
            // loaded alternates between taps. The first tap shows the header (or the toast for
            // item 0), and the second hides it as INVISIBLE, whereas a drag hides it as GONE.
            if(!this.activity.loaded) {
                this.activity.loaded = true;
                if(index > 0) {
                    this.activity.headerLayout.setVisibility(View.VISIBLE);
                    // The shops list is one behind items because item 0 is the current position,
                    // so tapping item 3 binds shop 2.
                    Shop shop = (Shop)this.activity.shops.get(index - 1);
                    com.ellaza.android.maps.c item = (com.ellaza.android.maps.c)this.items.get(index);
                    this.bindItemInfo(item, shop);
                } else {
                    CommonUtil.showToast(this.activity, "当前位置");
                }
            } else {
                this.activity.loaded = false;
                this.activity.headerLayout.setVisibility(View.INVISIBLE);
            }

            com.ellaza.android.maps.c centerItem = (com.ellaza.android.maps.c)this.items.get(index);
            this.activity.mapController.a(centerItem.c());
        }

        return true;
    }
}
