/*
 * Wraps a plain Dialog whose transparent window holds a FrameLayout container for one content
 * view. Setters, each returning this for chaining, only store settings; show() then turns them
 * into the window's size and position and starts the slide-in, while dismiss() plays the slide-out
 * first when one was set. setLayout has to be called before setBackgroundColor and show, since
 * both use the content view.
 */
package com.lannera.kfkids.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A tip dialog that shows a given view next to an anchor view, sliding in and out.
 */
public class EasyDialog {
    /**
     * Side of the anchor the dialog appears on; show() sends any value other than top, bottom or
     * left to the right side.
     */
    public static final int GRAVITY_TOP = 0;
    public static final int GRAVITY_BOTTOM = 1;
    public static final int GRAVITY_LEFT = 2;
    public static final int GRAVITY_RIGHT = 3;
    /**
     * Axis for the slide animations: DIRECTION_X animates translationX, any other value
     * translationY.
     */
    public static final int DIRECTION_X = 0;
    public static final int DIRECTION_Y = 1;

    public interface OnEasyDialogDismissed {
        void onDismissed();
    }

    public interface OnEasyDialogShow {
        void onShow();
    }

    /**
     * The underlying dialog; every listener, dismiss and outside-touch setting goes to it.
     */
    private final Dialog dialog;
    /**
     * Holds the content view and is the view the animators move; its side padding gives the left
     * and right margins.
     */
    private final FrameLayout container;
    private View content;
    private View attachedView;
    /**
     * Defaults to placing the dialog below the anchor.
     */
    private int gravity = GRAVITY_BOTTOM;
    private boolean matchParent;
    /**
     * Both stay null until the matching setter runs; with null, show() skips the slide-in and
     * dismiss() closes at once.
     */
    private ObjectAnimator showAnimator;
    private ObjectAnimator dismissAnimator;

    public EasyDialog(Context context) {
        dialog = new Dialog(context);
        // Must come before setContentView, since window features can only be requested before
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        container = new FrameLayout(context);
        dialog.setContentView(container);
        // A transparent window background leaves only the content view visible, without the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Takes the view to show.
     */
    public EasyDialog setLayout(View view) {
        content = view;
        // Calling setLayout again replaces the earlier view rather than stacking a second one.
        container.removeAllViews();
        container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public EasyDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public EasyDialog setBackgroundColor(int color) {
        content.setBackgroundColor(color);
        return this;
    }

    public EasyDialog setLocationByAttachedView(View view) {
        attachedView = view;
        return this;
    }

    public EasyDialog setAnimationTranslationShow(int direction, int duration, float... values) {
        showAnimator = translation(direction, duration, values);
        return this;
    }

    public EasyDialog setAnimationTranslationDismiss(int direction, int duration, float... values) {
        dismissAnimator = translation(direction, duration, values);
        // The dialog closes only when the slide-out ends, so the animation stays visible, and the
        // dismissed listener fires after it.
        dismissAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dialog.dismiss();
            }
        });
        return this;
    }

    private ObjectAnimator translation(int direction, int duration, float... values) {
        // The container, not the content view, is moved, so its padding moves too. Example: values
        // 300f, 0f on DIRECTION_Y start the dialog 300 px below its place and slide it up into
        // place.
        ObjectAnimator animator = ObjectAnimator.ofFloat(container,
                direction == DIRECTION_X ? "translationX" : "translationY", values);
        animator.setDuration(duration);
        return animator;
    }

    public EasyDialog setTouchOutsideDismiss(boolean dismiss) {
        // An outside touch cancels the dialog directly, so it closes without the slide-out
        // animation.
        dialog.setCanceledOnTouchOutside(dismiss);
        return this;
    }

    public EasyDialog setMatchParent(boolean matchParent) {
        this.matchParent = matchParent;
        return this;
    }

    public EasyDialog setMarginLeftAndRight(int left, int right) {
        // With matchParent, the content spans the window width minus these two insets.
        container.setPadding(left, 0, right, 0);
        return this;
    }

    /**
     * The outside colour's alpha becomes the dim behind the dialog.
     */
    public EasyDialog setOutsideColor(int color) {
        // Example: colour 0x80000000 has alpha 128, giving a dim of 128 / 255, about 0.5; the RGB
        // part is not used.
        dialog.getWindow().setDimAmount(Color.alpha(color) / 255f);
        return this;
    }

    public EasyDialog setOnEasyDialogDismissed(final OnEasyDialogDismissed listener) {
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Runs for every way the dialog closes: dismiss(), the end of the slide-out, or an
                // outside-touch cancel.
                listener.onDismissed();
            }
        });
        return this;
    }

    public EasyDialog setOnEasyDialogShow(final OnEasyDialogShow listener) {
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                listener.onShow();
            }
        });
        return this;
    }

    public EasyDialog show() {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The content's own width follows the window's, so matchParent widens both; otherwise both
        // wrap the content.
        params.width = matchParent ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        content.getLayoutParams().width = params.width;
        // Without an anchor, gravity and offsets are left as the window already has them.
        if (attachedView != null) {
            // Places the dialog on the given side of the anchor, measured from the screen edge.
            int[] location = new int[2];
            attachedView.getLocationOnScreen(location);
            int screenWidth = attachedView.getResources().getDisplayMetrics().widthPixels;
            int screenHeight = attachedView.getResources().getDisplayMetrics().heightPixels;
            // Reset first so an offset on the other axis, left by an earlier show with a different
            // gravity, does not carry over.
            params.x = 0;
            params.y = 0;
            switch (gravity) {
                // Pinned to the bottom edge and lifted by the space below the anchor's top, so the
                // dialog's bottom meets the anchor's top. Example: screen height 1920 and anchor
                // top 500 give y = 1420.
                case GRAVITY_TOP:
                    params.gravity = Gravity.BOTTOM;
                    params.y = screenHeight - location[1];
                    break;
                // Pinned to the top edge and pushed down to the anchor's bottom. Example: anchor
                // top 300 and height 100 give y = 400.
                case GRAVITY_BOTTOM:
                    params.gravity = Gravity.TOP;
                    params.y = location[1] + attachedView.getHeight();
                    break;
                // Mirrors the top case on the x axis: the dialog's right edge meets the anchor's
                // left edge.
                case GRAVITY_LEFT:
                    params.gravity = Gravity.RIGHT;
                    params.x = screenWidth - location[0];
                    break;
                // Any other gravity value lands here: the dialog's left edge meets the anchor's
                // right edge.
                default:
                    params.gravity = Gravity.LEFT;
                    params.x = location[0] + attachedView.getWidth();
                    break;
            }
        }
        window.setAttributes(params);
        dialog.show();
        if (showAnimator != null) {
            showAnimator.start();
        }
        return this;
    }

    public void dismiss() {
        // The animated path is taken only while the dialog is showing; otherwise, or with no
        // slide-out set, it closes at once.
        if (dismissAnimator != null && dialog.isShowing()) {
            dismissAnimator.start();
        } else {
            dialog.dismiss();
        }
    }
}
