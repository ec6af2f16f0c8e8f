/*
 * Provides a slide-up panel that lists the comments on one friend-circle post and lets the user
 * post a reply. showComments stores the post id and poster info, slides the panel in and calls
 * loadComments, which fetches the list over HTTP and hands it to the inner ListAdapter. The
 * adapter binds each row and turns its creation timestamp into a relative age. loadMore opens a
 * bottom popup with an input box; sending posts the comment and, on success, closes the popup and
 * reloads the list. refresh slides the panel down and hides it, and toCircleId, userInfo and
 * replyTo are the state these steps share.
 */
package com.privevia.user.friend.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.image.ImageUtil;
import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.brilavio.lubantuoke.R;

import app.common.ToastUtil;
import app.common.util.ThreadUtil2;
import app.net.http.HttpRequest;
import app.util.AppUtils;
import app.user.api.GenericCallbackC;
import app.user.api.GenericResultTypeC;
import app.user.api.ItemListCallback;
import app.user.api.ItemListResultType;
import app.user.api.UserApi;
import app.model.response.EmptyDO;
import app.model.response.UserInfoDO;
import app.friend.click.CommentListMoreClick;
import app.friend.click.CommentListRefreshClick;
import app.friend.click.CommentListReloadClick;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Panel view inflated from layout XML; its three click targets are wired to helper click objects
 * that each receive this view.
 */
public class FriendCommentListView extends RelativeLayout {
    public static final int DEFAULT_VALUE = 0;
    public View rootView;
    public RecyclerView recyclerView;
    public TextView titleView;
    public ListAdapter listAdapter;
    /**
     * Post id sent as circle_id when loading, and as to_circle_id when posting a top-level
     * comment; set by showComments.
     */
    public Integer toCircleId;
    /**
     * Comment being answered; when non-null, the reply hint shows its nickname and the send
     * request omits to_circle_id.
     */
    public EmptyDO replyTo;
    /**
     * Source of the nickname, headimg and city sent with a new comment; set by showComments and
     * read only when Send is tapped.
     */
    public UserInfoDO userInfo;

