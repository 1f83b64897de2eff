// Stand-in for the map SDK's public controller type; MapView.c() returns it, usable as an al.
package com.ellaza.android.maps;

public class MapController extends al {
    MapController(MapView map) {
        super(map);
    }
}
