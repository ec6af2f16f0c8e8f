/*
 * Api callback that passes a successful result, cast to List, to GongxuFragment's typeAdapter
 * through setDataList. A failure only toasts the server message and leaves the adapter unchanged.
 */
package app.fragment.listener;

import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.ui.fragment.GongxuFragment;

import app.common.ToastUtil;

import java.util.List;

public class GongxuListCallback implements Api.Callback {

    public final GongxuFragment fragment;

    public GongxuListCallback(GongxuFragment gongxuFragment) {
        fragment = gongxuFragment;
    }

    @Override
    public void onSuccess(Object result) {
        fragment.typeAdapter.setDataList((List) result);
    }

    @Override
    public void onFial(int code, String message) {
        ToastUtil.showToast(message);
    }
}
