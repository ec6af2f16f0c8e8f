/*
 * Receives the middle number segments for the mobile search and offers them in a picker, while
 * failures show the message in a long toast. The activity's loading dialog is dismissed in both
 * cases. MobileSearchPickerListener handles the pick and is given this callback and the same list.
 */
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
    public final MobileSearchActivity activity;

    public MobileSearchCallback(MobileSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFial(int i, String message) {
        ToastUtil.showToastLong(message);
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(Object object) {
        MobileMidDO mobileMidDO = (MobileMidDO)object;
        activity.loadingDialog.dismiss();

        List<String> middles = mobileMidDO.mobileMiddles;
        // 弹框选择
        MobileSearchPickerListener listener = new MobileSearchPickerListener(this, middles);
        // Only one list is passed to setPicker; selection starts at index 0, and cyclic lets the
        // wheel wrap around from the last entry to the first.
        lib.picker.config.PickerOptions options = new lib.picker.config.PickerOptions(1);
        options.context = activity;
        options.pickListener = listener;
        options.firstIndex = 0;
        options.cyclic = true;
        lib.picker.view.CityPicker picker = new lib.picker.view.CityPicker<>(options);
        picker.setPicker(middles, null, null);
        picker.show();
    }
}
