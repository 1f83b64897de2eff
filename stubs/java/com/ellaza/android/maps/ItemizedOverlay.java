// Stand-in for the map SDK's public itemized overlay: subclasses give createItem/size, which
// serve an's item accessors a(int)/b().
package com.ellaza.android.maps;

import android.graphics.drawable.Drawable;

public abstract class ItemizedOverlay extends an {
    public ItemizedOverlay(Drawable defaultMarker) {
        super(defaultMarker);
    }

    protected abstract OverlayItem createItem(int index);

    public abstract int size();

    @Override
    protected c a(int index) {
        return createItem(index);
    }

    @Override
    public int b() {
        return size();
    }
}
