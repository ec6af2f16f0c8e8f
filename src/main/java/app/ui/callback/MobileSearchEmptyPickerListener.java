/*
 * Option-change listener for the mobile search picker that does nothing; the constructor takes the
 * activity but keeps no reference to it.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.ui.MobileSearchActivity;

import lib.picker.listener.OnOptionsSelectChangeListener;

/**
 * 手机查询选择器
 */
public class MobileSearchEmptyPickerListener implements OnOptionsSelectChangeListener {

    public MobileSearchEmptyPickerListener(MobileSearchActivity mobileSearchActivity) {
    }

    @Override
    public void onOptionsSelectChanged(int options1, int options2, int options3) {

    }
}
