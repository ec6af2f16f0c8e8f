/*
 * Gives a fast-scroller hint view a rounded-rectangle outline, inset by density-scaled margins,
 * with the corner radius tied to the inset width.
 */
package app.contact;

import android.graphics.Outline;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.privevia.assemble.contact.ContactFastScrollerHint;

public class RoundOutlineProvider extends ViewOutlineProvider {

        public final ContactFastScrollerHint hint;

        public RoundOutlineProvider(ContactFastScrollerHint hint) {
            this.hint = hint;
        }

        @Override
        public void getOutline(View view, Outline outline) {
            int w = view.getWidth();
            int h = view.getHeight();
            DisplayMetrics metrics =  hint.getResources().getDisplayMetrics();
            int leftMargin = (int) (5.0F * metrics.density);
            int bottomMargin = (int) (15.0F * metrics.density);
            // Example at density 2 with a 100x120 view: leftMargin 10, bottomMargin 30, radius
            // (100 - 30) / 2 = 35. The rectangle spans x 10 to 80 and y 0 to 90. Its width of 70
            // equals twice the radius, so the top and bottom ends are fully round.
            float radius = (w - (3 * leftMargin)) / 2f;

            outline.setRoundRect(leftMargin, 0, w - leftMargin * 2, h - bottomMargin, radius);
        }
    }
