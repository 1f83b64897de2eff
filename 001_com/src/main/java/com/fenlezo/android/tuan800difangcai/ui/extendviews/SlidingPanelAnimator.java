/*
 * Settles a SlidingPanel when run: it decides whether the panel ends shown or hidden, picks the
 * start and end x offsets, and either finishes at once or starts a TranslateAnimation whose
 * listener completes the move. It reads and writes the panel's state, hiding and track fields, so
 * the touch and gesture code must set trackX and velocity before it runs.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

class SlidingPanelAnimator
        implements Runnable {

    final SlidingPanel slidingPanel;

    SlidingPanelAnimator(SlidingPanel slidingPanel) {
        this.slidingPanel = slidingPanel;
    }

    @Override
    public void run() {

        if (slidingPanel.state == SlidingPanel.State.FLYING) {
            // When flung, the direction decides the outcome: on side 0 a positive velocity shows
            // the panel and a negative one hides it, and any other side works the reverse way.
            slidingPanel.hiding = slidingPanel.side == 0 ^ slidingPanel.velocity > 0;
        }
        int position;
        int limit;
        // Showing moves from off-screen (minus contentWidth on side 0, plus contentWidth
        // otherwise) to 0; hiding moves from 0 to that off-screen value.
        if (!slidingPanel.hiding) {
            position = slidingPanel.side == 0 ? -slidingPanel.contentWidth : slidingPanel.contentWidth;
            limit = 0;
        } else {
            position = 0;
            limit = slidingPanel.side == 0 ? -slidingPanel.contentWidth : slidingPanel.contentWidth;
        }
        if (slidingPanel.state == SlidingPanel.State.TRACKING) {
            // Snap to whichever end is nearer to the dragged position
            if (Math.abs(slidingPanel.trackX - position) < Math.abs(slidingPanel.trackX - limit)) {
                // Example: showing on side 0 with a width of 300 gives position -300 and limit 0.
                // A drag at trackX -250 is nearer -300, so the panel returns to -300 and hiding
                // becomes true.
                limit = position;
                slidingPanel.hiding = !slidingPanel.hiding;
            }
            position = (int) slidingPanel.trackX;
        } else if (slidingPanel.state == SlidingPanel.State.FLYING) {
            position = (int) slidingPanel.trackX;
        }
        int duration = 0;
        if (slidingPanel.state == SlidingPanel.State.FLYING && slidingPanel.linearFlying) {
            // Example: 300 px left at 1500 px/s gives 200 ms; the result is never below 20 ms.
            duration = Math.max((int) (1000.0f * Math.abs((limit - position) / slidingPanel.velocity)), 20);
        } else {
            int distance = Math.abs(limit - position);
            // Otherwise the full duration is scaled by distance over contentWidth: a duration of
            // 400, a distance of 150 and a width of 300 give 200 ms.
            duration = slidingPanel.duration * distance / slidingPanel.contentWidth;
        }
        // Track offsets are cleared before settling, so the next gesture starts from zero.
        slidingPanel.trackX = slidingPanel.trackY = 0;

        // A zero duration means the panel is already at its target, so it finishes here, doing
        // what the animation listener would do at the end.
        if (duration == 0) {

            slidingPanel.state = SlidingPanel.State.READY;

            if (slidingPanel.hiding) {

                slidingPanel.backgroundView.setVisibility(View.GONE);
                slidingPanel.contentView.setVisibility(View.GONE);
            }
            slidingPanel.finishAnimation();
        } else {
            TranslateAnimation anim = new TranslateAnimation(position, limit, 0, 0);
            anim.setDuration(duration);
            anim.setAnimationListener(slidingPanel.animationListener);
            if (slidingPanel.state == SlidingPanel.State.FLYING && slidingPanel.linearFlying) {
                anim.setInterpolator(new LinearInterpolator());
            } else if (slidingPanel.interpolator != null) {
                anim.setInterpolator(slidingPanel.interpolator);
            }
            // The shared animationListener sets the state to ANIMATING when this starts and to
            // READY when it ends.
            slidingPanel.startAnimation(anim);
        }

    }

}
