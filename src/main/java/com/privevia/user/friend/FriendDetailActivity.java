/*
 * Shows one user's profile header above a paged list of their friend-circle posts, with like,
 * comment and image actions on each post. onCreate reads the user id from the intent, binds
 * ListAdapter to the refreshable list and requests the profile through FriendDetailCallback, which
 * receives this activity; the header reads the shared detail field once it is set.
 * loadFriendCircle posts the user id, app package and pageIndex, and routes the reply through
 * FriendPageCallback to a FriendCircleListCallback holding this activity. The adapter puts the
 * header at row 0, posts after it and a footer last.
 */
package com.privevia.user.friend;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.privevia.assemble.image.ImageUtil;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.privevia.biz_base.ui.PhotoBigShowActivity;
import com.privevia.user.friend.view.FriendCommentListView;
import com.brilavio.lubantuoke.R;

import app.common.ToastUtil;
import app.common.core.util.StatusBarHelper;
import app.net.http.HttpRequest;
import app.util.AppUtils;
import app.user.api.UserApi;
import app.user.api.FriendPageCallback;
import app.user.api.FriendPageType;
import app.model.response.NumberDO;
import app.model.response.UserInfoDO;
import app.friend.ui.FriendCircleListCallback;
import app.friend.ui.FriendDetailCallback;
import app.friend.ui.FriendDetailRefreshListener;

import java.util.Objects;

public class FriendDetailActivity extends AppCompatActivity {
    /**
     * Self reference set in onCreate so the inner listeners and the static loadFriendCircle have a
     * context; it is null before onCreate runs.
     */
    public FriendDetailActivity activity;
    public RefreshNewRecyclerView refreshRecyclerView;
    public ListAdapter adapter;
    /**
     * Sent as page_index by loadFriendCircle; this class only reads it, so the page fetched is
     * whatever the field holds at call time.
     */
    public int pageIndex = 0;

    /**
     * Stays -1 when the intent carries no user_id, and that -1 is still sent in both requests.
     */
    public int userId = -1;

    /**
     * The profile shown in the header; the comment click reads it too. Null until it arrives.
     */
    public UserInfoDO detail;

    /**
     * Opened from a post's comment area with that post's id and the current profile.
     */
    public FriendCommentListView commentListView;

    // 分页拉取朋友圈列表
    public static void loadFriendCircle(FriendDetailActivity friendDetailActivity) {
        // Reads the activity field, so it must only run after onCreate has set it.
        String appPackage = ToastUtil.getAppPackage(friendDetailActivity.activity);
        UserApi userApi = new UserApi();
        String userId = String.valueOf(friendDetailActivity.userId);
        String pageIndex = String.valueOf(friendDetailActivity.pageIndex);
        FriendCircleListCallback callback = new FriendCircleListCallback(friendDetailActivity);
        HttpRequest request = HttpRequest.create("http://server.example/user" + "/fetchMyFriendCircleList");
        request.addParam("user_id", userId);
        request.addParam("app_package", appPackage);
        request.addParam("page_index", pageIndex);
        request.sign();
        // The reply type is built from the same UserApi, and the page callback wraps the list
        // callback, so results reach this activity through two layers.
        userApi.request(request, new FriendPageType(userApi), new FriendPageCallback(userApi, callback));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_detail);
        StatusBarHelper.setup(this);
        // Must be set before the adapter is built and before any request, since both use this
        // field as their context.
        activity = this;

        userId = getIntent().getIntExtra("user_id", -1);

        refreshRecyclerView = (RefreshNewRecyclerView) findViewById(R.id.refreshNewRecyclerView);
        // The refresh listener gets this activity, so refreshes can reach its state and
        // loadFriendCircle.
        refreshRecyclerView.setOnRefreshListener(new FriendDetailRefreshListener(this));
        adapter = new ListAdapter(activity);
        refreshRecyclerView.bindAdapter(adapter, new LinearLayoutManager(activity));

        commentListView = findViewById(R.id.commentListView);

