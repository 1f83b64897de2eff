/*
 * Gesture listener that drives a SlidingPanel's slide state. onDown starts a gesture only when the
 * panel is READY. It records whether the content is being hidden and makes the views visible
 * before an opening slide. onScroll moves the panel's tracked offset and redraws it. onFling
 * switches to FLYING and posts the panel's animation runnable with the horizontal velocity.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class SlidingPanelGestureListener implements GestureDetector.OnGestureListener {

	final SlidingPanel panel;
	/**
	 * Sum of the negated scroll distances since the gesture began, kept unclamped.
	 */
	float lastX;
	float lastY;
	
	SlidingPanelGestureListener(SlidingPanel panel) {
		super();
		this.panel = panel;
	}
	/**
	 * Seeds the running offset, which the next onDown resets to zero.
	 */
	public void setLastPoint(int x, int y) {
		lastX = x;
		lastY = y;
	}
	
	/**
	 * Returns true only when the panel was READY, so a gesture that starts while the panel is in
	 * another state is not taken up here.
	 */
	public boolean onDown(MotionEvent e) {
		boolean result = false;
		lastX = 0f;
		lastY = 0f;
		if (panel.state == SlidingPanel.State.READY) {
			panel.state = SlidingPanel.State.ABOUT_TO_ANIMATE;
			// A visible content view means this gesture will hide the panel; otherwise both views
			// are shown before it slides in.
			panel.hiding = (panel.contentView.getVisibility() == View.VISIBLE);
			if (!panel.hiding) {
				panel.backgroundView.setVisibility(View.VISIBLE);  
				panel.contentView.setVisibility(View.VISIBLE);
			}
			result = true;
		}
		return result;
	}

	/**
	 * Only the horizontal velocity is used; the state becomes FLYING whatever state the panel was
	 * in.
	 */
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		panel.state = SlidingPanel.State.FLYING;
		panel.velocity = velocityX;
		panel.post(panel.animationRunnable);
		return true;
	}

	public void onLongPress(MotionEvent e) {
	}

	/**
	 * Example with two scrolls of distanceX 100 then 50: lastX goes to -100 then -150, and the
	 * clamped value becomes trackX.
	 */
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		panel.state = SlidingPanel.State.TRACKING;	
		lastX -= distanceX;  		
		// keep the tracked offset inside the content's range on the panel's side
		final float position = (panel.side == 0 ? panel.clamp(lastX, (-panel.contentWidth), 0) : panel.clamp(lastX, 0, panel.contentWidth));
        // The panel is redrawn only when the offset changes, and trackY is always reset to 0.
        if ((position != panel.trackX) || (0 != panel.trackY)) {
            panel.trackX = position;
            panel.trackY = 0f;
            panel.invalidate();
        }
		
		return true;
	}

	public void onShowPress(MotionEvent e) {
	}

	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
	
}
