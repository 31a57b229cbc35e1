/*
 * A one-row strip of adapter item views laid side by side and scrolled by dragging or flinging.
 * setAdapter registers a DataSetObserver so that every change rebuilds all children through
 * fillItems, which then asks for a new measure and layout. The children are placed left to right
 * at their measured widths. Every scroll path (drag, fling animation, layout) goes through the
 * overridden scrollTo, which clamps the offset with maxScrollX. A GestureDetector sees every touch
 * after the children do, and turns taps into performItemClick calls.
 */
package com.fenrovex.threedcollagemaker;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.OverScroller;

/**
 * A one-row list: the adapter's item views side by side, scrolled by dragging or flinging. A tap
 * on an item calls the OnItemClickListener with its position and id; notifyDataSetChanged
 * rebuilds the items.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;

    /**
     * Any change the adapter reports rebuilds every child, so items keep no state between
     * rebuilds.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillItems();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops a running fling, so the strip holds still under the finger.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous x minus the current x, so dragging left gives a
                // positive value and moves the content left.
                scrollTo(getScrollX() + (int) distanceX, 0);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The velocity is negated because content moves against the finger; the fling
                // range runs from 0 to maxScrollX, and computeScroll then drives the frames.
                scroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, maxScrollX(), 0, 0);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Converts the tap from view coordinates to content coordinates, matching the
                // children's left and right edges, which are laid out unscrolled.
                int x = (int) e.getX() + getScrollX();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight()) {
                        // The child index is used as the position, since fillItems adds exactly
                        // one child per adapter item in adapter order.
                        return performItemClick(child, i, adapter.getItemId(i));
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        // A new adapter starts from the first item.
        scrollTo(0, 0);
        fillItems();
    }

    /**
     * Replaces the children with a fresh view of every adapter item.
     */
    private void fillItems() {
        removeAllViewsInLayout();
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, this);
            LayoutParams params = item.getLayoutParams();
            // addViewInLayout skips a layout request for each child; the single requestLayout
            // after the loop covers them all. Items with no params get the ViewGroup default of
            // wrap content in both directions.
            addViewInLayout(item, -1, params != null ? params : generateDefaultLayoutParams(), true);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Items take their own width; their height follows this view's.
        int unbounded = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = child.getLayoutParams();
            // Each child is measured with an unspecified width, so an exact width in its params is
            // kept and otherwise it takes its natural width. Its height is bounded by this view's
            // height minus padding.
            child.measure(getChildMeasureSpec(unbounded, 0, params.width),
                    getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), params.height));
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // Clamps the current offset again after items change, so a shorter list cannot stay
        // scrolled past its end.
        scrollTo(getScrollX(), 0);
    }

    /**
     * Keeps the scroll between the first item at the left edge and the last at the right edge.
     */
    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(Math.max(0, Math.min(x, maxScrollX())), 0);
    }

    private int maxScrollX() {
        // Example: last child's right edge 900, right padding 0, width 600 gives 300;
        // scrollTo(500) then lands on 300. An empty or narrow strip gives 0.
        int contentRight = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getRight();
        return Math.max(0, contentRight + getPaddingRight() - getWidth());
    }

    @Override
    public void computeScroll() {
        // Keeps pulling positions from the scroller while the fling runs, asking for another frame
        // each time.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The children get the event first (for pressed states); the detector's answer is what is
        // returned, and onDown returning true keeps the gesture stream coming.
        super.dispatchTouchEvent(ev);
        return gestureDetector.onTouchEvent(ev);
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }
}
