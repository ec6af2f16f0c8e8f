/*
 * Links the alphabet side bar of the contact selection screen to its recycler list. When the bar
 * reports a letter, the list jumps to that letter's position and the fast-scroller hint panel
 * appears with hints the adapter gives for that letter. Tapping a hint jumps the list to the
 * hint's letter.
 */
package app.contact;

import android.graphics.Typeface;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.privevia.assemble.contact.ContactFastScrollerHint;
import com.privevia.assemble.contact.ContactSelectActivity;
import com.privevia.assemble.contact.SlideBarIconFontView;

import java.util.List;

public class ContactSelectSlideBarListener implements SlideBarIconFontView.FlipListener {
    public final ContactSelectActivity activity;

    public ContactSelectSlideBarListener(ContactSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFlip(int index, final String s, Typeface typeface, float textSize) {

        int position = activity.adapter.getPositionForLetter(s);
        if (index != -1) {
            // The cast requires the list to use a LinearLayoutManager. Any other manager throws
            // ClassCastException here.
            LinearLayoutManager layoutManager = (LinearLayoutManager) activity.recyclerView.getLayoutManager();
            // An offset of 0 puts the target row at the top edge of the list.
            layoutManager.scrollToPositionWithOffset(position, 0);
        }

        activity.fastScroller.setVisibility(View.VISIBLE);
        // bringToFront keeps the hint panel drawn above the list it overlays.
        activity.fastScroller.bringToFront();


        final List<String> hints = activity.adapter.getHints(s);

        activity.fastScroller.show(s, null, hints, new ContactFastScrollerHint.OnHintClickListener() {
            @Override
            public void onHintClick(String aboveLetter, String targetLetter) {

                int position = activity.adapter.getPositionForLetter(targetLetter);
                // A hint letter for which the adapter returns -1 leaves the scroll position
                // unchanged.
                if (position != -1) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) activity.recyclerView.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
    }

    @Override
    public void onFlipEnd() {

    }
}
