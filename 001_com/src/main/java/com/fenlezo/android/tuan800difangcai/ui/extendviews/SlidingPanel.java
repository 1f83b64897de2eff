/*
 * A FrameLayout with a white, clickable background view and a vertical content layout stacked on
 * it, both gone until expand or collapse is called. move first decides whether a request changes
 * anything. It then either flips visibility at once, or marks the panel ABOUT_TO_ANIMATE and posts
 * the animator, which with the gesture and touch listeners drives state and the track offsets.
 * dispatchDraw reads state, side, contentWidth and trackX/trackY to shift everything drawn, and
 * finishAnimation tells the PanelStateListener when a move ends.
 */
package com.fenlezo.android.tuan800difangcai.ui.extendviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 团购详情的滑动面板：内容从一侧滑入滑出，可由调用、拖动或快速滑动触发
 */
public class SlidingPanel extends FrameLayout {

    enum State {
        READY, ABOUT_TO_ANIMATE, ANIMATING, TRACKING, FLYING
    }

    /**
     * READY when at rest; move sets ABOUT_TO_ANIMATE or READY, and dispatchDraw shifts the drawing
     * only in ABOUT_TO_ANIMATE, TRACKING and FLYING.
     */
    State state = State.READY;
    /**
     * Whether the current (or last) move hides the content.
     */
    boolean hiding = true;
    /**
     * 0 slides from the left edge, any other value from the right.
     */
    int side = 1;
    float velocity;
    /**
     * Drawing offsets that dispatchDraw applies only while the state is TRACKING or FLYING.
     */
    float trackX;
    float trackY;
    /**
     * Set from the panel's own size in onSizeChanged; contentWidth places the content one full
     * width off-screen before an expand animation.
     */
    int contentWidth;
    int contentHeight;
    /**
     * Milliseconds for a full-width slide.
     */
    int duration = 400;
    boolean linearFlying = true;
    Interpolator interpolator = new DecelerateInterpolator();
    /**
     * These listeners are built in field initializers, which run before the constructors call
     * init(), so gestureListener already exists when init hands it to the GestureDetector.
     */
    SlidingPanelAnimationListener animationListener = new SlidingPanelAnimationListener(this);
    SlidingPanelAnimator animationRunnable = new SlidingPanelAnimator(this);
    SlidingPanelGestureListener gestureListener = new SlidingPanelGestureListener(this);
    GestureDetector gestureDetector;
    /**
     * Behind the content; it takes the touches the content leaves, so dragging it moves the panel.
     */
    View backgroundView;
    LinearLayout contentView;
    private PanelStateListener panelStateListener;

    public SlidingPanel(Context context) {
        super(context);
        init();
    }

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        gestureDetector = new GestureDetector(getContext(), gestureListener);
        backgroundView = new View(getContext());
        backgroundView.setBackgroundColor(Color.WHITE);
        backgroundView.setClickable(true);
        backgroundView.setOnTouchListener(new SlidingPanelTouchListener(this));
        contentView = new LinearLayout(getContext());
        contentView.setOrientation(LinearLayout.VERTICAL);
        // Order matters: FrameLayout draws later children on top, so the content added next covers
        // the background.
        addView(backgroundView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        addView(contentView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        // 初始为收起状态
        backgroundView.setVisibility(GONE);
        contentView.setVisibility(GONE);
    }

    public LinearLayout getContent() {
        return contentView;
    }

    public boolean isOpen() {
        // Only content visibility is checked, so this is already true during ABOUT_TO_ANIMATE,
        // before the slide has moved anything.
        return contentView.getVisibility() == VISIBLE;
    }

    public void expand(boolean animate) {
        move(false, animate);
    }

    public void collapse(boolean animate) {
        move(true, animate);
    }

    private void move(boolean hide, boolean animate) {
        // A panel already at that end, or on its way there, is left alone.
        if ((state == State.READY ? !isOpen() : hiding) == hide) {
            return;
        }
        hiding = hide;
        if (animate) {
            // Shown now but drawn off-screen (dispatchDraw) until the animator starts the slide.
            state = State.ABOUT_TO_ANIMATE;
            backgroundView.setVisibility(VISIBLE);
            contentView.setVisibility(VISIBLE);
            // post runs the animator on a later turn of the UI message queue, after this
            // visibility change, so the content can first be drawn off-screen.
            post(animationRunnable);
        } else {
            state = State.READY;
            backgroundView.setVisibility(hide ? GONE : VISIBLE);
            contentView.setVisibility(hide ? GONE : VISIBLE);
            // Called even without animation, so the listener hears about every move that changes
            // the panel.
            finishAnimation();
        }
    }

    public void setPanelStateListener(PanelStateListener listener) {
        this.panelStateListener = listener;
    }

    /**
     * Called when a move has ended; hiding tells which way it went.
     */
    void finishAnimation() {
        if (panelStateListener != null) {
            // Slid out fires onPanelExpanded (listeners drop their overlay), slid in onPanelCollapsed.
            if (hiding) {
                panelStateListener.onPanelExpanded(this);
            } else {
                panelStateListener.onPanelCollapsed(this);
            }
        }
    }

    /**
     * Math.max then Math.min: clamp(500, 0, 320) gives 320 and clamp(-5, 0, 320) gives 0; if min
     * exceeds max, max wins.
     */
    float clamp(float value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The content fills the panel, so its size is known even while it is hidden.
        contentWidth = w;
        contentHeight = h;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (state == State.ABOUT_TO_ANIMATE && !hiding) {
            // Only an expand is pre-shifted: with contentWidth 480, side 0 draws at -480 and side
            // 1 at +480, fully outside the panel; a collapse starts from where the content already
            // is.
            canvas.translate(side == 0 ? -contentWidth : contentWidth, 0);
        } else if (state == State.TRACKING || state == State.FLYING) {
            canvas.translate(trackX, trackY);
        }
        super.dispatchDraw(canvas);
    }
}
