package app.ui.callback;

import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.MobileBeginDO;
import com.brilavio.lubantuoke.ui.MobileSearchActivity;

import app.common.ToastUtil;

import java.util.List;

/**
 * Loads the available mobile number prefixes and shows them in a picker. The chosen prefix is
 * handled by MobilePrefixPickerListener.
 */
public class MobilePrefixCallback implements Api.Callback<MobileBeginDO> {
    public final MobileSearchActivity activity;

    public MobilePrefixCallback(MobileSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFial(int code, String message) {
        ToastUtil.showErrorToast(message);
        // The error toast is shown before the loading dialog closes, the reverse of the success
        // order.
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(MobileBeginDO data) {
        activity.loadingDialog.dismiss();
        List<String> mobileBegins = data.mobileBegins;
        d.e.a.d.c_2 listener = new MobilePrefixPickerListener(this, mobileBegins);
        // picker over the returned number prefixes
        d.e.a.c.a_2 options = new d.e.a.c.a_2(1);
        options.m = activity;
        options.a = listener;
        options.f = 0;
        options.r = true;
        d.e.a.f.d_2<String> pickerView = new d.e.a.f.d_2<>(options);
        // Only the first column gets data. The second and third columns are null, so the listener
        // reads only options1.
        pickerView.i(mobileBegins, null, null);
        pickerView.h();
    }
}
