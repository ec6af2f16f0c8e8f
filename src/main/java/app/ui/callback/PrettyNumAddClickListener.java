/*
 * Plus-button handler for a remark number row. It hides the hint text, adds the row's number
 * string to the select adapter's selectedNumbers and refreshes the selection list.
 */
package app.ui.callback;

import android.view.View;

import com.brilavio.lubantuoke.ui.MobilePrettyNumActivity;

/**
 * 靓号-加号点击
 */
public class PrettyNumAddClickListener implements View.OnClickListener {
	public final MobilePrettyNumActivity.RemarkNumberAdapter owner;
	public final String text;

	public PrettyNumAddClickListener(MobilePrettyNumActivity.RemarkNumberAdapter owner, String str) {
		this.owner = owner;
		this.text = str;
	}

	@Override
	public void onClick(View v) {
		owner.activity.hintText.setVisibility(View.GONE);
		MobilePrettyNumActivity.SelectNumberAdapter selectAdapter = owner.activity.selectAdapter;
		selectAdapter.selectedNumbers.add(this.text);
		selectAdapter.notifyDataSetChanged();
	}
}
