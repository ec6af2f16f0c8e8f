/*
 * Shows a friend-circle feed whose first row is a header for the current user's profile, followed
 * by one row per post and a final tail row. When the view is created, it binds the adapter to the
 * refresh list and then calls fetchFriendInfo with a FriendCircle2LoadCallback for this fragment.
 * Pull-to-refresh and load-more change the shared page field and then call loadFriendCircles. That
 * method sends page to fetchFriendCircleList with a FriendCircle2NoopCallback. The inner
 * ListAdapter reads the fragment's userInfo and commentListView fields, so onViewCreated must have
 * run before any row is clicked.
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
import app.util.AppUtils;
import app.user.api.UserApi;
import app.model.response.NumberDO;
import app.model.response.UserInfoDO;
import app.friend.callback.FriendCircle2LoadCallback;
import app.friend.callback.FriendCircle2NoopCallback;

public class FriendCircle2Fragment extends Fragment {
    /**
     * Page number that a refresh restarts from.
     */
    public static final int defaultPage = 0;
    /**
     * Page requested by the next loadFriendCircles call; the refresh listener resets it and
     * load-more increments it.
     */
    public int page = 0;
    public View rootView;
    public RefreshNewRecyclerView recyclerView;
    public ListAdapter adapter;
    public FriendCommentListView commentListView;
    /**
     * Profile shown in the header row and passed to the comment list; the header binds it only
     * when it is non-null.
     */
    public UserInfoDO userInfo;

    /**
     * Reads the fragment's current page, so callers set page first; the value from
     * ToastUtil.getAppPackage is passed as the token argument.
     */
    public static void loadFriendCircles(FriendCircle2Fragment fragment) {
        String token = ToastUtil.getAppPackage(fragment.getContext());
        new UserApi().fetchFriendCircleList(token, String.valueOf(fragment.page), new FriendCircle2NoopCallback(fragment));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept in rootView because onViewCreated looks up its children through
        // rootView, not through the view parameter.
        rootView = inflater.inflate(R.layout.fragment_friend_circle2, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = rootView.findViewById(R.id.refreshNewRecyclerView);
        // Refresh and load-more both go through loadFriendCircles and differ only in how they
        // change page, for example 0 on refresh, then 1 and 2 on two load-mores.
        recyclerView.setOnRefreshListener(new RefreshNewRecyclerView.OnRefreshLoadListener() {
            @Override
            public void onRefresh() {
                page = defaultPage;
                loadFriendCircles(FriendCircle2Fragment.this);
            }

            @Override
            public void onLoadMore() {
                page += 1;
                loadFriendCircles(FriendCircle2Fragment.this);
            }
        });
        // The adapter must exist before bindAdapter; its rows reference commentListView and
        // userInfo lazily, when they are bound or clicked.
        adapter = new ListAdapter(getContext());
        recyclerView.bindAdapter(adapter,new LinearLayoutManager(getContext()));

        // 评论列表
        commentListView = rootView.findViewById(R.id.commentListView);

        // api
        String userId = StringHelper.currentUserId();
        String token = ToastUtil.getAppPackage(getContext());
        UserApi api = new UserApi();
        // The list is already bound by this point, so the header row can show before the profile
        // arrives; it is then bound without user details.
        api.fetchFriendInfo(userId, token, new FriendCircle2LoadCallback(FriendCircle2Fragment.this));
    }

    /**
     * Adds a header row at adapter position 0 and keeps the tail row at the end, so adapter
     * positions are shifted by one relative to dataList.
     */
    public class ListAdapter extends RefreshNewRecyclerView.RefreshListAdapter<NumberDO> {
        /**
         * These header views are reassigned on every header bind and point into the most recently
         * bound header holder.
         */
        public ImageView backButton;
        public TextView titleText;
        public TextView nicknameText;
        public TextView cityText;
        public TextView sexText;
        public TextView signText;
        public ImageView headImage;
        public ImageView headBgImage;

        public ListAdapter(Context cxt) {
            super(cxt);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_friend_circle;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int pos1) {
            // the first row is the header
            int pos = pos1 - 1;
            // With three posts, adapter positions 1, 2 and 3 read dataList indices 0, 1 and 2.
            final NumberDO item = dataList.get(pos);
            ImageView headImgImageView = (ImageView) holder.getView(R.id.iv_headimg);
            TextView nicknameTv = (TextView) holder.getView(R.id.tv_nickname);
            TextView timeTextview = (TextView) holder.getView(R.id.tv_time);
            TextView contentTextview = (TextView) holder.getView(R.id.tv_text);
            TextView labelTextview = (TextView) holder.getView(R.id.tv_label);
            final ImageView likeImgview = (ImageView) holder.getView(R.id.iv_like);
            // A recycled row may still show the liked icon from an earlier item, so each bind
            // starts from the not-liked icon; the liked icon is set only after a successful like
            // in this bind.
            likeImgview.setImageResource(R.mipmap.icon_djsc_wxz);
            final TextView likeTextview = (TextView) holder.getView(R.id.tv_like_count);
            TextView commentCountTextview = (TextView) holder.getView(R.id.tv_comment_count);
            ImageView iamgeImageView = (ImageView) holder.getView(R.id.iv_image);

            // 头像
            String headImgUrl = item.headimg;
            // An empty or null URL shows the default avatar instead of calling the image loader.
            if (!TextUtils.isEmpty(headImgUrl)) {
                ImageUtil.getInstance().loadHeadImage(FriendCircle2Fragment.this.getContext(), headImgUrl, headImgImageView);
            } else {
                headImgImageView.setImageResource(R.drawable.img_photo_default);
            }
            // Opens the detail screen for the post's author, unlike the header avatar, which opens
            // the logged-in user.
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
            // The click listener is attached only when there is an image; rows without one hide
            // the view, so a stale listener cannot be reached.
            if (!TextUtils.isEmpty(ivImgUrl)) {
                iamgeImageView.setVisibility(View.VISIBLE);
                ImageUtil.getInstance().loadImage(FriendCircle2Fragment.this.getContext(), ivImgUrl, iamgeImageView);
                iamgeImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PhotoBigShowActivity.start(FriendCircle2Fragment.this.getContext(), ivImgUrl);
                    }
                });
            } else {
                iamgeImageView.setVisibility(View.GONE);
            }

            // 标签
            String category = item.label;
            labelTextview.setText(category);
            // Each of the three known label values gets its own background and text color; any
            // other value sets only the text and keeps the styling the view already had.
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
                    // The like request uses the post id as a string; a failure only shows the
                    // returned message and leaves the icon and count unchanged.
                    api.likeFriendCircle(String.valueOf(item.id), new UserApi.UserCallbackListener<Object>() {
                        @Override
                        public void onFail2(int code, String msg) {
                            ToastUtil.showToast(msg);
                        }

                        @Override
                        public void onSuccess(Object data) {
                            likeImgview.setImageResource(R.mipmap.icon_djsc_yxz);
                            Integer count = item.like_count;
                            // The count is updated on the item itself so that a rebind shows it,
                            // for example null becomes 1 and 4 becomes 5.
                            item.like_count = count != null ? 1 + count : 1;
                            likeTextview.setText(String.valueOf(item.like_count));
                        }
                    });
                }
            });

            Integer likeCount = item.like_count;
            // A null count shows as 0.
            likeTextview.setText(likeCount == null ? "0" : String.valueOf(likeCount));

            // 评论
            commentCountTextview.setText(item.comment_count == null ? "0" : String.valueOf(item.comment_count));
            holder.getView(R.id.ll_comment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the fragment's current userInfo, which may still be null if the
                    // profile request has not completed.
                    commentListView.showComments(item.id, userInfo);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Two extra rows for the header and the tail, so three posts give five rows.
            return dataList.size() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            // View type 2 marks the header; onCreateViewHolder and onBindViewHolder test for the
            // same value.
            if (position == 0) {
                return 2;
            }
            // 尾巴
            if (position + 1 == dataList.size() + 2) {
                // The last position is the tail: with three posts that is position 4, because
                // position + 1 equals 3 + 2.
                return 1;
            }
            return super.getItemViewType(position);
        }

        @Override
        public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The header gets its own layout and a holder tagged with type 2; every other type
            // uses the base adapter's holders.
            if (viewType == 2) {
                View headview = mLayoutInflater.inflate(R.layout.item_friend_head, parent, false);
                return new SuperViewHolder(headview, 2);
            }
            return super.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(SuperViewHolder holder, int position) {
            // The header is bound here and skips the base binding; all other holders go through
            // super, which leads to onBindItemHolder.
            if (holder.viewType == 2) {
                holder.getView(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FriendCicleAddActivity.launch(FriendCircle2Fragment.this.getContext());
                    }
                });

                // The back button is hidden in this header, and the title comes from
                // FriendSettingActivity.title.
                backButton = (ImageView) holder.getView(R.id.iv_back);
                backButton.setVisibility(View.GONE);
                titleText = (TextView) holder.getView(R.id.tv_title);
                titleText.setText(FriendSettingActivity.title);
                nicknameText = (TextView) holder.getView(R.id.tv_nickname);
                cityText = (TextView) holder.getView(R.id.tv_city);
                sexText = (TextView) holder.getView(R.id.tv_sex);
                signText = (TextView) holder.getView(R.id.tv_sign_text);
                headImage = (ImageView) holder.getView(R.id.iv_headimg);
                headImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses the logged-in user's id at click time, not the id from userInfo.
                        int userId = AppUtils.getLoginUser().getId();
                        Intent intent = new Intent(getContext(), FriendDetailActivity.class);
                        intent.putExtra("user_id", userId);
                        startActivity(intent);
                    }
                });
                headBgImage = (ImageView) holder.getView(R.id.iv_headbg);

                // The user details below are filled in only once userInfo has been set.
                if (userInfo == null) {
                    // The header views above are already assigned and the add button already works
                    // even when this returns early.
                    return;
                }
                nicknameText.setText(userInfo.nickname);
                Integer gender = userInfo.gender;
                // A null gender clears the text, 1 and 2 map to the two labels, and any other
                // value leaves the text unchanged.
                if (gender == null) {
                    sexText.setText("");
                } else if (gender == 1) {
                    sexText.setText("男");
                } else if (userInfo.gender == 2) {
                    sexText.setText("女");
                }
                cityText.setText(userInfo.city);
                signText.setText(userInfo.signature);

                // 头像
                String headImgUrl = userInfo.headimg;
                if (!TextUtils.isEmpty(headImgUrl)) {
                    ImageUtil.getInstance().loadHeadImage(FriendCircle2Fragment.this.getContext(), headImgUrl, headImage);
                } else {
                    headImage.setImageResource(R.drawable.img_photo_default);
                }

                // 背景
                String headBgUrl = userInfo.headbg;
                // Without a background URL the header falls back to bg_defaut_friend.
                if (!TextUtils.isEmpty(headBgUrl)) {
                    ImageUtil.getInstance().loadImage(FriendCircle2Fragment.this.getContext(), headBgUrl, headBgImage);
                } else {
                    int headBgImageId = R.drawable.bg_defaut_friend;
                    headBgImage.setImageResource(headBgImageId);
                }
            } else {
                super.onBindViewHolder(holder, position);
            }
        }
    }
}
