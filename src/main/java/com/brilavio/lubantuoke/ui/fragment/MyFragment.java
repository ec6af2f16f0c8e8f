/*
 * Builds the profile tab. onCreateView inflates the layout into rootView, and both onViewCreated
 * and onResume call updateUserInfo and updateVipCard, so the avatar, name and membership card are
 * redrawn from the current login and VIP state each time the tab becomes visible. onViewCreated
 * also looks up the menu rows and registers this fragment as their click listener. onClick then
 * branches on the clicked view's id to open an activity, show a contact dialog, edit the contact
 * prefix or start login. Both update helpers read rootView, so they can only run after
 * onCreateView has set it.
 */
package com.brilavio.lubantuoke.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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

import com.brilavio.lubantuoke.util.ContactManager;
import com.privevia.assemble.image.ImageUtil;
import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.ui.AgentActivity;
import com.brilavio.lubantuoke.ui.ContactManagerActivity;
import com.brilavio.lubantuoke.ui.OemActivity;
import com.brilavio.lubantuoke.ui.RecordActivity;
import com.brilavio.lubantuoke.ui.SettingActivity;
import com.brilavio.lubantuoke.ui.VipCenterActivity;

import app.util.AppUtils;
import app.common.ToastUtil;
import lib.common.base.widget.dialog.MessageDialog;
import app.helper.UserUtils;
import app.company.dialog.ContactPrefixDialog;

/**
 * One listener serves every tappable view it wires; the clicked view's id picks the branch in
 * onClick, and an id with no branch does nothing.
 */
public class MyFragment extends Fragment implements View.OnClickListener {
    /**
     * Menu rows are looked up once in onViewCreated; tvContactPrefix is also written later from
     * the prefix dialog's confirm callback.
     */
    public TextView tvAgent, tvOem, tvContactPrefix, tvContactManager, tvKefu, tvSale, tvRecord;
    public View rootView;
    public ImageView ivHeadimg;
    /**
     * Header and VIP card views are looked up again on every update call rather than cached once.
     */
    public TextView tvNickname, tvVipStatus, tvVipDesc, tvVipTitle;
    public View rlVipCard;

    public MyFragment() {
    }

    /**
     * Rebinding views and listeners on each call is harmless because findViewById returns the same
     * views and setOnClickListener replaces the previous listener. When logged in it shows the
     * remote avatar, or the launcher icon if headimg is empty, and the nickname with a fallback to
     * the phone number. When logged out it shows the launcher icon and fixed text.
     */
    public void updateUserInfo() {
        rootView.findViewById(R.id.iv_setting).setOnClickListener(this);
        ivHeadimg = rootView.findViewById(R.id.iv_headimg);
        ivHeadimg.setOnClickListener(this);
        tvNickname = rootView.findViewById(R.id.tv_nickname);
        tvNickname.setOnClickListener(this);

        if (AppUtils.isLogin()) {
            String strHeadimg = AppUtils.getLoginUser().headimg;
            // A null or empty avatar URL never reaches loadImage; the bundled launcher icon is
            // shown instead.
            if (TextUtils.isEmpty(strHeadimg)) {
                ImageUtil.getInstance().loadResource(getContext(), R.drawable.ic_launcher, ivHeadimg);
            } else {
                ImageUtil.getInstance().loadImage(getContext(), strHeadimg, ivHeadimg);
            }
            String strNickname = AppUtils.getLoginUser().getNickname();
            // Example: nickname "" with a phone number set, so the header shows the phone number.
            if (TextUtils.isEmpty(strNickname)) {
                strNickname = AppUtils.getLoginUser().phone;
            }
            tvNickname.setText(strNickname);
        } else {
            ImageUtil.getInstance().loadResource(getContext(), R.drawable.ic_launcher, ivHeadimg);
            tvNickname.setText("鲁班拓客");
        }
    }

