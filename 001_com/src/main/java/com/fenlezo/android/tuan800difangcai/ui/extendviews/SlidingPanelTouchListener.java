/*
 * A touch listener that shifts a SlidingPanel's touch events and feeds them to its gesture
 * detector. On a release or cancel that the detector did not consume, it posts the settle
 * runnable. It always returns false, so the touched view still receives every event.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.view.MotionEvent;
import android.view.View;

class SlidingPanelTouchListener
        implements android.view.View.OnTouchListener {

    final SlidingPanel slidingPanel;
    int offsetX;
    int offsetY;
    boolean touching;

    SlidingPanelTouchListener(SlidingPanel slidingPanel) {
        this.slidingPanel = slidingPanel;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int action = event.getAction();
        boolean intercept = false;

        if (action == MotionEvent.ACTION_DOWN) {

            // Offsets start at zero on each press. When the content is GONE, offsetX becomes -1 on
            // side 0 or 1 otherwise, a unit that is later multiplied by contentWidth.
            offsetX = offsetY = 0;// 初始化偏移量为0

            if (slidingPanel.contentView.getVisibility() == View.GONE) {
                offsetX = slidingPanel.side == 0 ? -1 : 1;
            }
            touching = true;// 标记为触摸状态

        } else {

            // ACTION_MOVE
            // ACTION_UP
            // ACTION_CANCEL
            if (touching) {
                // Runs only on the first event after the press. Example: side 0 and width 300 give
                // -300, which is passed to setLastPoint; the offset is then negated to 300 and
                // applied to this event and every later one until the next press. offsetY is
                // always zero here, so only x shifts.
                offsetX = offsetX * slidingPanel.contentWidth;
                offsetY = offsetY * slidingPanel.contentHeight;
                slidingPanel.gestureListener.setLastPoint(offsetX, offsetY);
                touching = false;
                offsetX = -offsetX;
                offsetY = -offsetY;
            }

            // Offset the event to mimic scrolling of the content
            event.offsetLocation(offsetX, offsetY);

        }

        intercept = slidingPanel.gestureDetector.onTouchEvent(event);

        // A release or cancel the gesture detector did not consume posts the settle animation.
        if (!intercept && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            slidingPanel.post(slidingPanel.animationRunnable);
        }

        return false;

    }

}
