/*
 * Turns the Weibo selector's choice into a company search filter. A selected item becomes a Social
 * entry named "微博" with condition "have" and the item's desc and value in filterParamJsonDO.weibo;
 * no selection clears it.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.api.FilterParamJsonDO;
import com.brilavio.lubantuoke.ui.CompanySearchActivity;
import com.brilavio.lubantuoke.ui.widget.SingleSelectView;

/**
 * 微博筛选变更
 */
public class WeiboSelectListener implements SingleSelectView.SingleSelectChangeListener {
	public final CompanySearchActivity activity;

	public WeiboSelectListener(CompanySearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelectChanged() {
		SingleSelectView.SingleSelectItem selectItem = activity.weiboSelectView.getSelectItem();
		if (selectItem != null) {
			// A new Social object is made on every change, which replaces the previous entry
			// instead of editing it.
			FilterParamJsonDO.Social weiboSocial = new FilterParamJsonDO.Social();
			weiboSocial.name = "微博";
			weiboSocial.condition = "have";
			weiboSocial.desc = selectItem.desc;
			weiboSocial.value = selectItem.value;
			activity.filterParamJsonDO.weibo = weiboSocial;
		} else
			activity.filterParamJsonDO.weibo = null;
	}
}