    /**
     * Two-state card chosen by UserUtils.isVip(). Each branch sets the same five things (title,
     * description, badge text, badge background, badge text colour), so switching state leaves
     * nothing behind from the other branch.
     */
    public void updateVipCard() {
        rlVipCard = rootView.findViewById(R.id.rl_vip_card);
        rlVipCard.setOnClickListener(this);
        tvVipStatus = rootView.findViewById(R.id.tv_vip_status);
        tvVipDesc = rootView.findViewById(R.id.tv_vip_desc);
        tvVipTitle = rootView.findViewById(R.id.tv_vip_title);

        if (UserUtils.isVip()) {
            tvVipTitle.setText("尊享会员");
            tvVipDesc.setText("进入会员中心，查看全部权益");
            tvVipStatus.setText("尊享会员");
            tvVipStatus.setBackgroundResource(R.drawable.bg_vip_icon);
            tvVipStatus.setTextColor(Color.parseColor("#894A00"));
        } else {
            tvVipTitle.setText("开通会员  尽享专属特权");
            tvVipDesc.setText("联系客服，领取限时会员优惠");
            tvVipStatus.setText("普通用户");
            tvVipStatus.setBackgroundResource(R.drawable.bg_notvip_icon);
            // Color.parseColor accepts #AARRGGBB, so this badge text is black with an alpha of
            // 0x66, drawn partly transparent.
            tvVipStatus.setTextColor(Color.parseColor("#66000000"));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_vip_card) {
            VipCenterActivity.start(getContext());
        } else if (v.getId() == R.id.iv_setting) {
            Context context = getContext();
            context.startActivity(new Intent(context, SettingActivity.class));
        } else if (v.getId() == R.id.tv_record) {
            Context context = getContext();
            context.startActivity(new Intent(context, RecordActivity.class));
        } else if (v.getId() == R.id.tv_sale) {
            // Both values are read when the dialog is built and captured by the button listeners,
            // so later changes do not reach a dialog already on screen.
            String smKefuPhone = AppUtils.getSalePhone();
            String smWechatNo = AppUtils.getSaleWechat();
            MessageDialog dialog = new MessageDialog(getContext());
            dialog.title = "联系我们";
            dialog.message = "联系专属销售顾问，可获得优惠券！";
            dialog.positiveText = "复制微信";
            // Copy button: dismisses the dialog first, then copies the captured text and confirms
            // with a toast.
            dialog.positiveListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    ToastUtil.copyToClipboard(getActivity(), smWechatNo);
                    ToastUtil.showToast("微信号已复制，请打开微信APP进行添加好友");
                }
            };
            dialog.negativeText = "拨打电话";
            // Call button: ACTION_VIEW on a tel: URI opens the dialer with the number filled in,
            // e.g. "555" gives "tel:555"; nothing is dialled automatically.
            dialog.negativeListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    String phoneNumber = "tel:" + smKefuPhone;
                    intent.setData(Uri.parse(phoneNumber));
                    getActivity().startActivity(intent);
                }
            };
            dialog.show();
        } else if (v.getId() == R.id.tv_kefu) {
            // One kefu string feeds both the copy button and the call button of this dialog.
            String strInfo = AppUtils.getKefuInfo();
            MessageDialog dialog = new MessageDialog(getContext());
            dialog.title = "售后客服";
            dialog.positiveText = "复制微信";
            dialog.positiveListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    ToastUtil.copyToClipboard(getActivity(), strInfo);
                    ToastUtil.showToast("微信号已复制，请打开微信APP进行添加好友");
                }
            };
            dialog.negativeText = "拨打电话";
            dialog.negativeListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    String phoneNumber = "tel:" + strInfo;
                    intent.setData(Uri.parse(phoneNumber));
                    getActivity().startActivity(intent);
                }
            };
            dialog.show();
        } else if (v.getId() == R.id.tv_contact_manager) {
            ContactManagerActivity.start(getContext());
        } else if (v.getId() == R.id.tv_contact_prefix) {
            // On confirm, the prefix is stored under group "contact", key "prifix", then the row
            // label is rebuilt; cancel changes nothing.
            ContactPrefixDialog dialog = new ContactPrefixDialog(getContext());
            dialog.listener = new ContactPrefixDialog.PrefixListener() {
                @Override
                public void onConfirm(String prifx) {
                    ToastUtil.putString("contact", "prifix", prifx);
                    ToastUtil.showToast("设置成功");
                    // The label shows what ContactManager.getPrefix() returns after the store, not
                    // the raw callback argument.
                    tvContactPrefix.setText("通讯录前缀 （" + ContactManager.getInstance().getPrefix() + "）");
                }

                @Override
                public void onCancel() {
                }
            };
            dialog.show();
        } else if (v.getId() == R.id.tv_oem) {
            Context context = getContext();
            context.startActivity(new Intent(context, OemActivity.class));
        } else if (v.getId() == R.id.tv_agent) {
            Context context = getContext();
            context.startActivity(new Intent(context, AgentActivity.class));
        } else if (v.getId() == R.id.tv_feedback) {
            // Feedback dialog sets only the negative button, which dials the kefu info the same
            // way as the other call buttons.
            String strInfo = AppUtils.getKefuInfo();
            MessageDialog dialog = new MessageDialog(getContext());
            dialog.title = "问题反馈";
            dialog.message = "如在使用过程中有任何不好的体验，请联系我们的在线客服为您24小时无间断解答！";
            dialog.negativeText = "联系客服";
            dialog.negativeListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    String phoneNumber = "tel:" + strInfo;
                    intent.setData(Uri.parse(phoneNumber));
                    getActivity().startActivity(intent);
                }
            };
            dialog.show();
        } else if (v.getId() == R.id.tv_nickname || v.getId() == R.id.iv_headimg) {
            boolean isLogin = AppUtils.isLogin();
            if (!isLogin) {
                UserUtils.startLogin(getContext(), null);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in rootView because every helper finds its views through it.
        rootView = inflater.inflate(R.layout.fragment_my, container, false); //第三个参数表示是否加入到activity中，传入false系统会自动添加
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUserInfo();
        updateVipCard();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first render happens here as well, and onResume follows, so the header and card are
        // filled twice on the first show.
        updateUserInfo();
        updateVipCard();

        // Menu rows are wired once per view creation; their labels are not refreshed on resume.
        tvRecord = rootView.findViewById(R.id.tv_record);
        tvRecord.setOnClickListener(this);
        tvSale = rootView.findViewById(R.id.tv_sale);
        tvSale.setOnClickListener(this);
        tvKefu = rootView.findViewById(R.id.tv_kefu);
        tvKefu.setOnClickListener(this);
        tvContactManager = rootView.findViewById(R.id.tv_contact_manager);
        tvContactManager.setOnClickListener(this);
        tvContactPrefix = rootView.findViewById(R.id.tv_contact_prefix);
        tvContactPrefix.setOnClickListener(this);
        tvOem = rootView.findViewById(R.id.tv_oem);
        tvOem.setOnClickListener(this);
        tvAgent = rootView.findViewById(R.id.tv_agent);
        tvAgent.setOnClickListener(this);
        rootView.findViewById(R.id.tv_feedback).setOnClickListener(this);
    }
}
