/*
 * Draws a hairline under each contact row, running from the left padding plus a 16dp inset to the
 * right padding. getItemOffsets and onDraw both ask isContactRow, so space is reserved exactly
 * where a line is drawn. The line sits in that space, just below the row.
 */
package com.privevia.assemble.contact;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Thin line under every contact row, indented like the row's text; headers get none.
 */
public class ContactDivider extends RecyclerView.ItemDecoration {
    public final Paint paint = new Paint();
    public final int height;
    public final int inset;

    public ContactDivider(Context context) {
        paint.setColor(Color.parseColor("#EEEEEE"));
        // Half a dp, truncated, but never 0. At density 1, dp(1) is 1 and 1/2 is 0, so the height
        // is 1px. At density 3, 3/2 gives 1px.
        height = Math.max(1, ContactAdapter.dp(context, 1) / 2);
        inset = ContactAdapter.dp(context, 16);
    }

    public boolean isContactRow(View child, RecyclerView parent) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
        // Judged by holder class, not adapter position, so it also works for a child view that is
        // being laid out or animated.
        return holder instanceof ContactAdapter.ContactHolder;
    }

    @Override
    public void getItemOffsets(@NonNull android.graphics.Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (isContactRow(view, parent)) {
            outRect.set(0, 0, 0, height);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!isContactRow(child, parent)) {
                continue;
            }
            // The gap from getItemOffsets starts at the child's bottom, so the line fills exactly
            // that gap.
            int top = child.getBottom();
            canvas.drawRect(parent.getPaddingLeft() + inset, top, right, top + height, paint);
        }
    }
}
