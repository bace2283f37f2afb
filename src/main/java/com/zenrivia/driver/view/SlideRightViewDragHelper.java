package com.zenrivia.driver.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 滑动确认条. The last child is the handle; the children before it are the track behind it. The
 * handle is dragged right only; released at the right end it tells the listener and stays there,
 * released anywhere else it slides back. reset() slides it back to the start.
 */
public class SlideRightViewDragHelper extends FrameLayout {
    private final ViewDragHelper dragHelper;
    private View handle;
    /**
     * The handle's offset from its laid-out place, kept so that a new layout pass does not move it.
     */
    private int offset;
    private OnReleasedListener listener;

    public interface OnReleasedListener {
        void onReleased();
    }

    public SlideRightViewDragHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == handle;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return Math.max(getPaddingLeft(), Math.min(left, endLeft()));
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                return child.getTop();
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return endLeft() - getPaddingLeft();
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                offset = left - getPaddingLeft();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                if (releasedChild.getLeft() >= endLeft()) {
                    if (listener != null) listener.onReleased();
                } else {
                    reset();
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        handle = getChildAt(getChildCount() - 1);
    }

    private int endLeft() {
        return getWidth() - getPaddingRight() - handle.getWidth();
    }

    public void setOnReleasedListener(OnReleasedListener listener) {
        this.listener = listener;
    }

    /**
     * 滑块回到起点
     */
    public void reset() {
        if (dragHelper.smoothSlideViewTo(handle, getPaddingLeft(), handle.getTop())) {
            ViewCompat.postOnAnimation(this, settle);
        }
    }

    /**
     * Moves the handle one animation frame further until the slide back ends.
     */
    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            if (dragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(SlideRightViewDragHelper.this, this);
            }
        }
    };

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        handle.offsetLeftAndRight(offset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }
}
