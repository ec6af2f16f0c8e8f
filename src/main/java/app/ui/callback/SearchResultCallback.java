/*
 * Receives a page of gongxu results for SearchFragment. Success replaces the adapter data with the
 * page's list; failure only toasts the message and leaves the current list in place.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.GongxuPageResultDO;
import com.brilavio.lubantuoke.ui.SearchFragment;

import app.common.ToastUtil;

public class SearchResultCallback implements Api.Callback {
    public final SearchFragment fragment;

    public SearchResultCallback(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public void onFial(int code, String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void onSuccess(Object obj) {
        // The result must be a GongxuPageResultDO for this cast to succeed.
        this.fragment.gongxuAdapter.setDataList(((GongxuPageResultDO) obj).list);
    }
}
