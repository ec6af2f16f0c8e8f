/*
 * Runs a nationwide trade search city by city. For each city of each province it updates the
 * dialog text, calls the search API synchronously with the keyword and priority, and on success
 * records the city name and posts the results into the list. foundCities is shared with the
 * UI-thread runnables and grows as results arrive.
 */
package app.ui.callback;

import android.widget.TextView;

import com.privevia.network.api.smart.ApiResult;
import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.CityDO;
import com.brilavio.lubantuoke.api.PageResultDO;
import com.brilavio.lubantuoke.api.ProvinceDO;
import com.brilavio.lubantuoke.api.TradeDataDO;
import com.brilavio.lubantuoke.ui.TradeSearchActivity;

import app.company.dialog.SearchingDialog;
import app.common.ToastUtil;
import app.common.util.ThreadUtil2;

/**
 * 全国搜索后台任务：遍历省→城市，循环请求API
 */
public class NationwideSearchTask implements Runnable {
	public final TradeSearchActivity activity;
	public final SearchingDialog dialog;
	public final StringBuilder foundCities;

	public NationwideSearchTask(TradeSearchActivity activity, SearchingDialog dialog, StringBuilder foundCities) {
		this.activity = activity;
		this.dialog = dialog;
		this.foundCities = foundCities;
	}

	@Override
	public void run() {
		// Runs on a background thread; all UI changes below are handed off through
		// ThreadUtil2.runOnUiThread.
		int pos =0;
		for (ProvinceDO provinceDO : activity.provinceList) {
			ToastUtil.showToast("正在搜索全国370个省/直辖市/自治区");
			for (CityDO cityDO : provinceDO.listCity) {
				// When TradeSearchActivity.isVipUser is true, the task returns at once after a
				// toast, so dismiss is not reached.
				if(TradeSearchActivity.isVipUser) {
					ToastUtil.showToast("共搜索了"+pos+"个城市");
					return;
				}
				// 更新搜索状态
				ThreadUtil2.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						String message = "已经搜索了："+ foundCities.toString()+"\n正在搜索["+provinceDO.province+cityDO.city+"]...";
						TextView messageView = dialog.messageView;
						if (messageView != null) {
							messageView.setText(message);
						}
					}
				});

				Api api = new Api();
				// The call blocks until the response arrives, so this loop must stay off the main
				// thread. The city code becomes text through string concatenation.
				ApiResult<PageResultDO<TradeDataDO>> result = api.searchTradeDataSync(
						activity.subTrade.keyword,
						activity.subTrade.search_priority,
						provinceDO.province,
						provinceDO.province_code,
						cityDO.city,
						"" + cityDO.city_code,
						"",
						""
				);

				if (result.isSuccess()) {
					PageResultDO<TradeDataDO> data = result.data;
					// Appending to foundCities happens on the UI thread, which is the same thread
					// that reads it for the dialog text. AddResultsTask is then posted again
					// instead of being run directly.
					ThreadUtil2.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							foundCities.append(cityDO.city).append("、");
							ThreadUtil2.runOnUiThread(new AddResultsTask(activity.adapter, data.list));
						}
					});
				}
			}
			// pos increases once per province, after all of that province's cities have been
			// searched.
			pos++;
		}
		dialog.dismiss();
		ToastUtil.showToast("全国搜索完成，共搜索了"+pos+"个城市");
	}
}
