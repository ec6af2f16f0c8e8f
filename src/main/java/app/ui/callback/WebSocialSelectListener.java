/*
 * Turns the website selector's choice into a company search filter. A selected item becomes a
 * Social entry named "官网" with condition "have" and the item's desc and value, stored in
 * filterParamJsonDO.web; when nothing is selected, that filter is cleared.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.api.FilterParamJsonDO;
import com.brilavio.lubantuoke.ui.CompanySearchActivity;
import com.brilavio.lubantuoke.ui.widget.SingleSelectView;

/**
 * 官网社交筛选变更
 */
public class WebSocialSelectListener implements SingleSelectView.SingleSelectChangeListener {
	public final CompanySearchActivity activity;

	public WebSocialSelectListener(CompanySearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelectChanged() {
		SingleSelectView.SingleSelectItem selectItem = activity.webSelectView.getSelectItem();
		if (selectItem != null) {
			// A new Social object is created on every change, so an earlier entry is replaced
			// rather than edited.
			FilterParamJsonDO.Social webSocial = new FilterParamJsonDO.Social();
			webSocial.name = "官网";
			webSocial.condition = "have";
			webSocial.desc = selectItem.desc;
			webSocial.value = selectItem.value;
			activity.filterParamJsonDO.web = webSocial;
		} else
			activity.filterParamJsonDO.web = null;
	}
}
