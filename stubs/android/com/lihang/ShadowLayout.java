package com.lihang;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for com.lihang's ShadowLayout (not served): a FrameLayout on a plain white rounded
 * background (unless the layout gives one), no shadow.
 */
public class ShadowLayout extends FrameLayout {
    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xFFFFFFFF);
            bg.setCornerRadius(12 * getResources().getDisplayMetrics().density);
            setBackground(bg);
        }
    }
}
