package app.ui.callback;

import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.MobileMidDO;
import com.brilavio.lubantuoke.ui.MobileSearchActivity;

import app.common.ToastUtil;

import java.util.List;

/**
 * 手机号中间段查询回调，成功后弹框选择
 */
public class MobileSearchCallback implements Api.Callback {
    private final MobileSearchActivity activity;

    public MobileSearchCallback(MobileSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFial(int i, String message) {
        // The server message is shown as a long toast, and the loading dialog closes on both
        // paths.
        ToastUtil.showToastLong(message);
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(Object object) {
        // The result must be a MobileMidDO; any other type throws ClassCastException.
        MobileMidDO mobileMidDO = (MobileMidDO)object;
        activity.loadingDialog.dismiss();

        List<String> middles = mobileMidDO.mobileMiddles;
        // 弹框选择
        MobileSearchPickerListener listener = new MobileSearchPickerListener(this, middles);
        d.e.a.c.a_2 options = new d.e.a.c.a_2(1);
        options.m = activity;
        options.a = listener;
        options.f = 0;
        options.r = true;
        d.e.a.f.d_2 picker = new d.e.a.f.d_2<>(options);
        picker.i(middles, null, null);
        picker.h();
    }
}
