// Stand-in for the map SDK's zoom scale table: microdegrees per pixel at each zoom level (0-14),
// halving at each deeper level. MapView's projection and com.ellaza.a.b both read it.
package com.ellaza.android.maps;

public final class Q {
    public static float a(int level) {
        return 200000f / (1 << level);
    }
}
