/*
 * Lists the signed-in user's past feedback together with any replies. onCreateView attaches a
 * ReplyListAdapter to the RecyclerView and calls loadFeedbackList right away. That method shows a
 * loading dialog and sends a signed request carrying the user id and app package. Its callback
 * then dismisses the dialog, replaces the adapter's data and toggles the empty-state image. The
 * adapter and the empty image are fields that the callback reads later, so both must be set before
 * the request goes out.
 */
package com.privevia.user.feedback.fargs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.user.adapter.RecyclerAdapter;
import com.privevia.user.api.domain.FeedbackDo;
import com.brilavio.lubantuoke.R;

import app.common.ToastUtil;
import app.core.common.config.AppConstants;
import app.ui.dialog.TextLoadingDialog;
import app.net.http.HttpRequest;
import app.util.AppUtils;
import app.user.api.FeedbackListResultType;
import app.user.api.ListCallback2;
import app.user.api.UserApi;
import app.feedback.ui.ReplyListAdapter;

import java.util.Collection;
import java.util.List;

public class ReplyListFragment extends Fragment {
    public ImageView emptyImage;
    public RecyclerView recyclerView;
    public RecyclerAdapter<FeedbackDo> feedbackAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reply_list, container, false);
        recyclerView = view.findViewById(R.id.recycler);
        emptyImage = view.findViewById(R.id.im_empty);

        // Created before loadFeedbackList runs, because the success callback writes into this
        // adapter's dataList.
        feedbackAdapter = new ReplyListAdapter(this);
        recyclerView.setAdapter(feedbackAdapter);

        loadFeedbackList();
        return view;
    }

    public void loadFeedbackList(){
        // With no logged-in user, no dialog appears, no request is sent and the list is left as it
        // was.
        if(!AppUtils.isLogin()){
            ToastUtil.showToast("请先登录！");
            return;
        }

        TextLoadingDialog dialog = new TextLoadingDialog(getContext());
        dialog.setMessage("");
        dialog.show();

        UserApi userApi = new UserApi();
        int userId =  AppUtils.getLoginUser().id;
        // Both paths dismiss the dialog first, so it closes whether the request succeeds or fails.
        UserApi.UserCallbackListener listener = new UserApi.UserCallbackListener() {
            @Override
            public void onFail2(int code, String error) {
                dialog.dismiss();
                ToastUtil.showToast(error);

                // On failure, rows already in the adapter are kept, yet the empty image is still
                // made visible.
                emptyImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Object object) {
                Collection<FeedbackDo> response = (List<FeedbackDo>) object;
                dialog.dismiss();

                // The list is cleared first, so each load replaces the rows instead of appending
                // to them. A null or empty response leaves the list empty, and the notify call in
                // either branch redraws it.
                feedbackAdapter.dataList.clear();
                if(response != null && response.size() != 0 ) {
                    feedbackAdapter.dataList.addAll(response);
                    feedbackAdapter.notifyDataSetChanged();
                }else {
                    feedbackAdapter.notifyDataSetChanged();
                }

                // The empty image follows the count after the refresh. For example, 3 items hide
                // it and 0 items show it.
                if(feedbackAdapter.getItemCount() >  0){
                    emptyImage.setVisibility(View.GONE);
                }else {
                    emptyImage.setVisibility(View.VISIBLE);
                }
            }
        };

        HttpRequest request = HttpRequest.create("http://service.example/user" + "/featchUserAllFeedback");
        request.addParam("user_id", String.valueOf(userId));
        request.addParam("app_package", ToastUtil.getAppPackage(AppConstants.appContext));
        request.sign();
        userApi.request(request, new FeedbackListResultType(userApi), new ListCallback2(userApi, listener));
    }
}
