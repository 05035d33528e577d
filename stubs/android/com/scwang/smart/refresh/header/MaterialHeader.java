package com.scwang.smart.refresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Stand-in for SmartRefreshLayout's MaterialHeader (its header package is not served): a header
 * on the served kernel that shows a spinner while it is pulled out and refreshing.
 */
public class MaterialHeader extends SimpleComponent implements RefreshHeader {
    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(size, size);
        lp.addRule(CENTER_IN_PARENT);
        addView(new ProgressBar(context), lp);
    }
}
