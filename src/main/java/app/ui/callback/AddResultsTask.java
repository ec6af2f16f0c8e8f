/*
 * Runnable that puts a batch of search results at the top of the trade search list, refreshes the
 * list and rewrites the result count label.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.ui.TradeSearchActivity;

import java.util.List;

/**
 * 搜索结果添加任务
 */
public class AddResultsTask implements Runnable {

	public final TradeSearchActivity.ListAdapter adapter;
	public final List items;

	public AddResultsTask(TradeSearchActivity.ListAdapter adapter, List items) {
		this.adapter = adapter;
		this.items = items;
	}

	@Override
	public void run() {
		items.size();
		// Index 0 places each new batch ahead of the rows already shown.
		adapter.dataList.addAll(0, items);
		adapter.notifyDataSetChanged();
		// The count is read from the activity's adapter after the insert has been made.
		adapter.activity.dataCountView.setText(new StringBuilder("搜索到").append(adapter.activity.adapter.getItemCount()).append("条数据").toString());
	}

}
