/*
 * Handles the mobile-prefix response for MobileSearchActivity. Failure shows the message and
 * closes the loading dialog. Success closes it and opens a cyclic picker over the returned
 * prefixes. The picker's selection goes to MobilePrefixPickerListener, which writes the chosen
 * prefix back to the activity.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.MobileBeginDO;
import com.brilavio.lubantuoke.ui.MobileSearchActivity;

import app.common.ToastUtil;

import java.util.List;

public class MobilePrefixCallback implements Api.Callback<MobileBeginDO> {
    public final MobileSearchActivity activity;

    public MobilePrefixCallback(MobileSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFial(int code, String message) {
        ToastUtil.showToast(message);
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(MobileBeginDO data) {
        activity.loadingDialog.dismiss();
        List<String> mobileBegins = data.mobileBegins;
        // The listener receives the same list given to the picker, so the selected index maps back
        // to the right prefix.
        lib.picker.listener.OnOptionsSelectListener listener = new MobilePrefixPickerListener(this, mobileBegins);
        // picker over the returned number prefixes
        lib.picker.config.PickerOptions options = new lib.picker.config.PickerOptions(1);
        options.context = activity;
        options.pickListener = listener;
        // Index 0 preselects the first prefix; cyclic lets scrolling wrap from the last entry to
        // the first.
        options.firstIndex = 0;
        options.cyclic = true;
        lib.picker.view.CityPicker<String> pickerView = new lib.picker.view.CityPicker<>(options);
        // Only the first level is supplied; the second and third levels are passed as null.
        pickerView.setPicker(mobileBegins, null, null);
        pickerView.show();
    }
}
