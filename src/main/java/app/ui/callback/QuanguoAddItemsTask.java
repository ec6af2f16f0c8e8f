/*
 * Prepends a batch of map-info rows to the list adapter, redraws the list, and updates the
 * activity's total label depending on VIP status.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.api.MapInfoPageDO;
import com.brilavio.lubantuoke.ui.QuanguoActivity;

import app.helper.UserUtils;
import app.api.StringHelper;

import java.util.List;

public class QuanguoAddItemsTask implements Runnable{

    public final QuanguoActivity.ListAdapter adapter;

    public final List<MapInfoPageDO.MapInfoDO> list;

    public QuanguoAddItemsTask(QuanguoActivity.ListAdapter adapter, List<MapInfoPageDO.MapInfoDO> list) {
        this.adapter = adapter;
        this.list = list;
    }

    @Override
    public void run() {
        list.size();
        // addAll at index 0 places the batch before the existing rows and keeps its own order:
        // existing [C] plus batch [A, B] gives [A, B, C].
        adapter.dataList.addAll(0,list);
        adapter.notifyDataSetChanged();
        // VIP users see the adapter's full item count rather than the batch size, and other users
        // see a fixed notice instead of any count.
        if(UserUtils.isVip()){
            adapter.activity.tvTotalSize.setText(StringHelper.newBuilder("采集到").append(adapter.activity.adapter.getItemCount()).append("条数据").toString());
        }else{
            adapter.activity.tvTotalSize.setText("非会员仅展示部分数据");
        }
    }
}
