/*
 * Shows the same friend-circle feed as a plain list, with the toolbar, back button and add button
 * in the fragment's own layout instead of a header row. In onViewCreated, showBack decides whether
 * the back button is shown, the list is bound, and fetchFriendInfo is started with a
 * FriendCircleLoadCallback. Refresh and load-more change the shared page field and then call
 * loadFriendCircles, which passes a FriendCircleNoopCallback. Adapter rows map one-to-one onto
 * dataList and use the fragment's commentListView and userInfo when clicked.
 */
package com.privevia.user.friend.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.privevia.assemble.image.ImageUtil;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.privevia.biz_base.ui.PhotoBigShowActivity;
import com.privevia.user.friend.FriendCicleAddActivity;
import com.privevia.user.friend.FriendDetailActivity;
import com.privevia.user.friend.FriendSettingActivity;
import com.privevia.user.friend.view.FriendCommentListView;
import com.brilavio.lubantuoke.R;

import app.api.StringHelper;
import app.common.ToastUtil;
import app.user.api.UserApi;
import app.model.response.NumberDO;
import app.model.response.UserInfoDO;
import app.friend.callback.FriendCircleLoadCallback;
import app.friend.callback.FriendCircleNoopCallback;

public class FriendCircleFragment extends Fragment {
    /**
     * Read only once, in onViewCreated, so it must be set before the view is created; changing it
     * later does not change the button.
     */
    public boolean showBack = false;
    public int page = 0;
    public View rootView;
    public TextView toolbarTitle;
    public ImageView backButton;
    public RefreshNewRecyclerView recyclerView;
    public ListAdapter adapter;
    public FriendCommentListView commentListView;
    public UserInfoDO userInfo;

