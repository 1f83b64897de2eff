// Stand-in for the map SDK's zoom scale table: microdegrees per pixel at each zoom level (0-14),
// halving at each deeper level. MapView's projection and ZoomLevel both read it.
package com.ellaza.android.maps;

public final class ZoomScale {
    public static float forLevel(int level) {
        return 200000f / (1 << level);
    }
}
