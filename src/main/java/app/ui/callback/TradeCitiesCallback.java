/*
 * Handles the province list response for the trade search screen. On failure it dismisses the
 * loading dialog and toasts the message. On success it stores the provinces, inserts a nationwide
 * entry, presets a fixed province and city as the selection, and starts a trade search.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.CityDO;
import com.brilavio.lubantuoke.api.ProvinceDO;
import com.brilavio.lubantuoke.ui.TradeSearchActivity;
import com.brilavio.lubantuoke.ui.fragment.TradeSelectCityFragment;

import app.common.ToastUtil;
import app.ui.dialog.TextLoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class TradeCitiesCallback implements Api.Callback{


    public final TextLoadingDialog dialog;
    public final TradeSearchActivity activity;

    public TradeCitiesCallback(TradeSearchActivity activity, TextLoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFial(int errorCode, String errorMessage) {
        dialog.dismiss();
        ToastUtil.showToast(errorMessage);
    }

    @Override
    public void onSuccess(Object data) {
        // The cast checks only that data is a List; the element types are not checked here.
        List<ProvinceDO> list = (List<ProvinceDO>)data;
        dialog.dismiss();
        activity.provinceList=list;
        TradeSelectCityFragment cityFragment = activity.cityFragment;
        // activity.provinceList and cityFragment.provinces now refer to the same list object, so
        // inserting the nationwide entry at index 0 below shows up through both.
        cityFragment.provinces = list;
        //添加全国
        ProvinceDO china = new ProvinceDO();
        china.province = "全国";
        china.province_code = "00";// 自定义全国code
        china.listCity = new ArrayList<>();
        cityFragment.provinces.add(0,china);

        // 默认选中江苏省徐州市
        ProvinceDO province = new ProvinceDO();
        activity.province = province;
        province.province = "江苏省";
        province.province_code = "32";
        CityDO city = new CityDO();
        activity.city = city;
        city.city = "徐州市";
        city.city_code = "516";
        activity.selectCityView.setText(activity.province.province + ">" + activity.city.city);
        // searchTrade runs only after province and city are set and the selection label is
        // updated.
        activity.searchTrade();
        ToastUtil.showToast("江苏省徐州市");
    }
}
