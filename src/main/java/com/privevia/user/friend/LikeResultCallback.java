/*
 * Handles a like reply: failure shows the server message as a toast, success marks the icon liked
 * and raises the post's count.
 */
package com.privevia.user.friend;

import com.brilavio.lubantuoke.R;

import app.common.ToastUtil;
import app.user.api.UserApi;

public class LikeResultCallback implements UserApi.UserCallbackListener<Object> {
    private final LikeClickListener listener;

    public LikeResultCallback(LikeClickListener listener) {
        this.listener = listener;

    }

    @Override
    public void onFail2(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onSuccess(Object object) {
        listener.likeIcon.setImageResource(R.mipmap.icon_djsc_yxz);

        // The post's own count is updated too, so a later rebind shows it; null counts as 0,
        // becoming 1.
        listener.item.like_count =
                listener.item.like_count == null ? 1 : listener.item.like_count + 1;
        listener
                .likeCountView
                .setText(String.valueOf(listener.item.like_count));


    }
}
