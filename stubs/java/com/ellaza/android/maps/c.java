// Stand-in for the map SDK's overlay item: a point with a title, a snippet and its own marker.
package com.ellaza.android.maps;

import android.graphics.drawable.Drawable;

public class c {
    final GeoPoint point;
    final String title, snippet;
    Drawable marker;

    public c(GeoPoint point, String title, String snippet) {
        this.point = point;
        this.title = title;
        this.snippet = snippet;
    }

    /** Title. */
    public String a() {
        return title;
    }

    /** Snippet. */
    public String b() {
        return snippet;
    }

    /** Point. */
    public GeoPoint c() {
        return point;
    }

    /** Sets this item's own marker (drawn in place of the overlay's default). */
    public void a(Drawable marker) {
        this.marker = marker;
    }
}
