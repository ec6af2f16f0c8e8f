/*
 * A horizontal row holding a small spinner and a line of grey text, whose content and visibility
 * follow one status value. setStatus is the only place that changes them. It records the status,
 * makes the footer clickable only for the error state, and sets spinner and text for each case. A
 * new footer starts hidden and takes no space until a list gives it a status.
 */
package com.privevia.assemble.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Footer under a refresh list. The status ints are the ones the lists pass to setFooterStatus:
 * 1 loading, 2 hidden (more pages may follow), 3 no more data, 4 load failed (tap to retry).
 */
public class RefreshFooterView extends LinearLayout {
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_HIDDEN = 2;
    public static final int STATUS_NO_MORE = 3;
    public static final int STATUS_ERROR = 4;

    /**
     * Marker for whoever handles a tap on the footer; FooterClickListener reads it.
     */
    public interface OnFooterClickListener {
    }

    public OnFooterClickListener onFooterClickListener;
    /**
     * The last value passed to setStatus, including numbers outside the four constants.
     */
    public int status;
    public ProgressBar progressBar;
    public TextView textView;

    public RefreshFooterView(Context context) {
        this(context, null);
    }

    public RefreshFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        // LinearLayout params. When the footer is a list row, the refresh adapter replaces them
        // with RecyclerView.LayoutParams.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(Color.parseColor("#999999"));
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Half the 12dp padding, so 6dp between the spinner and the text.
        textParams.leftMargin = padding / 2;
        addView(textView, textParams);
        setStatus(STATUS_HIDDEN);
    }

    public void setStatus(int status) {
        this.status = status;
        // Only a failed load can be retried by a tap.
        setClickable(status == STATUS_ERROR);
        switch (status) {
            case STATUS_LOADING:
                setVisibility(View.VISIBLE);
                // Shown again here, because the no-more and error cases hide it.
                progressBar.setVisibility(View.VISIBLE);
                textView.setText("正在加载...");
                break;
            case STATUS_NO_MORE:
                setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                textView.setText("没有更多数据了");
                break;
            case STATUS_ERROR:
                setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                textView.setText("加载失败，点击重试");
                break;
            // STATUS_HIDDEN and any unlisted number end here. The whole footer is GONE, its
            // children are left as they were, and it is not clickable.
            default:
                setVisibility(View.GONE);
                break;
        }
    }
}
