/*
 * Click handler for one letter in a fast-scroller hint panel. It passes the panel's current letter
 * and this hint's letter to the hint listener. A null listener makes the click do nothing.
 */
package app.contact;

import android.view.View;

import com.privevia.assemble.contact.ContactFastScrollerHint;

public class HintItemClickListener implements View.OnClickListener {
    public final ContactFastScrollerHint.HintPanel.HintView owner;
    public final ContactFastScrollerHint.OnHintClickListener listener;
    public final String letter;

    public HintItemClickListener(ContactFastScrollerHint.HintPanel.HintView owner, ContactFastScrollerHint.OnHintClickListener listener, String letter) {
        this.owner = owner;
        this.listener = listener;
        this.letter = letter;
    }

    @Override
    public void onClick(View v) {
        ContactFastScrollerHint.OnHintClickListener l = listener;
        if (l != null) {
            // The panel's letter goes first as aboveLetter and this hint's letter second as the
            // target.
            l.onHintClick(owner.panel.letter, this.letter);
        }
    }
}
