/*
 * Animation callbacks for a SlidingPanel. A start marks the panel ANIMATING. An end marks it
 * READY, hides the background and content views if the panel was hiding, then calls
 * finishAnimation. This matches SlidingPanelAnimator's zero-duration path, so both ways of
 * settling leave the panel in the same state.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.view.View;
import android.view.animation.Animation;

class SlidingPanelAnimationListener
        implements Animation.AnimationListener {

    final SlidingPanel slidingPanel;

    SlidingPanelAnimationListener(SlidingPanel slidingPanel) {
        this.slidingPanel = slidingPanel;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        slidingPanel.state = SlidingPanel.State.READY;
        if (slidingPanel.hiding) {
            slidingPanel.backgroundView.setVisibility(View.GONE);
            slidingPanel.contentView.setVisibility(View.GONE);
        }
        slidingPanel.finishAnimation();

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

        slidingPanel.state = SlidingPanel.State.ANIMATING;
    }

}
