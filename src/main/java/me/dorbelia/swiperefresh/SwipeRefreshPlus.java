/*
 * Lays out one scrolling child over the padded area, with two spinners of fixed size drawn on top
 * of it, and turns vertical drags into refresh and load-more requests. Both onInterceptTouchEvent
 * and onTouchEvent pass each event to trackPull. Once a move passes the touch slop, trackPull
 * marks the gesture as a pull down or a pull up. Interception then sends the rest of the gesture
 * to onTouchEvent, which moves the header and calls the listener when the finger lifts. The
 * refreshing and loadingMore flags, set through setRefresh and setLoadMore, block new pulls until
 * they are cleared.
 */
package me.dorbelia.swiperefresh;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import me.dorbelia.swiperefresh.Utils.Log;

/**
 * Wraps one scrolling child. Pulling down while the child is at its top shows a spinner and, when
 * pulled far enough, asks for a refresh; dragging up while the child is at its bottom asks for
 * more. The spinner stays until setRefresh(false), the footer shows while setLoadMore(true), and
 * stopLoading ends both.
 */
public class SwipeRefreshPlus extends ViewGroup {
    private static final String TAG = "SwipeRefreshPlus";
    /**
     * Gesture state: PULL_NONE until trackPull picks a direction. It is set back to PULL_NONE on
     * every down, up and cancel.
     */
    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    public interface OnRefreshListener {
        void onPullDownToRefresh();

        void onPullUpToRefresh();
    }

    private View target;
    private final ProgressBar header;
    private final ProgressBar footer;
    /**
     * Side length of both spinners: 36 dp, for example 108 px at density 3.
     */
    private final int spinnerSize;
    /**
     * Drag distance, in px, that starts a refresh or a load.
     */
    private final int triggerDistance;
    private final int touchSlop;
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean loadingMore;
    private int pull = PULL_NONE;
    private float downY;

    public SwipeRefreshPlus(Context context) {
        this(context, null);
    }

    public SwipeRefreshPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        spinnerSize = (int) (36 * density);
        // 64 dp, for example 192 px at density 3. A pull down counts only half the finger's
        // travel, so the finger must move 384 px to trigger it.
        triggerDistance = (int) (64 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new ProgressBar(context);
        footer = new ProgressBar(context);
        // The spinners stay hidden until a drag, setRefresh(true) or setLoadMore(true) shows them.
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This runs only after inflation. The first inflated child becomes the target; getChildAt
        // returns null when there is none, which every use of target checks. The spinners are
        // added after it, so they draw above the child and are never taken as the target.
        target = getChildAt(0);
        addView(header);
        addView(footer);
    }

    public void setRefreshColorResources(int... colorResIds) {
        tint(header, colorResIds);
    }

    public void setLoadMoreColorResources(int... colorResIds) {
        tint(footer, colorResIds);
    }

    /**
     * The spinners take the first colour given.
     */
    private void tint(ProgressBar bar, int... colorResIds) {
        // Only the first resource id is used. Passing no ids throws
        // ArrayIndexOutOfBoundsException.
        bar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), colorResIds[0]), PorterDuff.Mode.SRC_IN);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefresh(boolean refresh) {
        refreshing = refresh;
        // Clears any offset left by a drag, so a shown header sits at its laid-out place.
        header.setTranslationY(0);
        header.setVisibility(refresh ? VISIBLE : GONE);
    }

    public void setLoadMore(boolean loadMore) {
        loadingMore = loadMore;
        footer.setVisibility(loadMore ? VISIBLE : GONE);
    }

    public void stopLoading() {
        setRefresh(false);
        setLoadMore(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize takes the spec's size for both EXACTLY and AT_MOST, so the view fills
        // what its parent offers.
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (target != null) {
            // The child is sized exactly to the area inside the padding and never depends on its
            // own wishes.
            target.measure(MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
        // The spinners are always exactly spinnerSize square, whatever the parent's specs.
        int spinnerSpec = MeasureSpec.makeMeasureSpec(spinnerSize, MeasureSpec.EXACTLY);
        header.measure(spinnerSpec, spinnerSpec);
        footer.measure(spinnerSpec, spinnerSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (target != null) {
            target.layout(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(), height - getPaddingBottom());
        }
        // Both spinners float over the child, centred: one near the top, one near the bottom.
        int left = (width - spinnerSize) / 2;
        // Example: spinnerSize 108 and width 1080 give left 486, and the header's top sits 54 px
        // below the top padding.
        int margin = spinnerSize / 2;
        header.layout(left, getPaddingTop() + margin, left + spinnerSize, getPaddingTop() + margin + spinnerSize);
        int footerTop = height - getPaddingBottom() - margin - spinnerSize;
        footer.layout(left, footerTop, left + spinnerSize, footerTop + spinnerSize);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        trackPull(ev);
        // Takes the gesture away from the child only after trackPull has picked a direction; taps
        // and ordinary scrolls stay with the child.
        return pull != PULL_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackPull(ev);
        // Measured from the down point; positive means the finger moved down.
        float distance = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (pull == PULL_DOWN) {
                    // The spinner slides down with the finger, at half its speed, into its place.
                    header.setVisibility(VISIBLE);
                    // The header starts triggerDistance above its place. With a trigger of 192, a
                    // 200 px drag gives min(100, 192) - 192 = -92. From 384 px on, the offset is 0
                    // and stays there.
                    header.setTranslationY(Math.min(distance / 2, triggerDistance) - triggerDistance);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Pull down compares half the travel with the trigger, while pull up compares the
                // full travel. So 192 px up is enough to load more, but 384 px down is needed to
                // refresh.
                if (pull == PULL_DOWN && distance / 2 >= triggerDistance) {
                    Log.d(TAG, "pull down to refresh");
                    setRefresh(true);
                    if (listener != null) {
                        listener.onPullDownToRefresh();
                    }
                } else if (pull == PULL_UP && -distance >= triggerDistance) {
                    Log.d(TAG, "pull up to load more");
                    if (listener != null) {
                        listener.onPullUpToRefresh();
                    }
                } else if (pull == PULL_DOWN) {
                    setRefresh(false);
                }
                // Cleared so that the next gesture must be judged anew by trackPull.
                pull = PULL_NONE;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (pull == PULL_DOWN) {
                    setRefresh(false);
                }
                pull = PULL_NONE;
                break;
            default:
                break;
        }
        // Returning true keeps this view receiving the gesture's later events, including when it
        // got the down only because the child did not take it.
        return true;
    }

    /**
     * Decides, once the finger has moved past the touch slop, whether this gesture pulls down from
     * the child's top or up from its bottom. Nothing is pulled while an indicator shows.
     */
    private void trackPull(MotionEvent ev) {
        // Every down resets the state, so a gesture left without an up or cancel cannot leak its
        // direction into the next one.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pull = PULL_NONE;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && pull == PULL_NONE
                && target != null && !refreshing && !loadingMore) {
            // Only the first move past the slop decides. canScrollVertically(-1) being false means
            // the child is at its top, and (1) being false means it is at its bottom.
            float dy = ev.getY() - downY;
            if (dy > touchSlop && !target.canScrollVertically(-1)) {
                pull = PULL_DOWN;
            } else if (dy < -touchSlop && !target.canScrollVertically(1)) {
                pull = PULL_UP;
            }
        }
    }
}
