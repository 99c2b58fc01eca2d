/*
 * Builds one child view per adapter item on every data change and keeps them all as children, with
 * no recycling. onMeasure sizes each child, onLayout places them in a row shifted left by
 * scrollOffset, and trackDrag, fed by both touch methods, changes that offset as the finger moves
 * and asks for a new layout. The drag flag set there decides whether touches are taken from the
 * children and whether a lifted finger counts as a tap.
 */
package com.lannera.kfkids.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Lays the adapter's items out in one row and scrolls them sideways by drag. A tap that is not a
 * drag goes to the item click listener with the adapter position.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    /**
     * How far the row is scrolled, in px from its start.
     */
    private int scrollOffset;
    /**
     * Where the current gesture started and where the last move event was; the first decides when
     * the slop is passed, the second gives each scroll step.
     */
    private float downX;
    private float lastX;
    /**
     * True from the move that passes the slop until the next down event.
     */
    private boolean dragging;
    private final int touchSlop;

    /**
     * Any change or invalidation in the adapter rebuilds every child from scratch.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregistering from the old adapter stops its changes from rebuilding this view after the
        // switch.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        rebuild();
    }

    /**
     * This view keeps no selected item: no view is reported and setSelection does nothing.
     */
    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    private void rebuild() {
        // Old children are dropped and each item is asked for with no convertView to reuse.
        removeAllViewsInLayout();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                LayoutParams params = child.getLayoutParams();
                // Children are added in adapter order, so a child's index equals its adapter
                // position, which onTouchEvent relies on; adding in layout skips per-child layout
                // requests, and the single requestLayout below covers them all.
                addViewInLayout(child, -1, params == null ? generateDefaultLayoutParams() : params, true);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = child.getLayoutParams();
            // A child with a fixed positive width gets exactly that width; wrap_content or
            // match_parent children are measured without limit and take their natural width.
            int childWidthSpec = params.width > 0
                    ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            // Heights follow the usual rules against this view's height spec less vertical
            // padding.
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), params.height);
            child.measure(childWidthSpec, childHeightSpec);
            childHeight = Math.max(childHeight, child.getMeasuredHeight());
        }
        // Example: with a wrap_content height, children 80 and 120 px tall and 10 px top and
        // bottom padding give 140 px.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : childHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int rowWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            rowWidth += getChildAt(i).getMeasuredWidth();
        }
        int visibleWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // Keeps the scroll within the row. Example: a row 1000 px wide in 400 visible px allows 0
        // to 600; a row 300 px wide gets -100 from min, which max turns into 0, so it cannot
        // scroll.
        scrollOffset = Math.max(0, Math.min(scrollOffset, rowWidth - visibleWidth));
        // Children are placed left to right, all top-aligned at the top padding, starting
        // scrollOffset px left of the content edge.
        int x = getPaddingLeft() - scrollOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        trackDrag(ev);
        // Children get the gesture until a drag starts; from then on this view takes the events.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackDrag(ev);
        // A lift with no drag is a tap on the child whose left-to-right span holds the touch x;
        // child bounds already include the scroll, so no offset is added.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && !dragging) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (ev.getX() >= child.getLeft() && ev.getX() < child.getRight()) {
                    performItemClick(child, i, adapter.getItemId(i));
                    break;
                }
            }
        }
        // Returning true keeps the rest of the gesture coming here, even when the down event hit
        // no child.
        return true;
    }

    /**
     * Starts a drag once the finger has moved sideways past the touch slop, and scrolls the row
     * with it from then on.
     */
    private void trackDrag(MotionEvent ev) {
        float x = ev.getX();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                lastX = x;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: slop 16 px and down at 100; a move to 110 is not a drag, a move to 120
                // is.
                if (!dragging && Math.abs(x - downX) > touchSlop) {
                    dragging = true;
                    // Stops an enclosing scroller from taking the gesture once the row is being
                    // dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // A finger moving left raises the offset, pulling the row left. Example: lastX
                    // 200 and x 180 add 20 px; onLayout then clamps it.
                    scrollOffset += (int) (lastX - x);
                    requestLayout();
                }
                // Updated on every move, also before the drag starts, so the first scroll step
                // counts only movement since the last event, not the slop distance.
                lastX = x;
                break;
            default:
                break;
        }
    }
}