    public FriendCommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With a non-null root, inflate attaches the layout to this RelativeLayout and returns
        // that root, so rootView is this view and the animations move the whole panel.
        rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_friend_comment_list, this);
        findViewById(R.id.ll_gray).setOnClickListener(new CommentListRefreshClick(this));
        titleView = findViewById(R.id.tv_title);
        ImageView ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new CommentListReloadClick(this));
        findViewById(R.id.tv_reply).setOnClickListener(new CommentListMoreClick(this));
        recyclerView = findViewById(R.id.recyclerView);
        // The adapter must exist before loadComments runs, because the success callback writes
        // into it.
        listAdapter = new ListAdapter(getContext());
        recyclerView.setAdapter(listAdapter);
        loadComments();
    }

    /**
     * 数据重新加载
     */
    public final void loadComments() {
        // Builds the request with the post id and passes it to UserApi with list-typed result and
        // callback wrappers, which deliver the parsed list to the listener below.
        UserApi userApi=new UserApi();
        String circle_id= String.valueOf(toCircleId);
        UserApi.UserCallbackListener callback = new UserApi.UserCallbackListener() {
            @Override
            public void onSuccess(Object response) {
                List<EmptyDO> data= (List) response;
                // The title shows the count followed by a fixed label, e.g. 3 items give "3" plus
                // the label; a null or empty list shows the no-comments text instead. The adapter
                // receives the list in both cases.
                if (data != null && data.size() > 0) {
                    titleView.setText(data.size() + "条评论");
                } else {
                    titleView.setText("暂无评论");
                }
                listAdapter.setDataList(data);
            }

            @Override
            public void onFail2(int errcode, String errmsg) {
                ToastUtil.showToast(errmsg);
            }
        };
        HttpRequest request = HttpRequest.create("http://api.friendapp.example/user" + "/fetchFriendCommentList");
        request.addParam("circle_id", circle_id);
        request.sign();
        userApi.request(request, new ItemListResultType(userApi), new ItemListCallback(userApi, callback));
    }

    public void refresh() {
        // Moves the panel from its resting position down by its own height over 400 ms.
        ObjectAnimator anim = ObjectAnimator.ofFloat(rootView, "translationY", 0, rootView.getHeight());
        anim.setDuration(400);
        anim.start();
        // The same 400 ms delay sets the panel GONE only once the slide has had time to finish, so
        // the animation stays visible.
        ThreadUtil2.postDelayed(new Runnable() {
            @Override
            public void run() {
                FriendCommentListView.this.setVisibility(View.GONE);
            }
        }, 400);
    }

    /**
     * Must run before a reply is sent, since the send handler reads userInfo and toCircleId.
     */
    public void showComments(Integer circle_id, UserInfoDO userInfo) {
        this.toCircleId = circle_id;
        this.userInfo =userInfo;
        // Visibility is restored first so the panel is drawn while it slides up from its own
        // height to 0.
        setVisibility(View.VISIBLE);
        ObjectAnimator anim = ObjectAnimator.ofFloat(rootView, "translationY", rootView.getHeight(), 0);
        anim.setDuration(400);
        anim.start();
        loadComments();
    }

    public void loadMore() {
        // Opens a full-width popup, 60 dp tall, at the bottom of the window, containing the reply
        // box and Send button.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.popup_friend_comment_reply, null);
        PopupWindow popup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dp2px(60));
        // Focusable lets the EditText inside the popup take keyboard input; ADJUST_RESIZE together
        // with INPUT_METHOD_NEEDED lets the keyboard open alongside the popup.
        popup.setFocusable(true);
        popup.setOutsideTouchable(false);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        EditText replyEdit = contentView.findViewById(R.id.et_reply);
        // The 50 ms delay gives the popup window time to attach before focus and showSoftInput are
        // requested; a request made at once can be ignored.
        ThreadUtil2.postDelayed(new Runnable() {
            @Override
            public void run() {
                replyEdit.requestFocus();
                InputMethodManager inputMethodManager =
                        (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // 弹出输入法
                replyEdit.requestFocus();
                inputMethodManager.showSoftInput(replyEdit, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 50);
        if (replyTo != null) {
            replyEdit.setHint("回复" + replyTo.nickname);
        }
        TextView send = contentView.findViewById(R.id.tv_send);
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = replyEdit.getText().toString();
                // Empty text stops here with a toast and leaves the popup open for editing.
                if (TextUtils.isEmpty(comment)) {
                    ToastUtil.showToast("请输入内容");
                    return;
                }
                String nickname = userInfo.nickname;
                String city = userInfo.city;
                Integer to_circle_id;
                // A reply to a specific comment sends no to_circle_id; a top-level comment carries
                // the current post id.
                if (replyTo != null) {
                    to_circle_id = null;
                } else {
                    to_circle_id = toCircleId;
                }
                UserApi userApi=new UserApi();
                // On success the popup closes, the keyboard is hidden using the edit box's window
                // token, and the list reloads so the new comment appears.
                UserApi.UserCallbackListener<Object> callback = new UserApi.UserCallbackListener<Object>() {
                    @Override
                    public void onSuccess(Object aObject) {
                        ToastUtil.showToast("回复成功");
                        popup.dismiss();
                        InputMethodManager inputMethodManager =
                                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(replyEdit.getWindowToken(), 0);
                        loadComments();
                    }

                    @Override
                    public void onFail2(int errcode, String errmsg) {
                        ToastUtil.showToast(errmsg);
                    }
                };
                HttpRequest request = HttpRequest.create("http://api.friendapp.example/user" + "/addFriendComment");
                // user_id comes from the logged-in user, while nickname, headimg and city come
                // from userInfo.
                request.addParam("user_id", String.valueOf(AppUtils.getLoginUser().getId()));
                request.addParam("nickname", nickname);
                request.addParam("headimg", userInfo.headimg);
                request.addParam("city", city);
                request.addParam("comment", comment);
                if (to_circle_id != null) {
                    request.addParam("to_circle_id", "" + to_circle_id);
                }
                request.sign();
                userApi.request(request, new GenericResultTypeC(userApi), new GenericCallbackC(userApi, callback));
            }
        });
    }

    /**
     * Inner, non-static class, so row binding can use the outer view's context for image loading.
     */
    public class ListAdapter extends ListBaseAdapter<EmptyDO> {
        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_friend_circle_comment;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, final int position) {
            ImageView headimgView = (ImageView) holder.getView(R.id.iv_headimg);
            TextView nicknameView = (TextView) holder.getView(R.id.tv_nickname);
            final TextView commentView = (TextView) holder.getView(R.id.tv_comment);
            TextView timeView = (TextView) holder.getView(R.id.tv_time);
            TextView replyView = (TextView) holder.getView(R.id.tv_reply);
            View spaceView = holder.getView(R.id.view_space);
            View lineView = holder.getView(R.id.view_line);
            // dataList is the list most recently passed to setDataList.
            EmptyDO data = dataList.get(position);
            // The time line reads as the age text, a dot separator, then the city.
            timeView.setText(""
                    + getTimeText(data.create_time) + " · "
                    + data.city);
            // A null or empty headimg falls back to the default photo drawable instead of loading
            // an image.
            if (!TextUtils.isEmpty(data.headimg)) {
                ImageUtil.getInstance().loadImage(FriendCommentListView.this.getContext(), data.headimg, headimgView);
            } else {
                headimgView.setImageResource(R.drawable.img_photo_default);
            }
            nicknameView.setText(data.nickname);
            commentView.setText(data.comment);
        }

        /**
         * Parses the timestamp as yyyy-MM-dd HH:mm:ss and buckets its age by the first unit that
         * fits. Under 60 s gives the just-now text; otherwise minutes under 60, hours under 24,
         * days under 30, 30-day months under 12, and the plain yyyy-MM-dd date beyond that.
         * Example: 90 000 s gives m=1500, h=25, d=1, so the result is "1" plus the days label. A
         * future time or a parse failure returns null.
         */
        private String getTimeText(String datetime) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String result = null;
            try {
                Date date = format.parse(datetime);
                long diff = new Date().getTime() - date.getTime();
                if (diff < 0) {
                    return result = null;
                }
                long l = diff / 1000;
                long m = l / 60;
                long h = m / 60;
                long d = h / 24;
                // Months count 30-day blocks, so 359 days gives mt=11 and a month label, while 360
                // days gives mt=12 and falls through to the date format.
                long mt = d / 30;
                long y = d / 365;
                if (l < 60) {
                    result = "刚刚";
                } else if (m < 60) {
                    result = m + "分钟前";
                } else if (h < 24) {
                    result = h + "小时前";
                } else if (d < 30) {
                    result = d + "天前";
                } else if (mt < 12) {
                    result = mt + "个月前";
                } else {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    result = simpleDateFormat.format(date);
                }
            } catch (ParseException e) {
            }
            return result;
        }


    }
}
