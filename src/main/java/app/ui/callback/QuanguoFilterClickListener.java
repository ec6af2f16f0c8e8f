/*
 * Keeps only the collected places with a number that UserUtils.isPhoneNumber accepts, and replaces
 * the adapter's data with them. It then updates the count label: members see how many rows were
 * kept, others see a notice that only part of the data is shown.
 */
package app.ui.callback;

import android.text.TextUtils;
import android.view.View;

import com.brilavio.lubantuoke.api.MapInfoPageDO;
import com.brilavio.lubantuoke.ui.QuanguoActivity;

import app.api.StringHelper;
import app.helper.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 采集全国筛选点击事件回调
 */
public class QuanguoFilterClickListener implements View.OnClickListener {
    private final QuanguoActivity activity;

    public QuanguoFilterClickListener(QuanguoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Filters whatever the adapter currently holds, so a second click filters the already
        // filtered list and the removed rows are not kept here.
        List<MapInfoPageDO.MapInfoDO> alllist= activity.adapter.dataList;
        ArrayList<MapInfoPageDO.MapInfoDO> filterList = new ArrayList<>();
        // Places with an empty tel field are dropped. The break after the first accepted entry
        // adds each place at most once, so with 'x;y' where both are accepted, the place appears
        // once.
        for (MapInfoPageDO.MapInfoDO item : alllist) {
            String phones = item.tel;
            if(TextUtils.isEmpty(phones)){
                continue;
            }
            String[] split = phones.split(";");
            for (String s : split) {
                if(UserUtils.isPhoneNumber(s)){
                    filterList.add(item);
                    break;
                }
            }
        }
        activity.adapter.setDataList(filterList);
        if(UserUtils.isVip()){
            activity.tvTotalSize.setText(StringHelper.newBuilder("采集到").append(activity.adapter.getItemCount()).append("条数据").toString());
        } else {
            activity.tvTotalSize.setText("非会员仅展示部分数据");
        }
    }
}
