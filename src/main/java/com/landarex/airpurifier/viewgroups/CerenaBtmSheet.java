/*
 * Bottom sheet behavior that refuses nested scrolls, pre-scrolls and flings, and never handles
 * touch events itself, so dragging never moves the sheet. While the sheet is expanded, a press
 * that lands outside its on-screen bounds collapses it through setState.
 */
package com.landarex.airpurifier.viewgroups;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class CerenaBtmSheet<V extends View> extends BottomSheetBehavior<V>
{
    /**
     * Returning false refuses every nested scroll, so scrolling content inside the sheet never
     * drags it.
     */
    @Override public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        return false;
    }

    @Override public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed, int type) {
    }

    @Override public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY) {
        return false;
    }

    /**
     * Returning false here means drags on the sheet are never handled by this behavior.
     */
    @Override public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        return false;
    }

    public CerenaBtmSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CerenaBtmSheet() {
    }

    @Override public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        // Only the initial press is inspected. When the sheet is not expanded, or for any later
        // event, false is returned and the gesture is left alone.
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            if(getState() == STATE_EXPANDED) {
                final Rect hitRect = new Rect();
                // Raw event coordinates are in screen space, so the hit test needs the child's
                // global visible rect rather than its local bounds.
                child.getGlobalVisibleRect(hitRect);

                // touched outside the sheet
                if(!hitRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    // collapse panel
                    setState(STATE_COLLAPSED);
                }
                // Presses both inside and outside fall through to the base behavior once the
                // possible collapse has been requested.
                return super.onInterceptTouchEvent(parent, child, event);
            }
        }
        return false;
    }

    @Override public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
    }
}
