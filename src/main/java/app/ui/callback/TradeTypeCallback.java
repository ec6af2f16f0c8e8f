/*
 * Handles the trade category list request. On failure the status text is shown in a toast, on
 * success the list goes to the activity's adapter, and the loading dialog is dismissed in both
 * cases.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.TradeDO;
import com.brilavio.lubantuoke.ui.TradeTypeListActivity;

import app.ui.dialog.TextLoadingDialog;
import app.common.ToastUtil;

import java.util.List;

/**
 * 行业分类列表请求回调
 */
public class TradeTypeCallback implements Api.Callback<List<TradeDO>> {
	
	public final TradeTypeListActivity activity;
	public final TextLoadingDialog loading;

	public TradeTypeCallback(TradeTypeListActivity activity, TextLoadingDialog loading) {
		this.activity = activity;
		this.loading = loading;
	}

	@Override
	public void onFial(int statuscode, String status) {
		ToastUtil.showToast(status);
		loading.dismiss();
	}

	@Override
	public void onSuccess(List data) {
		loading.dismiss();
		activity.adapter.setDataList(data);
	}
}
