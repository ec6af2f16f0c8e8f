/*
 * Click handler for the confirm button of BusinessLabelActivity. It refuses to go on until a trade
 * is chosen. It then hands the chosen BusinessDO to the waiting BusinessFragment, resets that
 * fragment's paging, reloads its list and closes the label screen.
 */
package app.ui.callback;

import android.text.TextUtils;
import android.view.View;

import com.brilavio.lubantuoke.api.BusinessDO;
import com.brilavio.lubantuoke.ui.BusinessLabelActivity;
import com.brilavio.lubantuoke.ui.fragment.BusinessFragment;

import app.common.ToastUtil;

/**
 * 确认选择
 */
public class BusinessConfirmClickListener implements View.OnClickListener{

    public final BusinessLabelActivity activity;

    public BusinessConfirmClickListener(BusinessLabelActivity businessLabelActivity) {
        this.activity = businessLabelActivity;
    }

    @Override
    public void onClick(View v) {
        // A null or empty trade shows a toast and keeps the screen open.
        if (TextUtils.isEmpty(activity.business.trade)){
            ToastUtil.showToast("请选择行业");
            return;
        }
        // 返回业务筛选界面
        BusinessLabelActivity.Marker instance = BusinessLabelActivity.instance;
        // When no marker instance is registered, the selection is dropped and only the screen
        // closes.
        if(instance!=null){
            BusinessDO business = activity.business;
            // The marker is cast to BusinessSelectListener to reach its fragment. currentPage is
            // set to 0 before loading, so results start from page zero and not from the last page
            // viewed.
            BusinessFragment fragment = ((BusinessFragment.BusinessSelectListener) instance).fragment;
            fragment.businessFilter = business;
            fragment.currentPage = 0;
            fragment.loadBusinesses(false);
        }
        activity.finish();

    }
}
