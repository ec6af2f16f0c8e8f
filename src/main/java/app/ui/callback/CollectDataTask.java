/*
 * Runs off the UI thread to collect map search results for a keyword across a list of area codes.
 * For each code it requests pages synchronously from page 0 upward until a page comes back null or
 * empty. From each page it posts only the entries not already in the adapter to the UI thread.
 * activity.enabled is checked before each page, and the task stops early when it is true. At the
 * end it clears the collecting flag, refreshes the button and, for non-VIP users, prompts them to
 * open a membership.
 */
package app.ui.callback;

import android.content.DialogInterface;

import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.MapInfoPageDO;
import com.brilavio.lubantuoke.ui.QuanguoActivity;
import com.brilavio.lubantuoke.ui.VipCenterActivity;

import app.common.ToastUtil;
import lib.common.base.widget.dialog.MessageDialog;
import app.common.log.Logger;
import app.common.util.ThreadUtil2;
import app.helper.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 采集数据
 */
public class CollectDataTask implements Runnable{

    public final QuanguoActivity activity;
    /**
     * Elements are read as String area codes; any other element type fails with a
     * ClassCastException in the loop.
     */
    public final List adcodes;
    public final String keyword;

    public   CollectDataTask(QuanguoActivity quanguoActivity, List list, String key) {
        this.activity = quanguoActivity;
        this.adcodes = list;
        this.keyword = key;
    }

    @Override
    public void run() {
        for (String adcode: (List<String>)this.adcodes){
            Logger.log("正在搜索adcode：" + adcode);
            boolean hasMore = true;
            int pageIndex = 0;
            while (hasMore){
                // Checked once per page, so a stop takes effect before the next request and not in
                // the middle of one. The early return skips the completion toast and the
                // membership prompt.
                if (activity.enabled){
                    activity.collecting = false;
                    activity.updateCollectButton();
                    return;
                }
                Logger.log("正在搜索pageIndex：" + pageIndex);

                // A new Api is built for every page, and activity.pending is passed with each
                // request.
                MapInfoPageDO mipdo = (new Api()).seachMapOfCitySync(keyword
                        ,"", adcode, pageIndex, activity.pending);
                if (mipdo != null && mipdo.list != null && mipdo.list.size() > 0) {
                    ArrayList<MapInfoPageDO.MapInfoDO> values = new ArrayList<MapInfoPageDO.MapInfoDO>();
                    for (MapInfoPageDO.MapInfoDO mido2 : mipdo.list) {
                        // contains relies on MapInfoDO's equals to decide which entries are
                        // already shown.
                        if (!activity.adapter.dataList.contains(mido2)) {
                            values.add(mido2);
                        }
                    }
                    QuanguoActivity.ListAdapter adapter = activity.adapter;
                    List<MapInfoPageDO.MapInfoDO> list2 = values;
                    // Items are added to the adapter on the UI thread because this task runs in
                    // the background; QuanguoAddItemsTask receives the filtered page.
                    ThreadUtil2.runOnUiThread(new QuanguoAddItemsTask(adapter, list2));
                    // A non-empty page advances to the next one even if every item was already
                    // shown; only a null or empty page ends the code. If pages 0 and 1 are full
                    // and page 2 is empty, that code costs three requests.
                    pageIndex++;
                    hasMore = true;
                } else {
                    hasMore = false;
                }
            }
        }
        // Reached only after every area code is used up; an empty list of codes comes straight
        // here.
        activity.collecting = false;
        activity.updateCollectButton();

        if (UserUtils.isVip()){
            ToastUtil.showToastLong("数据采集完成");
        }else {
            ToastUtil.showToastLong("请开通会员后采集更多数据");
            // The dialog is built on the UI thread. Its negative button just closes it, and its
            // positive button closes it and opens VipCenterActivity.
            ThreadUtil2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MessageDialog messageDialog = new MessageDialog(activity.activity);
                    messageDialog.title = "温馨提示";
                    messageDialog.message = "请开通会员后采集更多数据";
                    messageDialog.negativeText = "暂不开通";
                    DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    };
                    messageDialog.negativeListener = cancelListener;
                    messageDialog.positiveText = "开通会员";
                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            VipCenterActivity.start(activity.activity);
                        }
                    };
                    messageDialog.positiveListener = listener;

                    messageDialog.show();
                }
            });
        }

    }
}
