/*
 * Shows a draggable overlay button above other apps and reports taps to a listener. The
 * constructor inflates the layout, takes the window size from one child's layout width and height,
 * and prepares the window parameters; the caller must add this view to the WindowManager with
 * smallWindowParams before dragging works, since updateViewPosition calls updateViewLayout on it.
 * Touch handling records where the finger went down, moves the window as it drags, and treats a
 * release at exactly the press point as a click.
 */
package com.lorrelin.repast.zbwrepast.ipad.LinearLayout;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.lorrelin.repast.zbwrepast.ipad.MyUnit.ScreenUtils;

import java.lang.reflect.Field;

/**
 * 取餐叫号悬浮窗：可拖动，单击时回调 click()（MealNumCallService 由此打开叫号键盘）。
 */
public class MealNumCallFloatWindow extends LinearLayout {
    /**
     * Subtracted from every raw y so positions are measured from below the status bar; static, so
     * all instances share the last value read.
     */
    private static int statusBarHeight;
    private WindowManager windowManager;
    /**
     * Touch offset inside the view at ACTION_DOWN, kept so the window moves with the finger
     * instead of jumping its corner to it.
     */
    private float xInView;
    private float yInView;
    /**
     * Latest finger position on screen, status bar excluded, updated on each move.
     */
    private float xInScreen;
    private float yInScreen;
    /**
     * Screen position at ACTION_DOWN, compared on ACTION_UP to tell a click from a drag.
     */
    private float xDownInScreen;
    private float yDownInScreen;
    private OnClickListener listener;

    public WindowManager.LayoutParams smallWindowParams;
    public int viewWidth, viewHeight;

    /**
     * layoutId is inflated into this view. The child named by viewId must have a fixed layout width
     * and height, because those become the overlay window size.
     */
    public MealNumCallFloatWindow(Context context, int layoutId, int viewId) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(layoutId, this);
        View view = findViewById(viewId);
        // Layout params hold -2 for wrap_content and -1 for match_parent, and those raw values
        // would become the window size.
        viewWidth = view.getLayoutParams().width;
        viewHeight = view.getLayoutParams().height;
        statusBarHeight = getStatusBarHeight();

        smallWindowParams = new WindowManager.LayoutParams();
        // Android O and later reject TYPE_PHONE for app overlays and require
        // TYPE_APPLICATION_OVERLAY.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            smallWindowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            smallWindowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        smallWindowParams.format = PixelFormat.RGBA_8888;
        // The window never takes focus or key input, and touches outside its bounds pass through
        // to whatever lies beneath.
        smallWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // Top-left gravity makes x and y offsets from the screen's top-left corner, which
        // updateViewPosition relies on.
        smallWindowParams.gravity = Gravity.LEFT | Gravity.TOP;
        smallWindowParams.width = viewWidth;
        smallWindowParams.height = viewHeight;
        // 右边缘，屏幕高度的一半处，不与其他悬浮窗（四分之一处）重叠
        smallWindowParams.x = ScreenUtils.getScreenWidth(context);
        smallWindowParams.y = ScreenUtils.getScreenHeight(context) / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xInView = event.getX();
                yInView = event.getY();
                xDownInScreen = event.getRawX();
                yDownInScreen = event.getRawY() - statusBarHeight;
                break;
            case MotionEvent.ACTION_MOVE:
                xInScreen = event.getRawX();
                yInScreen = event.getRawY() - statusBarHeight;
                updateViewPosition();
                break;
            case MotionEvent.ACTION_UP:
                // 抬起点与按下点相同视为单击，否则是拖动
                if (xDownInScreen == event.getRawX() && yDownInScreen == event.getRawY() - statusBarHeight) {
                    // The comparison is exact, so a finger that shifts even one pixel between
                    // press and release counts as a drag and no click fires.
                    if (listener != null)
                        listener.click();
                }
                break;
            default:
                break;
        }
        // Returning true consumes every event, so this view receives the whole gesture through
        // ACTION_UP; the superclass is never called.
        return true;
    }

    /**
     * This window polls nothing, so it has no timer of its own; MealNumCallService calls this the
     * way the other services stop their windows' timers.
     */
    public static void MealNumCallTimerDestroy() {
    }

    /**
     * Invoked only from a release at the press point.
     */
    public interface OnClickListener {
        void click();
    }

    /**
     * Overloads View's setOnClickListener with this class's interface; View's own click listener
     * never fires because onTouchEvent does not call super.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    private void updateViewPosition() {
        // Subtracting the in-view offset keeps the touched point under the finger, e.g. a touch 20
        // px into the view at screen x 300 puts the window at x 280.
        smallWindowParams.x = (int) (xInScreen - xInView);
        smallWindowParams.y = (int) (yInScreen - yInView);
        windowManager.updateViewLayout(this, smallWindowParams);
    }

    /**
     * Reads the framework dimension by reflection; on any failure it prints the stack trace and
     * returns 0, so raw coordinates are then used unshifted.
     */
    private int getStatusBarHeight() {
        int height = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            height = getResources().getDimensionPixelSize((Integer) field.get(o));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return height;
    }
}
