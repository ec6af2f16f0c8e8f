package app.ui.callback;

import com.brilavio.lubantuoke.ui.MobileSearchActivity;

import d.e.a.d.b_2;

/**
 * 手机查询选择器
 */
public class MobileSearchEmptyPickerListener implements b_2 {

    public MobileSearchEmptyPickerListener(MobileSearchActivity mobileSearchActivity) {
    }

    @Override
    public void a(int options1, int options2, int options3) {

    }
}
