// Stand-in for the map SDK's map view: a plain View (no tiles) that keeps its centre and zoom,
// draws its overlays through a linear projection, hands touches to the overlays, pans on a drag
// and hands a tap to the item under it.
package com.ellaza.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
    volatile g center = new g(0, 0);
    volatile int zoom = 10;
    boolean zoomControls;
    private final MapController controller = new MapController(this);
    private final Projection projection = new Projection(this);
    private final List<an> overlays = new ArrayList<an>();
    private float downX, downY, lastX, lastY;
    private boolean dragged;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Turns the built-in zoom controls on or off (remembered only; none are drawn). */
    public void a(boolean on) {
        zoomControls = on;
    }

    public MapController c() {
        return controller;
    }

    /** The centre. */
    public g d() {
        return center;
    }

    /** The overlays, drawn in order and touched from the top one down. */
    public List<an> f() {
        return overlays;
    }

    public Projection g() {
        return projection;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFEEEAE2);
        for (an overlay : overlays) {
            overlay.draw(canvas, this, false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        float x = event.getX(), y = event.getY();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = lastX = x;
            downY = lastY = y;
            dragged = false;
        } else if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            // the centre moves first, so overlays see the new centre on this event
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            dragged |= Math.abs(x - downX) > slop || Math.abs(y - downY) > slop;
            if (dragged) {
                float scale = ZoomScale.forLevel(zoom);
                center = new g(center.lat + Math.round((y - lastY) * scale),
                        center.lng - Math.round((x - lastX) * scale));
                invalidate();
            }
            lastX = x;
            lastY = y;
        }
        for (int i = overlays.size() - 1; i >= 0; i--) {
            if (overlays.get(i).a(event, this)) {
                return true;
            }
        }
        if (action == MotionEvent.ACTION_UP && !dragged) {
            for (int i = overlays.size() - 1; i >= 0; i--) {
                if (overlays.get(i).tap((int) x, (int) y, this)) {
                    break;
                }
            }
            invalidate();
        }
        return true;
    }
}
