/*
 * Draws a dimmed overlay with a cut-out shaped by shape, places the info text relative to it, and
 * controls when the overlay is attached. Callers fill the public fields, directly or through the
 * static setters, then call show or showOn. showOn stores the window and posts run on its decor
 * view, run attaches this view full-size, and dismiss records the usage id and detaches the view.
 * shape must be set before the first layout, draw or touch, because all three read it without a
 * null check.
 */
package app.intro.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.intro.shape.FocusGravity;
import app.intro.shape.FocusType;
import app.intro.shape.Shape;
import app.intro.shape.ShapeType;
import app.intro.target.ViewTarget;

/**
 * A hint laid over a window: the window is dimmed except for a focus around the target view, with
 * the info text beside it. A touch on the focus (or anywhere, with dismissOnTouch) closes it and
 * tells the listener. Unless idempotent, it is shown once per usage id.
 */
public class IntroView extends FrameLayout implements Runnable {

    /**
     * Alpha B3 of FF, about 70% opaque black, painted across the whole layer before the shape is
     * cleared out of it.
     */
    public static final int MASK_COLOR = 0xB3000000;
    /**
     * Private SharedPreferences file in which each closed usage id is stored as true.
     */
    public static final String PREFERENCES = "intro_views";

    public boolean dotAnimationEnabled;
    public boolean iconEnabled;
    public boolean dismissOnTouch;
    public boolean performClickOnTarget;
    public boolean animationEnabled;
    public boolean infoEnabled = true;
    public boolean idempotent;
    public FocusGravity focusGravity = FocusGravity.CENTER;
    public FocusType focusType = FocusType.MINIMUM;
    public ShapeType shapeType = ShapeType.CIRCLE;
    public int delay;
    /**
     * In pixels: the constructor sets it from 10dp, for example 30 px at density 3. It is the gap
     * between focus and text, the dot radius and half of the text's side margin.
     */
    public int padding;
    public int primaryColor = Color.WHITE;
    public int secondaryColor = Color.WHITE;
    public String infoText;
    public String usageId;
    public ViewTarget target;
    public Shape shape;
    public ContractUserEventListener listener;
    public Window window;

    public final TextView infoView;
    public final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IntroView(Context context) {
        super(context);
        // FrameLayout skips onDraw by default, so without this the mask would never be drawn.
        setWillNotDraw(false);
        padding = (int) (10 * getResources().getDisplayMetrics().density);
        // CLEAR makes every pixel the shape covers fully transparent, which cuts the focus out of
        // the mask.
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        infoView = new TextView(context);
        int margin = padding * 2;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP);
        params.setMargins(margin, 0, margin, 0);
        addView(infoView, params);
    }

    public static void setFocusGravity(IntroView view, FocusGravity focusGravity) {
        view.focusGravity = focusGravity;
    }

    public static void setFocusType(IntroView view, FocusType focusType) {
        view.focusType = focusType;
    }

    public static void setDelay(IntroView view, int delay) {
        view.delay = delay;
    }

    /**
     * Fades the view in.
     */
    public static void setAnimationEnabled(IntroView view, boolean enabled) {
        view.animationEnabled = enabled;
    }

    public static void setInfoEnabled(IntroView view, boolean enabled) {
        view.infoEnabled = enabled;
    }

    /**
     * The info text's colour.
     */
    public static void setPrimaryColor(IntroView view, int color) {
        view.primaryColor = color;
    }

    /**
     * The colour of the dot on the target.
     */
    public static void setSecondaryColor(IntroView view, int color) {
        view.secondaryColor = color;
    }

    public static void setInfoText(IntroView view, String text) {
        view.infoText = text;
    }

    public static void setShapeType(IntroView view, ShapeType shapeType) {
        view.shapeType = shapeType;
    }

    public static void setTarget(IntroView view, ViewTarget target) {
        view.target = target;
    }

    /**
     * True lets the hint show again after it was closed.
     */
    public static void setIdempotent(IntroView view, boolean idempotent) {
        view.idempotent = idempotent;
    }

    public static void setUsageId(IntroView view, String usageId) {
        view.usageId = usageId;
    }

    public static void setListener(IntroView view, ContractUserEventListener listener) {
        view.listener = listener;
    }

    public static void setShape(IntroView view, Shape shape) {
        view.shape = shape;
    }

    public static void show(IntroView view, Activity activity) {
        view.showOn(activity.getWindow());
    }

    public static void show(IntroView view, Dialog dialog) {
        view.showOn(dialog.getWindow());
    }

    /**
     * Unless idempotent, does nothing for a usage id that has been shown before.
     */
    public void showOn(Window window) {
        // The flag is written only in dismiss, so a hint that was shown but never closed shows
        // again; a null usage id is never looked up.
        if (!idempotent && usageId != null && getPreferences().getBoolean(usageId, false)) {
            return;
        }
        this.window = window;
        infoView.setText(infoText);
        infoView.setTextColor(primaryColor);
        infoView.setVisibility(infoEnabled ? VISIBLE : GONE);
        if (iconEnabled) {
            infoView.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_dialog_info, 0, 0, 0);
        }
        dotPaint.setColor(secondaryColor);
        // Attaching waits in the decor view's queue for delay milliseconds, and this view is
        // itself the posted Runnable.
        window.getDecorView().postDelayed(this, delay);
    }

    /**
     * Adds the view to the window after the delay.
     */
    @Override
    public void run() {
        // A second showOn posts run again, and this guard keeps addView from being called, since
        // it throws for a child that already has a parent.
        if (getParent() != null) {
            return;
        }
        ((ViewGroup) window.getDecorView()).addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (animationEnabled) {
            setAlpha(0f);
            animate().alpha(1f);
        }
    }

    public void dismiss() {
        // Because the id is marked before removal, the next showOn with this id returns early.
        if (!idempotent && usageId != null) {
            getPreferences().edit().putBoolean(usageId, true).apply();
        }
        ((ViewGroup) getParent()).removeView(this);
        if (listener != null) {
            listener.onUserEvent(usageId);
        }
    }

    public SharedPreferences getPreferences() {
        return getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * The info text goes below the focus when the focus is in the upper half, above it otherwise.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Example: view height 2000, centerY 400, shape height 200, padding 30. Since 400 < 1000,
        // the text moves to 630. With centerY 1500 it moves to 1270 minus its own height. The gap
        // uses the whole shape height, not half of it.
        int centerY = shape.getCenterY();
        int gap = shape.getHeight() + padding;
        if (centerY < getHeight() / 2) {
            infoView.setTranslationY(centerY + gap);
        } else {
            infoView.setTranslationY(centerY - gap - infoView.getHeight());
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The offscreen layer confines CLEAR to the mask drawn into it, and restoring composites
        // the layer, so the hole shows the window below.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(MASK_COLOR);
        shape.draw(canvas, eraser);
        canvas.restoreToCount(layer);
        // Drawn after the layer is restored, so the eraser cannot remove it.
        if (dotAnimationEnabled) {
            canvas.drawCircle(shape.getCenterX(), shape.getCenterY(), padding, dotPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for ACTION_DOWN is what delivers the later ACTION_UP here, and it also
        // keeps every touch from reaching the views underneath.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (shape.contains(event.getX(), event.getY())) {
                // target is read only on this path, so it may stay null while performClickOnTarget
                // is false.
                if (performClickOnTarget) {
                    target.view.performClick();
                }
                dismiss();
            } else if (dismissOnTouch) {
                dismiss();
            }
        }
        return true;
    }
}
