// Stand-in for the map SDK's projection (MapView.g()): a linear degrees-to-pixels mapping around
// the view's centre, scaled by the zoom level's ZoomScale (no tiles, no spherical projection).
package com.ellaza.android.maps;

import android.graphics.Point;

public class Projection {
    final MapView map;

    Projection(MapView map) {
        this.map = map;
    }

    /** Screen pixel of the point, written into out (a new Point when out is null). */
    public Point a(GeoPoint point, Point out) {
        if (out == null) {
            out = new Point();
        }
        float scale = ZoomScale.forLevel(map.zoom);
        out.x = map.getWidth() / 2 + Math.round((point.lng - map.center.lng) / scale);
        out.y = map.getHeight() / 2 - Math.round((point.lat - map.center.lat) / scale);
        return out;
    }
}
