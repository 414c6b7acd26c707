/*
 * Renders a rounded number badge and keeps it aligned with a target view by rewrapping that target
 * in the view tree at construction. Numbers go through one shared format with at most two
 * decimals, and increment reads the current text back as the running total.
 */
package com.lorrelin.repast.zbwrepast.ipad.MyUnit;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * 角标：贴在目标控件右上角的小数字。构造时把目标控件放进一个 FrameLayout（占用目标原来的位置和布局参数），
 * 角标叠在其右上角。show() 之前不显示。
 */
public class MyBadgeView extends TextView {

    /**
     * Drops trailing zeros and keeps at most two decimals, e.g. 3.0 shows as 3 and 2.456 as 2.46.
     */
    private static final DecimalFormat NUMBER_FORMAT = new DecimalFormat("#0.##");

    private final GradientDrawable background = new GradientDrawable();

    public MyBadgeView(Context context, View target) {
        super(context);
        setGravity(Gravity.CENTER);
        // Converts 4 dp to pixels; on a density-2 screen that gives 8 px side padding and, below,
        // a 16 px corner radius.
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        background.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        setBackground(background);
        setVisibility(View.GONE);
        ViewGroup parent = (ViewGroup) target.getParent();
        // With no parent the badge is never attached, so show() makes it visible but it never
        // appears on screen.
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            // Removed first because a view can have only one parent; the container then takes its
            // index and layout params so siblings keep their order.
            parent.removeView(target);
            FrameLayout container = new FrameLayout(context);
            parent.addView(container, index, targetParams);
            container.addView(target, new FrameLayout.LayoutParams(targetParams.width, targetParams.height));
            container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        }
    }

    public void setBadgeBackgroundColor(int color) {
        background.setColor(color);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    /**
     * 在当前显示的数字上加 n（n 可为负数或小数）；当前文字不是数字时按 0 计。
     */
    public void increment(double n) {
        double current;
        try {
            // The displayed text is the only stored count, e.g. showing 2 and adding 1.5 gives
            // 3.5.
            current = Double.parseDouble(getText().toString());
        } catch (NumberFormatException e) {
            current = 0;
        }
        increment2(current + n);
    }

    /**
     * 直接显示总数 total
     */
    public void increment2(double total) {
        setText(NUMBER_FORMAT.format(total));
    }
}
