/*
 * Click handler that closes the mobile search screen by finishing its activity, whatever view was
 * clicked.
 */
package app.ui.callback;

import android.view.View;

import com.brilavio.lubantuoke.ui.MobileSearchActivity;

/**
 * 移动电话调查页面的关闭点击回调
 */
public class MobileSearchCloseListener implements View.OnClickListener {
    public final MobileSearchActivity activity;

    public MobileSearchCloseListener(MobileSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
