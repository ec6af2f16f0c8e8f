/*
 * Handles the search button on QuanguoActivity. Fast repeat clicks are dropped with a notice, and
 * while collecting is set a click only sets enabled. Otherwise it checks the selection: nothing
 * chosen asks for a province, and an empty keyword asks for one. A user who is not a long-term
 * member gets a membership prompt when pending is set or no city is chosen. A valid search sets
 * collecting, gathers district adcodes for the chosen scope, and runs a CollectDataTask with them
 * on ThreadUtil2's executor.
 */
package app.ui.callback;

import android.text.TextUtils;
import android.view.View;

import com.brilavio.lubantuoke.api.ProvinceGaodeDO;
import com.brilavio.lubantuoke.ui.QuanguoActivity;
import com.brilavio.lubantuoke.ui.QuanguoSelectCityActivity;

import app.helper.UserUtils;
import app.common.ToastUtil;
import app.kit.common.click.ClickFilter;
import app.common.util.ThreadUtil2;
import lib.common.base.widget.dialog.MessageDialog;

import java.util.ArrayList;

public class QuanguoSearchClickListener implements View.OnClickListener {
    public final QuanguoActivity activity;

    public QuanguoSearchClickListener(QuanguoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The check comes before any state change, so a rejected click leaves the activity
        // untouched.
        if (ClickFilter.isFastClick()) {
            ToastUtil.showToast("不允许快速点击");
            return;
        }
        ToastUtil.hideKeyboard(activity.activity);
        // While collecting is true no new task starts; the click only sets enabled. Every other
        // path clears enabled before validating.
        if (activity.collecting) {
            activity.enabled = true;
        } else {
            activity.enabled = false;
            // Neither a single province nor the static QuanguoSelectCityActivity.id list is set,
            // so there is nothing to search.
            if (activity.province == null && (QuanguoSelectCityActivity.id == null)) {
                ToastUtil.showToast("请选择省份");
            } else if (!UserUtils.isLongVip() && activity.pending) {
                ToastUtil.showToast("请选择城市");
                MessageDialog dialog = new MessageDialog(activity.activity);
                String source = "温馨提示";
                dialog.title = source;
                source = "永久会员可以按照 “全国” 搜索，普通会员请按照 “城市” 搜索！";
                dialog.message = source;
                dialog.negativeText = "重新选择城市";
                dialog.negativeListener = new DismissDialogListener2(activity);
                dialog.positiveText = "开通永久会员";
                dialog.positiveListener = new VipDialogClickListener(activity);
                dialog.show();
            } else if (!UserUtils.isLongVip() && activity.city == null) {
                ToastUtil.showToast("请选择城市");
                MessageDialog dialog = new MessageDialog(activity.activity);
                String source = "温馨提示";
                dialog.title = source;
                source = "永久会员可以按照 “省” 搜索，普通会员请按照 “城市” 搜索！";
                dialog.message = source;
                dialog.negativeText = "重新选择城市";
                dialog.negativeListener = new QuanguoDismissListener(activity);
                dialog.positiveText = "开通永久会员";
                dialog.positiveListener = new QuanguoVipPromptListener(activity);
                dialog.show();
            } else {
                String keyword = activity.etKeyword.getText().toString();
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtil.showToast("请输入关键词");
                } else {
                    // Setting collecting here makes later clicks take the collecting branch, so
                    // repeated clicks don't start another task while it stays true.
                    activity.collecting = true;
                    activity.updateCollectButton();

                    // 配置所有区县地址
                    ArrayList<String> adcodes = new ArrayList<>();
                    // County chosen: only that county's adcode is searched.
                    if (activity.province != null && activity.city != null && activity.county != null) {//全县城
                        adcodes.add(activity.county.adcode);
                    }
                    // City without county: every district under the city is added, or the city's
                    // own adcode when it has no districts. A city with 3 districts adds 3 codes;
                    // one with an empty list adds 1.
                    if (activity.province != null && activity.city != null && activity.county == null) {//全城市
                        if (activity.city.list != null && activity.city.list.size() > 0) {
                            for (int i = 0; i < activity.city.list.size(); i++) {
                                adcodes.add(activity.city.list.get(i).adcode);
                            }
                        } else {
                            adcodes.add(activity.city.adcode);
                        }
                    }
                    // Province only: the same per-city rule is applied to each city of the
                    // province, skipping null entries.
                    if (activity.province != null && activity.city == null && activity.county == null) {//全省
                        for (ProvinceGaodeDO.City eachCity : activity.province.list) {
                            if (eachCity == null) {
                                continue;
                            }
                            if (eachCity.list != null && eachCity.list.size() > 0) {
                                for (int i = 0; i < eachCity.list.size(); i++) {
                                    adcodes.add(eachCity.list.get(i).adcode);
                                }
                            } else {
                                adcodes.add(eachCity.adcode);
                            }
                        }
                    }
                    // These blocks are independent ifs, not else-ifs. With pending set, codes from
                    // every province in the static list are appended using the same per-city rule,
                    // on top of any added above.
                    if (activity.pending) {
                        for (ProvinceGaodeDO each : QuanguoSelectCityActivity.id) {
                            for (ProvinceGaodeDO.City eachCity : each.list) {
                                if (eachCity == null) {
                                    continue;
                                }
                                if (eachCity.list != null && eachCity.list.size() > 0) {
                                    for (int i = 0; i < eachCity.list.size(); i++) {
                                        adcodes.add(eachCity.list.get(i).adcode);
                                    }
                                } else {
                                    adcodes.add(eachCity.adcode);
                                }
                            }
                        }
                    }
                    // The toast shows the number of codes gathered, e.g. a province of 4 cities
                    // with 5 districts each gives 20.
                    ToastUtil.showToast(new StringBuilder("正在搜索")
                            .append(adcodes.size())
                            .append("个区县")
                            .toString());
                    // 子线程开始收集数据
                    Runnable collectTask = new CollectDataTask(activity, adcodes, keyword);
                    // Collection runs on the static executor so the click returns at once; the
                    // task gets the activity, the code list and the keyword.
                    ThreadUtil2.executor.execute(collectTask);
                }
            }
        }
    }
}
