// Stand-in for the map SDK's itemized overlay base: holds the items read through a(int)/b(),
// draws each item's marker at its projected point, and takes touches and taps from MapView.
package com.ellaza.android.maps;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public abstract class an {
    private final Drawable defaultMarker;
    private List<c> items = new ArrayList<c>();
    private c focus;

    public an(Drawable defaultMarker) {
        this.defaultMarker = defaultMarker;
    }

    /** The item at the index. */
    protected abstract c a(int index);

    /** Number of items. */
    public abstract int b();

    /** Bounds the drawable so that its bottom centre sits on the item's point; returns it. */
    protected static Drawable a(Drawable drawable) {
        int w = drawable.getIntrinsicWidth(), h = drawable.getIntrinsicHeight();
        drawable.setBounds(-w / 2, -h, w - w / 2, 0);
        return drawable;
    }

    /** Draws the drawable with its bounds moved to (x, y). No shadows are drawn. */
    protected static void a(Canvas canvas, Drawable drawable, int x, int y, boolean shadow) {
        if (!shadow) {
            canvas.save();
            canvas.translate(x, y);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    /** Gives the item the focus: it is drawn above the others. */
    protected void a(c item) {
        focus = item;
    }

    /** Reads the items again through a(int) and b(). */
    protected void c() {
        List<c> list = new ArrayList<c>();
        for (int i = 0; i < b(); i++) {
            list.add(a(i));
        }
        items = list;
    }

    /** Receives each touch event on the map; true when it used the event up. */
    public boolean a(MotionEvent event, MapView mapView) {
        return false;
    }

    /** Told of a tap on the item at the index; true when handled. */
    protected boolean b(int index) {
        return false;
    }

    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        for (c item : items) {
            if (item != focus) {
                drawItem(canvas, mapView, item, shadow);
            }
        }
        if (focus != null && items.contains(focus)) {
            drawItem(canvas, mapView, focus, shadow);
        }
    }

    private Drawable marker(c item) {
        return item.marker != null ? item.marker : defaultMarker;
    }

    private void drawItem(Canvas canvas, MapView mapView, c item, boolean shadow) {
        Point p = mapView.g().a(item.point, null);
        a(canvas, marker(item), p.x, p.y, shadow);
    }

    /** Hands a tap at (x, y) to the nearest item whose marker covers it; false if none took it. */
    boolean tap(int x, int y, MapView mapView) {
        int best = -1;
        long bestDist = Long.MAX_VALUE;
        Point p = new Point();
        for (int i = 0; i < items.size(); i++) {
            mapView.g().a(items.get(i).point, p);
            Rect r = new Rect(marker(items.get(i)).getBounds());
            r.offset(p.x, p.y);
            long dist = (long) (x - p.x) * (x - p.x) + (long) (y - p.y) * (y - p.y);
            if (r.contains(x, y) && dist < bestDist) {
                best = i;
                bestDist = dist;
            }
        }
        return best >= 0 && b(best);
    }
}