        String id = String.valueOf(userId);
        // Only the profile is requested here; onCreate does not load the post list itself.
        new UserApi().fetchFriendInfo(id, ToastUtil.getAppPackage(activity), new FriendDetailCallback(this));
    }

    /**
     * Row layout example with 3 posts: getItemCount is 5, row 0 is the header (type 2), rows 1 to
     * 3 show dataList 0 to 2, and row 4 is the footer (type 1).
     */
    public class ListAdapter extends RefreshNewRecyclerView.RefreshListAdapter<NumberDO> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public void onBindViewHolder(SuperViewHolder holder, int position) {
            // Each header bind stores its views in the adapter fields below, so those fields
            // always point at the most recently bound header.
            if (holder.viewType == 2) { // 自定义头部样式
                holder.getView(R.id.iv_add).setVisibility(View.GONE);
                backView = (ImageView) holder.getView(R.id.iv_back);
                backView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                headImageView = (ImageView) holder.getView(R.id.iv_headimg);
                nicknameView = (TextView) holder.getView(R.id.tv_nickname);
                cityView = (TextView) holder.getView(R.id.tv_city);
                sexView = (TextView) holder.getView(R.id.tv_sex);
                signView = (TextView) holder.getView(R.id.tv_sign_text);
                headImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens a profile page for the logged-in user's id, not for the profile
                        // shown in this header.
                        Intent intent = new Intent(activity, FriendDetailActivity.class);
                        intent.putExtra("user_id", AppUtils.getLoginUser().getId().intValue());
                        startActivity(intent);
                    }
                });
                headBgView = (ImageView) holder.getView(R.id.iv_headbg);
                ((TextView) holder.getView(R.id.tv_title)).setText(FriendSettingActivity.title);

                // Until the profile arrives the header stays unfilled; its callback loads the
                // list, which binds the header again.
                if (detail == null) {
                    return;
                }
                nicknameView.setText(detail.nickname);
                // Gender 1 and 2 get labels and null clears the text; any other value leaves
                // whatever text the view already had.
                if (detail.gender == null) {
                    sexView.setText("");
                } else if (detail.gender == 1) {
                    sexView.setText("男");
                } else if (detail.gender == 2) {
                    sexView.setText("女");
                }
                cityView.setText(detail.city);
                signView.setText(detail.signature);
                Objects.requireNonNull(detail);
                // A null or empty head image URL falls back to the default photo, and the
                // background image below follows the same rule.
                if (!TextUtils.isEmpty(detail.headimg)) {
                    ImageUtil.getInstance().loadHeadImage(activity, detail.headimg, headImageView);
                } else {
                    headImageView.setImageResource(R.drawable.img_photo_default);
                }
                Objects.requireNonNull(detail);
                if (!TextUtils.isEmpty(detail.headbg)) {
                    ImageUtil.getInstance().loadImage(activity, detail.headbg, headBgView);
                } else {
                    headBgView.setImageResource(R.drawable.bg_defaut_friend);
                }

                return;
            }

            // Rows other than the header use the base adapter's binding.
            super.onBindViewHolder(holder, position);
        }

        /**
         * Header views, null until the header is first bound and replaced on each later header
         * bind.
         */
        public ImageView backView;
        public TextView nicknameView, cityView, sexView, signView;
        public ImageView headImageView, headBgView;

        @Override
        public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            SuperViewHolder holder;

            // 自定义列表头部区域, 自定义类型为 2
            if (viewType == 2) {
                // Inflated with attachToRoot false, so the RecyclerView adds the view itself.
                View view = mLayoutInflater.inflate(R.layout.item_friend_head, parent, false);
                holder = new SuperViewHolder(view, 2);
                return holder;
            } else { // 通过层层super调用取View初始化好holder
                return super.onCreateViewHolder(parent, viewType);
            }
        }

        @Override
        public int getItemCount() {
            return dataList.size()+2; // 数据 + 尾部(1) + 自定义头部(1)
        }

        @Override
        public int getItemViewType(int position) {

            if (position == 0) // 头部
                return 2;

            // Checked after position 0, so with no posts the count is 2 and row 1 is the footer.
            if (position + 1 == getItemCount()) // 尾部
                return 1;

            // Post rows keep the base adapter's view type.
            return super.getItemViewType(position);
        }

        @Override
        public int getLayoutId() {
            // Layout the base adapter uses for post rows.
            return R.layout.item_friend_circle;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, final int position) {
            // Shift by one for the header row, so position 1 reads dataList.get(0).
            final NumberDO item = dataList.get(position- 1);

            ImageView iv_headimg = (ImageView) holder.getView(R.id.iv_headimg);
            TextView tv_nickname = (TextView) holder.getView(R.id.tv_nickname);
            TextView tv_time = (TextView) holder.getView(R.id.tv_time);
            TextView tv_text = (TextView) holder.getView(R.id.tv_text);
            TextView tv_label = (TextView) holder.getView(R.id.tv_label);
            final ImageView iv_like = (ImageView) holder.getView(R.id.iv_like);
            // Reset to the not-liked icon on every bind because rows are recycled; nothing in the
            // post restores a liked state here.
            iv_like.setImageResource(R.mipmap.icon_djsc_wxz);
            TextView tv_like_count = (TextView) holder.getView(R.id.tv_like_count);
            TextView tv_comment_count = (TextView) holder.getView(R.id.tv_comment_count);
            ImageView iv_image = (ImageView) holder.getView(R.id.iv_image);

            Objects.requireNonNull(item);
            if (!TextUtils.isEmpty(item.headimg)) {
                ImageUtil.getInstance().loadHeadImage(activity, item.headimg, iv_headimg);
            } else {
                iv_headimg.setImageResource(R.drawable.img_photo_default);
            }

            iv_headimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, FriendDetailActivity.class);
                    // Tapping a post's avatar opens that post author's profile page.
                    intent.putExtra("user_id", item.user_id);
                    startActivity(intent);
                }
            });

            tv_nickname.setText(item.nickname);
            tv_time.setText(item.create_time);

            tv_text.setText(item.text);
            // The image view is hidden when the post has no image, so the bound row does not keep
            // another post's picture.
            if (!TextUtils.isEmpty(item.image)) {
                iv_image.setVisibility(View.VISIBLE);
                ImageUtil.getInstance().loadImage(activity, item.image, iv_image);

                // 图片查看
                iv_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Objects.requireNonNull(item);
                        PhotoBigShowActivity.start(activity, item.image);
                    }
                });
            } else {
                iv_image.setVisibility(View.GONE);
            }

            // 标签
            tv_label.setText(item.label);
            // Only these three labels change style; any other label keeps the background and color
            // the recycled view already had.
            if ("说说".equals(item.label)) { // 说说
                tv_label.setBackgroundResource(R.drawable.bg_friend_shuoshuo);
                tv_label.setTextColor(Color.parseColor("#2E7DFF"));
            } else if ("推广".equals(item.label)) { // 推广
                tv_label.setBackgroundResource(R.drawable.bg_friend_tuiguang);
                tv_label.setTextColor(Color.parseColor("#FAD449"));
            } else if ("需求".equals(item.label)) { // 需求
                tv_label.setBackgroundResource(R.drawable.bg_friend_xuqiu);
                tv_label.setTextColor(Color.parseColor("#33D9B1"));
            }

            // 点赞
            holder.getView(R.id.ll_like).setOnClickListener(new LikeClickListener(this, item, iv_like, tv_like_count));
            // A null like count shows as 0; the comment count below follows the same rule.
            tv_like_count.setText(item.like_count == null ? "0" : String.valueOf(item.like_count));

            // 评论
            tv_comment_count.setText(item.comment_count == null ? "0" : String.valueOf(item.comment_count));
            holder.getView(R.id.ll_comment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Objects.requireNonNull(item);
                    // detail can still be null here if the profile has not arrived.
                    commentListView.showComments(item.id, detail);
                }
            });
        }
    }


}
