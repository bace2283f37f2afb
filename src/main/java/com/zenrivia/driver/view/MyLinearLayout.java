/*
 * LinearLayout that consumes its touch gestures and detects horizontal swipes by comparing each
 * move position with the press position. When the offset exceeds the configured slide distance, it
 * records the direction, and only a rightward swipe calls the registered listener. Set the
 * listener before the user can swipe right, because that call is made without a null check.
 */
package com.zenrivia.driver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class MyLinearLayout extends LinearLayout {
    /**
     * Press position in view coordinates, set only on ACTION_DOWN. Every later move is measured
     * from the press, so each move event beyond the threshold calls the listener again.
     */
    private float x = 0;
    /**
     * Starts at 0, so any horizontal movement counts until setSlideDistance is called.
     */
    private int slideDistance;
    private MyOnTouchListener touch;

    private boolean is_left;

    public MyLinearLayout(Context context) {
        super(context);
    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLinearLayout(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float x1 = event.getX();
                float distance = Math.abs(x1 - x);
                // Example with slideDistance 50 and a press at x=100: a move to 160 gives distance
                // 60, which is positive, so onTouch(false) fires. A move to 40 gives -60, which
                // only sets is_left.
                if (distance > slideDistance) {
                    // 只有向右滑动时才通知监听器
                    if (x1 - x > 0) {
                        is_left = false;
                        touch.onTouch(is_left);

                    } else {
                        is_left = true;
                    }

                }
                break;
        }

        // Returning true consumes the event, so the view keeps receiving the rest of the gesture
        // after ACTION_DOWN.
        return true;


    }

    public void setSlideDistance(int distance) {
        this.slideDistance = distance;
    }

    public void setMyOnTouchListener(MyOnTouchListener touch) {
        this.touch = touch;
    }

    public interface MyOnTouchListener {
        void onTouch(boolean islift);
    }

}
