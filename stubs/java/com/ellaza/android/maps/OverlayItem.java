// Stand-in for the map SDK's public overlay item type; the app passes it wherever a c is taken.
package com.ellaza.android.maps;

public class OverlayItem extends c {
    public OverlayItem(GeoPoint point, String title, String snippet) {
        super(point, title, snippet);
    }
}
