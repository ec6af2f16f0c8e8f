/*
 * Shows the logged-in user's referral screen: balance, referral code, counts and a list of
 * referred payments. onViewCreated checks the login, binds the views, shows a loading dialog and
 * sends a signed fetchUserShare request whose outcome reaches a ShareFetchCallback built on this
 * fragment. onClick reads userShare to open either the withdrawal dialog or the poster screen.
 * ListAdapter renders one row per UserShareListDO.
 */
package com.privevia.user.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.user.api.domain.UserDO;
import com.privevia.user.api.domain.UserShareDO;
import com.privevia.user.api.domain.UserShareListDO;
import com.brilavio.lubantuoke.R;

import app.common.ToastUtil;
import app.core.common.config.AppConstants;
import app.ui.dialog.TextLoadingDialog;
import app.net.http.HttpRequest;
import app.util.AppUtils;
import app.user.api.UserApi;
import app.user.api.UserShareCallback;
import app.user.api.UserShareType;
import app.sdk.user.share.CashWithdrawDialog;
import app.sdk.user.share.KefuClickListener;
import app.sdk.user.share.ShareFetchCallback;

public class ShareAppFragment extends Fragment implements View.OnClickListener {

    public View kefuView;
    public View rootView;

    public UserDO user;

    public TextView moneyText;
    public Button cashButton;
    public Button shareButton;

    //提现总金额文字
    public TextView cashedMoneyText;

    //我的优惠码
    public TextView shareCodeText;
    //我的优惠码金额
    public TextView shareCodeMoneyText;
    //我的优惠码提成比例百分比
    public TextView shareCodePercentText;

    // 我的提成金额列表
    public RecyclerView shareList;
    public ListAdapter listAdapter;

    public TextView shareCountText;//分享次数
    public TextView payCountText;//成功付款人数
    public TextView shareMoneyCountText;//累计收益


    /**
     * Null until something outside this class sets it; onClick treats null like a zero balance and
     * passes it as is to the poster screen.
     */
    public UserShareDO userShare;

    public TextLoadingDialog loadingDialog;

    /**
     * Constant 0; SharePosterActivity also reads it.
     */
    public static final int defaultCode = 0;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_request_cash) {
            // Withdrawal is offered only when a share record exists and its money is above 0;
            // otherwise a toast asks the user to promote first.
            if (userShare!=null && userShare.money > 0) {
                CashWithdrawDialog dialog = new CashWithdrawDialog(getContext());
                // The dialog is prefilled with the saved ali account and name before it is shown.
                dialog.alipayAccount = userShare.cash_alipay_account;
                dialog.alipayName = userShare.cash_alipay_name;
                dialog.show();
            } else {
                ToastUtil.showToast("没有提现金额，请推广后再来吧");
            }
        }else{

            if (view.getId() == R.id.btn_share) {
                Context context = getContext();
                int code = SharePosterActivity.defaultCode;
                Intent startIntent = new Intent(context, SharePosterActivity.class);
                // userShare goes in as a Serializable extra and may be null; SharePosterActivity
                // reads the same EXTRA_USERSHAREDO key and skips its coupon fields when null.
                startIntent.putExtra("EXTRA_USERSHAREDO", userShare);
                context.startActivity(startIntent);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; onViewCreated looks up every child through this rootView.
        rootView = inflater.inflate(R.layout.fragment_share_app, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        user = AppUtils.getLoginUser();
        // Without a login user the method stops after a toast, so no view gets a listener and no
        // request is sent.
        if (user==null) {
            ToastUtil.showToast("请先登录！");
            return;
        }


        kefuView = rootView.findViewById(R.id.iv_kefu);
        kefuView.setOnClickListener(new KefuClickListener(this));

        moneyText = rootView.findViewById(R.id.tv_money);
        cashButton = rootView.findViewById(R.id.btn_request_cash);
        cashButton.setOnClickListener(this);
        shareButton = rootView.findViewById(R.id.btn_share);
        shareButton.setOnClickListener(this);
        cashedMoneyText = rootView.findViewById(R.id.tv_money_cashed_text);


        shareCodeText = rootView.findViewById(R.id.tv_share_code);
        shareCodeMoneyText = rootView.findViewById(R.id.tv_share_code_money);
        shareCodePercentText = rootView.findViewById(R.id.tv_share_code_percent);

        shareCountText = rootView.findViewById(R.id.tv_share_count);
        payCountText = rootView.findViewById(R.id.tv_share_pay_count);
        shareMoneyCountText = rootView.findViewById(R.id.tv_share_money_count);

        shareList = rootView.findViewById(R.id.recyclerview_sharelist);
        listAdapter = new ListAdapter(this.getContext());
        shareList.setAdapter(listAdapter);

        // Shown with an empty message just before the request goes out.
        loadingDialog = new TextLoadingDialog(getContext());
        loadingDialog.setMessage("");
        loadingDialog.show();

        //获取分享信息
        String userId = String.valueOf(user.getId());
        String userPhone = String.valueOf(user.getPhone());

        UserApi userApi = new UserApi();
        ShareFetchCallback callback = new ShareFetchCallback(this);
        HttpRequest request = HttpRequest.create("http://api.example/user" + "/fetchUserShare");
        request.addParam("user_id", userId);
        request.addParam("user_phone", userPhone);
        request.addParam("app_package", ToastUtil.getAppPackage(AppConstants.appContext));
        request.sign();
        // The request is sent with a UserShareType and a UserShareCallback, both built on the same
        // UserApi, and the latter wraps the fragment's ShareFetchCallback.
        userApi.request(request, new UserShareType(userApi), new UserShareCallback(userApi, callback));
    }


    /**
     * Binds each UserShareListDO in dataList to item_share_list_layout. As an inner class it is
     * tied to the enclosing fragment instance.
     */
    public class ListAdapter extends ListBaseAdapter<UserShareListDO>{

        @Override
        public int getLayoutId() {
            return R.layout.item_share_list_layout;
        }

        public ListAdapter(Context context ) {
            super(context);
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int posi) {
            UserShareListDO sharelist = dataList.get(posi);

            TextView phoneText = (TextView) holder.getView(R.id.tv_phone);
            // An empty phone falls back to the numeric user_id, so every row shows some
            // identifier.
            if(!TextUtils.isEmpty(sharelist.user_phone)){
                phoneText.setText(sharelist.user_phone);
            }else {
                phoneText.setText(String.valueOf(sharelist.user_id));
            }
            TextView timeText = (TextView) holder.getView(R.id.tv_create_time);
            timeText.setText(sharelist.create_time);
            TextView realMoneyText = (TextView) holder.getView(R.id.tv_real_pay_money);
            realMoneyText.setText(String.valueOf(sharelist.pay_money));
            TextView addMoneyText = (TextView) holder.getView(R.id.tv_gen_share_money);
            addMoneyText.setText(String.valueOf(sharelist.gen_share_money));

            TextView cashText = (TextView) holder.getView(R.id.tv_cashed);
            // A value of 0 shows a grey not-withdrawn label and 1 a green withdrawn label. Any
            // other value leaves the text and colour the reused holder already had.
            if( sharelist.getCashed().intValue()==0 ){
                cashText.setText("未提现");
                cashText.setTextColor(Color.parseColor("#D2D9D5"));
            }else if( sharelist.getCashed().intValue()==1 ){
                cashText.setText("已提现");
                cashText.setTextColor(Color.parseColor("#00C94F"));
            }

        }
    }
}
