/*
 * Adds a 60dp bottom offset to the last adapter row only, header or contact.
 */
package com.privevia.assemble.contact;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Room under the last row, so the confirm button shown over the list does not hide it.
 */
public class ContactBottomSpaceDivider extends RecyclerView.ItemDecoration {
    public static final int SPACE_DP = 60;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed reports NO_POSITION and is skipped. The last row is judged against
        // state's item count, not the number of children on screen.
        if (position != RecyclerView.NO_POSITION && position == state.getItemCount() - 1) {
            outRect.bottom = ContactAdapter.dp(view.getContext(), SPACE_DP);
        }
    }
}
