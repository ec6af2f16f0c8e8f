/*
 * Click handler that copies the phone number of the GongxuDO given at construction to the
 * clipboard through ToastUtil, using the detail activity as context. It also shows a confirmation
 * toast.
 */
package app.ui.callback;

import android.view.View;

import com.brilavio.lubantuoke.api.GongxuDO;
import com.brilavio.lubantuoke.ui.GongxuDetailActivity;

import app.common.ToastUtil;

public class GongxuPhoneCopyClick implements View.OnClickListener {

    public final GongxuDetailActivity activity;
    public final GongxuDO gongxu;
    public GongxuPhoneCopyClick(GongxuDetailActivity gongxuDetailActivity, GongxuDO gongxu) {
        this.activity = gongxuDetailActivity;
        this.gongxu = gongxu;
    }

    @Override
    public void onClick(View v) {
        // The toast is shown before copyToClipboard runs, whatever gongxu.phone holds.
        ToastUtil.showToast("已复制");
        ToastUtil.copyToClipboard(activity, gongxu.phone);
    }

}
