/*
 * Removes one chosen number from SelectNumberAdapter when tapped and refreshes the list. It shows
 * the activity's hintText once no numbers remain.
 */
package app.ui.callback;

import android.view.View;

import com.brilavio.lubantuoke.ui.MobilePrettyNumActivity;

public final class RemoveItemClickListener implements View.OnClickListener {
    public final MobilePrettyNumActivity.SelectNumberAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        MobilePrettyNumActivity.SelectNumberAdapter selectNumberAdapter = this.adapter;
        int i = this.position;
        selectNumberAdapter.selectedNumbers.remove(i);
        selectNumberAdapter.notifyDataSetChanged();
        if (selectNumberAdapter.selectedNumbers.size() == 0) {
            // 0 is View.VISIBLE. For example, removing the only remaining number leaves size 0, so
            // the hint reappears.
            selectNumberAdapter.outerActivity.hintText.setVisibility(0);
        }
    }

    public RemoveItemClickListener(MobilePrettyNumActivity.SelectNumberAdapter selectNumberAdapter, int i) {
        this.adapter = selectNumberAdapter;
        this.position = i;
    }
}
