package com.landarex.airpurifier.viewgroups;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

import com.landarex.airpurifier.R;

/**
 * A list row of two stacked children: the last (the main row) can be dragged sideways to uncover
 * the first (its action buttons) and stays open or snaps shut on release. dragFromEdge tells on
 * which side the actions sit: left (1) or right (2, the default).
 */
public class SwipeRevealLayout extends FrameLayout {

    private static final int DRAG_EDGE_LEFT = 1;
    private static final int DRAG_EDGE_RIGHT = 2;

    private final ViewDragHelper mDragHelper;
    private int mDragEdge;
    private View mMainView;
    private View mSecondaryView;
    private int mClosedLeft;
    // How far the main view is dragged from its closed place; kept across layouts.
    private int mOffset;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeRevealLayout);
        mDragEdge = a.getInt(R.styleable.SwipeRevealLayout_dragFromEdge, DRAG_EDGE_RIGHT);
        a.recycle();
        mDragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    /**
     * Puts the main view back over the actions, sliding it there when animation is true.
     */
    public void close(boolean animation) {
        if (mMainView == null) return;
        if (animation) {
            mDragHelper.smoothSlideViewTo(mMainView, mClosedLeft, mMainView.getTop());
            postInvalidateOnAnimation();
        } else {
            mDragHelper.abort();
            mMainView.offsetLeftAndRight(mClosedLeft - mMainView.getLeft());
            mOffset = 0;
        }
    }

    private int getOpenLeft() {
        int range = mSecondaryView.getWidth();
        return mDragEdge == DRAG_EDGE_LEFT ? mClosedLeft + range : mClosedLeft - range;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() < 2) return;
        mSecondaryView = getChildAt(0);
        mMainView = getChildAt(getChildCount() - 1);
        mClosedLeft = mMainView.getLeft();
        mMainView.offsetLeftAndRight(mOffset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mMainView != null && mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMainView == null) return super.onTouchEvent(event);
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) postInvalidateOnAnimation();
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child == mMainView;
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return mSecondaryView.getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            int open = getOpenLeft();
            return Math.max(Math.min(mClosedLeft, open), Math.min(Math.max(mClosedLeft, open), left));
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // A list around the row must not take the gesture over once the row is being dragged.
            if (state == ViewDragHelper.STATE_DRAGGING && getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            mOffset = left - mClosedLeft;
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int open = getOpenLeft();
            // A fling towards a side wins; otherwise the nearer place does.
            boolean toOpen;
            if (xvel != 0) {
                toOpen = (xvel > 0) == (open > mClosedLeft);
            } else {
                toOpen = Math.abs(releasedChild.getLeft() - open) < Math.abs(releasedChild.getLeft() - mClosedLeft);
            }
            mDragHelper.settleCapturedViewAt(toOpen ? open : mClosedLeft, releasedChild.getTop());
            postInvalidateOnAnimation();
        }
    }
}
