/*
 * Confirms the province, city and county chosen in TradeSelectCityFragment and hands them to the
 * TradeSearchActivity behind the fragment's listener. It builds a breadcrumb label and writes the
 * label and the three selections into the activity. It then dismisses the city fragment and starts
 * either a normal searchTrade or a background nationwide search. The nationwide search is open
 * only to lifetime VIP users. With nothing selected, it only shows a toast.
 */
package app.fragment.listener;

import android.view.View;

import com.brilavio.lubantuoke.api.CityDO;
import com.brilavio.lubantuoke.api.CountyDO;
import com.brilavio.lubantuoke.api.ProvinceDO;
import com.brilavio.lubantuoke.ui.TradeSearchActivity;
import com.brilavio.lubantuoke.ui.fragment.TradeSelectCityFragment;

import app.api.StringHelper;
import app.common.ToastUtil;
import lib.common.base.widget.dialog.MessageDialog;
import app.common.log.Logger;
import app.common.util.ThreadUtil2;
import app.company.dialog.SearchingDialog;
import app.helper.UserUtils;
import app.ui.callback.DismissDialogListener;
import app.ui.callback.NationwideSearchTask;
import app.ui.callback.TradeCitySelectListener;
import app.ui.callback.TradeSearchPickerListener;
import app.ui.callback.TradeSearchVipListener;

public class CitySearchConfirmClickListener implements View.OnClickListener {

    public final TradeSelectCityFragment fragment;

    public CitySearchConfirmClickListener(TradeSelectCityFragment tradeSelectCityFragment) {
        fragment = tradeSelectCityFragment;
    }

    @Override
    public void onClick(View v) {
        TradeSelectCityFragment tradeSelectCityFragment = fragment;
        // With a null listener the click does nothing, not even the toast.
        TradeSelectCityFragment.CitySelectListener citySelectListener = tradeSelectCityFragment.listener;
        if (citySelectListener != null) {
            ProvinceDO provinceDO = tradeSelectCityFragment.selectedProvince;
            CityDO cityDO = tradeSelectCityFragment.selectedCity;
            CountyDO countyDO = tradeSelectCityFragment.selectedCounty;
            // The listener must be a TradeCitySelectListener, because its activity field is used
            // below.
            TradeCitySelectListener tradeCitySelectListener = (TradeCitySelectListener) citySelectListener;
            if (provinceDO != null || cityDO != null || countyDO != null) {
                // Label example: province A and city B with no county gives "A > B". With only a
                // city selected, the label starts with " > ".
                StringBuilder sb = new StringBuilder();
                if (provinceDO != null) {
                    sb.append(provinceDO.province);
                }
                if (cityDO != null) {
                    sb.append(" > ");
                    sb.append(cityDO.city);
                }
                if (countyDO != null) {
                    sb.append(" > ");
                    sb.append(countyDO.county);
                }
                Logger.log("setOnSelectResultListener:" + sb.toString());
                TradeSearchActivity tradeSearchActivity = tradeCitySelectListener.activity;
                tradeSearchActivity.selectCityView.setText(sb);
                TradeSearchActivity.dismissCityFragment(tradeCitySelectListener.activity);
                TradeSearchActivity tradeSearchActivity2 = tradeCitySelectListener.activity;
                // All three selections are stored here, even null ones. The nationwide branch
                // below then clears province again.
                tradeSearchActivity2.province = provinceDO;
                tradeSearchActivity2.city = cityDO;
                tradeSearchActivity2.county = countyDO;
                // Province code "00" selects a nationwide search
                if (provinceDO != null && "00".equals(provinceDO.province_code)) {
                    TradeSearchActivity tradeSearchActivity3 = tradeCitySelectListener.activity;
                    // In the nationwide case the activity keeps no province, while city and county
                    // keep the values set above.
                    tradeSearchActivity3.province = null;
                    // A user who is not a lifetime VIP gets a dialog whose buttons use
                    // TradeSearchVipListener and DismissDialogListener, and no search starts.
                    if (!UserUtils.isLongVip()) {
                        MessageDialog messageDialog = new MessageDialog(tradeSearchActivity3.activity);
                        messageDialog.title = "搜索全国";
                        messageDialog.message = "请开通永久会员后使用全国搜索的功能";
                        TradeSearchVipListener tradeSearchVipListener = new TradeSearchVipListener(tradeSearchActivity3);
                        messageDialog.positiveText = "开通会员";
                        messageDialog.positiveListener = tradeSearchVipListener;
                        DismissDialogListener dismissDialogListener = new DismissDialogListener(tradeSearchActivity3);
                        messageDialog.negativeText = "暂不开通";
                        messageDialog.negativeListener = dismissDialogListener;
                        messageDialog.show();
                        return;
                    }
                    // The static isVipUser flag is set to false before the nationwide search
                    // begins.
                    TradeSearchActivity.isVipUser = false;
                    SearchingDialog searchingDialog = new SearchingDialog(tradeSearchActivity3.activity);
                    // The dialog title joins a fixed prefix to the activity's subTrade title.
                    searchingDialog.title = StringHelper.newBuilder("全国").append(tradeSearchActivity3.subTrade.title).toString();
                    searchingDialog.listener = new TradeSearchPickerListener(tradeSearchActivity3);
                    searchingDialog.show();
                    StringBuilder resultSb = new StringBuilder();
                    // The old results are cleared and the count view shows searching text before
                    // NationwideSearchTask is queued. The task runs on ThreadUtil2.executor with
                    // the dialog and an empty StringBuilder.
                    tradeSearchActivity3.adapter.clear();
                    tradeSearchActivity3.dataCountView.setText("搜索中");
                    ThreadUtil2.executor.execute(new NationwideSearchTask(tradeSearchActivity3, searchingDialog, resultSb));
                    return;
                }
                // Any other province runs the activity's normal searchTrade after the fields above
                // are stored.
                tradeCitySelectListener.activity.searchTrade();
                return;
            }
            // Reached only when province, city and county are all null.
            ToastUtil.showToast("请选择城市");
        }
    }
}