    public static void loadFriendCircles(FriendCircleFragment fragment) {
        String token = ToastUtil.getAppPackage(fragment.getContext());
        // The page goes to the list request as a string, for example "2" after two load-mores
        // following a refresh.
        new UserApi().fetchFriendCircleList(token, String.valueOf(fragment.page), new FriendCircleNoopCallback(fragment));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept in rootView, which onViewCreated uses for every findViewById call.
        rootView = inflater.inflate(R.layout.fragment_friend_circle, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbarTitle = rootView.findViewById(R.id.tv_toolbar_title);
        backButton = rootView.findViewById(R.id.iv_back);
        // The listener is attached only when the button is shown; otherwise the button is gone and
        // has no listener.
        if (showBack) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Exceptions are caught, so a click while the fragment is detached, when
                        // getActivity returns null, is printed instead of thrown.
                        getActivity().finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            backButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.GONE);
        }
        toolbarTitle.setText(FriendSettingActivity.title);
        // The add button is part of the fragment layout here, so it is wired once rather than on
        // each row bind.
        rootView.findViewById(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FriendCicleAddActivity.launch(getContext());
            }
        });

        recyclerView = rootView.findViewById(R.id.refreshNewRecyclerView);
        recyclerView.setOnRefreshListener(new RefreshNewRecyclerView.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                // A refresh always asks for page 0 again; load-more increments page before the
                // request.
                page = 0;
                loadFriendCircles(FriendCircleFragment.this);
            }

            @Override
            public void onLoadMore() {
                page += 1;
                loadFriendCircles(FriendCircleFragment.this);
            }
        });
        // The adapter has no header or tail override, so the base adapter decides the row count
        // and view types.
        adapter = new ListAdapter(getContext());
        recyclerView.bindAdapter(adapter,new LinearLayoutManager(getContext()));

        // 评论列表
        commentListView = rootView.findViewById(R.id.commentListView);

        // api
        String userId = StringHelper.currentUserId();
        String token = ToastUtil.getAppPackage(getContext());
        UserApi api = new UserApi();
        // The list is bound before this request, and the profile is needed only for comment
        // clicks, which pass userInfo.
        api.fetchFriendInfo(userId, token, new FriendCircleLoadCallback(FriendCircleFragment.this));
    }

    public class ListAdapter extends RefreshNewRecyclerView.RefreshListAdapter<NumberDO> {
        public ListAdapter(Context cxt) {
            super(cxt);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_friend_circle;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int pos) {
            // pos indexes dataList directly, because this adapter adds no header row.
            final NumberDO item = dataList.get(pos);
            ImageView headImgImageView = (ImageView) holder.getView(R.id.iv_headimg);
            TextView nicknameTv = (TextView) holder.getView(R.id.tv_nickname);
            TextView timeTextview = (TextView) holder.getView(R.id.tv_time);
            TextView contentTextview = (TextView) holder.getView(R.id.tv_text);
            TextView labelTextview = (TextView) holder.getView(R.id.tv_label);
            final ImageView likeImgview = (ImageView) holder.getView(R.id.iv_like);
            // Each bind resets the icon to not liked, because recycled rows may carry the liked
            // icon from another post.
            likeImgview.setImageResource(R.mipmap.icon_djsc_wxz);
            final TextView likeTextview = (TextView) holder.getView(R.id.tv_like_count);
            TextView commentCountTextview = (TextView) holder.getView(R.id.tv_comment_count);
            ImageView iamgeImageView = (ImageView) holder.getView(R.id.iv_image);

            // 头像
            String headImgUrl = item.headimg;
            // Empty or null avatar URLs show the default image.
            if (!TextUtils.isEmpty(headImgUrl)) {
                ImageUtil.getInstance().loadHeadImage(FriendCircleFragment.this.getContext(), headImgUrl, headImgImageView);
            } else {
                headImgImageView.setImageResource(R.drawable.img_photo_default);
            }
            // Opens the detail screen for the author of this post, using item.user_id.
            headImgImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), FriendDetailActivity.class);
                    intent.putExtra("user_id", item.user_id);
                    startActivity(intent);
                }
            });

            // 昵称
            nicknameTv.setText(item.nickname);

            // 时间
            timeTextview.setText(item.create_time);

            // 内容
            contentTextview.setText(item.text);

            // 图片
            final String ivImgUrl = item.image;
            // The image view and its click listener exist only for posts with an image URL; other
            // rows hide the view.
            if (!TextUtils.isEmpty(ivImgUrl)) {
                iamgeImageView.setVisibility(View.VISIBLE);
                ImageUtil.getInstance().loadImage(FriendCircleFragment.this.getContext(), ivImgUrl, iamgeImageView);
                iamgeImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PhotoBigShowActivity.start(FriendCircleFragment.this.getContext(), ivImgUrl);
                    }
                });
            } else {
                iamgeImageView.setVisibility(View.GONE);
            }

            // 标签
            String category = item.label;
            labelTextview.setText(category);
            // Only these three label values change the background and text color; any other label
            // keeps the view's current styling.
            if ("说说".equals(category)) {
                labelTextview.setBackgroundResource(R.drawable.bg_friend_shuoshuo);
                labelTextview.setTextColor(Color.parseColor("#2E7DFF"));
            } else if ("推广".equals(category)) {
                labelTextview.setBackgroundResource(R.drawable.bg_friend_tuiguang);
                labelTextview.setTextColor(Color.parseColor("#FAD449"));
            } else if ("需求".equals(category)) {
                labelTextview.setBackgroundResource(R.drawable.bg_friend_xuqiu);
                labelTextview.setTextColor(Color.parseColor("#33D9B1"));
            }

            // 点赞
            holder.getView(R.id.ll_like).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserApi api = new UserApi();
                    // A failed like only shows the message; on success the icon switches and the
                    // count rises by one.
                    api.likeFriendCircle(String.valueOf(item.id), new UserApi.UserCallbackListener<Object>() {
                        @Override
                        public void onFail2(int code, String msg) {
                            ToastUtil.showToast(msg);
                        }

                        @Override
                        public void onSuccess(Object data) {
                            likeImgview.setImageResource(R.mipmap.icon_djsc_yxz);
                            Integer count = item.like_count;
                            // The new count is stored on the item, so null becomes 1 and 7 becomes
                            // 8, and it survives a rebind.
                            item.like_count = count != null ? 1 + count : 1;
                            likeTextview.setText(String.valueOf(item.like_count));
                        }
                    });
                }
            });

            // Null like and comment counts are both shown as 0.
            Integer likeCount = item.like_count;
            likeTextview.setText(likeCount == null ? "0" : String.valueOf(likeCount));

            // 评论
            commentCountTextview.setText(item.comment_count == null ? "0" : String.valueOf(item.comment_count));
            holder.getView(R.id.ll_comment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // userInfo may still be null here if fetchFriendInfo has not finished.
                    commentListView.showComments(item.id, userInfo);
                }
            });
        }
    }
}
