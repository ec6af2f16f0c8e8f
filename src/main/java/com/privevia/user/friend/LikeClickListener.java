/*
 * Sends a like request for one post when its like area is tapped, keeping the post and both like
 * views for LikeResultCallback.
 */
package com.privevia.user.friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.user.api.UserApi;
import app.model.response.NumberDO;

import java.util.Objects;

public class LikeClickListener implements View.OnClickListener {
    public final NumberDO item;
    public final ImageView likeIcon;
    public final TextView likeCountView;

    public LikeClickListener(FriendDetailActivity.ListAdapter listAdapter, NumberDO item, ImageView iv_like, TextView tv_like_count) {
        this.item = item;
        this.likeIcon = iv_like;
        this.likeCountView = tv_like_count;
    }

    @Override
    public void onClick(View v) {
        UserApi userApi = new UserApi();
        Objects.requireNonNull(item);
        // Only the post id is sent; each tap starts a new request, and the views change only on
        // success.
        userApi.likeFriendCircle(String.valueOf(item.id),
                new LikeResultCallback(LikeClickListener.this));
    }
}
