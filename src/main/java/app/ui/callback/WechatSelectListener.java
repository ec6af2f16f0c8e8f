/*
 * Turns the WeChat official account selector's choice into a company search filter. A selected
 * item becomes a Social entry named "微信公众号" with condition "have" and the item's desc and value in
 * filterParamJsonDO.wechat; no selection sets it to null.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.api.FilterParamJsonDO;
import com.brilavio.lubantuoke.ui.CompanySearchActivity;
import com.brilavio.lubantuoke.ui.widget.SingleSelectView;

/**
 * 微信公众号筛选变更
 */
public class WechatSelectListener implements SingleSelectView.SingleSelectChangeListener {
	public final CompanySearchActivity activity;

	public WechatSelectListener(CompanySearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelectChanged() {
		SingleSelectView.SingleSelectItem selectItem = activity.wechatSelectView.getSelectItem();
		if (selectItem != null) {
			// Each change builds a fresh Social object, so the previous entry is replaced rather
			// than edited.
			FilterParamJsonDO.Social wechatSocial = new FilterParamJsonDO.Social();
			wechatSocial.name = "微信公众号";
			wechatSocial.condition = "have";
			wechatSocial.desc = selectItem.desc;
			wechatSocial.value = selectItem.value;
			activity.filterParamJsonDO.wechat = wechatSocial;
		} else
			activity.filterParamJsonDO.wechat = null;
	}
}
