// Stand-in for the map SDK's map controller: sets the zoom level and the centre of its MapView.
package com.ellaza.android.maps;

public class al {
    final MapView map;

    al(MapView map) {
        this.map = map;
    }

    /** Sets the zoom level (kept within the scale table, 0-14). */
    public void a(int zoom) {
        map.zoom = Math.max(0, Math.min(14, zoom));
        map.postInvalidate();
    }

    /** Moves to the point; no animation is drawn, so this is the same as b(point). */
    public void a(GeoPoint point) {
        b(point);
    }

    /** Sets the centre. */
    public void b(GeoPoint point) {
        map.center = new g(point.lat, point.lng);
        map.postInvalidate();
    }
}
