/*
 * Hosts the main tab fragments under a bottom navigation bar. Each time it resumes, it refreshes
 * the logged-in user's profile and VIP record. onCreate shows IndexFragment first and builds the
 * fragments array that switchFragment indexes; HomeNavigationListener is given this activity to
 * drive the switching. A floating customer-service entry appears only for non-VIP users with a
 * configured title. On resume, two independent requests run: a signed user-info request through
 * UserApi, and a VIP fetch that stores the result in SerialCache or removes it.
 */
package com.brilavio.lubantuoke.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.privevia.user.api.domain.UserDO;
import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.UserVipDO;
import com.brilavio.lubantuoke.ui.fragment.BusinessFragment;
import com.brilavio.lubantuoke.ui.fragment.GongxuFragment;
import com.brilavio.lubantuoke.ui.fragment.IndexFragment;
import com.brilavio.lubantuoke.ui.fragment.MyFragment;
import com.brilavio.lubantuoke.ui.fragment.TaskFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.ui.callback.HomeNavigationListener;
import app.ui.callback.WechatCopyDialogClickListener;
import app.helper.UserUtils;
import app.config.ConfigUtils;
import app.net.http.HttpRequest;
import app.common.ToastUtil;
import app.cache.SerialCache;
import app.common.log.Logger;
import app.common.core.util.StatusBarHelper;
import app.util.AppUtils;
import app.user.api.UserApi;
import app.user.api.UserCallback;
import app.user.api.UserType;
import lib.kit.user.track.event.AppLogger;
import lib.kit.user.track.event.ResultCallback;
import lib.kit.user.track.event.UserInfoCallback;
import app.api.StringHelper;

public class HomeActivity extends AppCompatActivity {

    public Fragment[] fragments;
    public IndexFragment indexFragment;
    public TaskFragment taskFragment;
    public GongxuFragment gongxuFragment;
    public MyFragment myFragment;
    public int currentIndex;

    public BottomNavigationView bottomNav;
    public HomeActivity activity;
    public long lastBackPressTime;

    /**
     * Hides one fragment and shows another in a single transaction. The target is added to
     * fl_fragment only on first use, and hidden fragments keep their views and state.
     * commitAllowingStateLoss avoids an exception when this runs after state is saved, but the
     * change can then be lost on restore. If both indices are equal, the fragment is hidden and
     * shown again, so it stays visible.
     */
    public static void switchFragment(HomeActivity activity, int hindIndex, int showIndex) {
        FragmentTransaction trx = activity.getSupportFragmentManager().beginTransaction();
        trx.hide(activity.fragments[hindIndex]);
        if (!activity.fragments[showIndex].isAdded()) {
            trx.add(R.id.fl_fragment, activity.fragments[showIndex]);
        }
        trx.show(activity.fragments[showIndex]).commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Double-press to exit. Presses at t=0 and t=1500 ms exit, while presses at t=0 and t=2500
        // ms only show the toast again. lastBackPressTime starts at 0, so the first press always
        // shows the toast.
        if (currentTime - lastBackPressTime > 2000) {
            ToastUtil.showToast("再按一次退出");
        } else {
            AppLogger.log("退出APP");
            finish();
        }
        lastBackPressTime = currentTime;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);
        StatusBarHelper.setup(this);

        activity = this;
        AppLogger.log("进入到了APP首页");
        FrameLayout flFragmentView = findViewById(R.id.fl_fragment);

        bottomNav = findViewById(R.id.bottom_navigation_view);

        indexFragment = new IndexFragment();
        BusinessFragment businessFragment = new BusinessFragment();
        taskFragment = new TaskFragment();
        gongxuFragment = new GongxuFragment();
        myFragment = new MyFragment();

        // The array order defines the indices used by switchFragment: 0 is index, 1 is task, 2 is
        // gongxu and 3 is my.
        fragments = new Fragment[]{
                indexFragment, taskFragment, gongxuFragment, myFragment
        };
        // 显示首页
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment, indexFragment).show(indexFragment).commit();
        bottomNav.setOnNavigationItemSelectedListener(new HomeNavigationListener(this));

        // 客服
        View llKefuLayout = findViewById(R.id.ll_float_kefu);
        TextView tvKefuTitle = findViewById(R.id.tv_float_kefu);
        // VIP users never see the floating entry. For others it stays hidden when the configured
        // title is empty or missing.
        if (UserUtils.isVip()) {
            llKefuLayout.setVisibility(View.GONE);
        } else {
            String kefuMsg = ConfigUtils.get("float_kefu_msg");
            String kefuTitle = ConfigUtils.get("float_kefu_title");
            String kefuPhone = AppUtils.getKefuInfo();
            if (TextUtils.isEmpty(kefuTitle)) {
                llKefuLayout.setVisibility(View.GONE);
            } else {
                tvKefuTitle.setText(kefuTitle);
                llKefuLayout.setOnClickListener(new WechatCopyDialogClickListener(this, kefuTitle, kefuMsg, kefuPhone));
            }
        }

        String autoTuokeString = ConfigUtils.get("zhinengtuoke_auto_jump");
        // Only the exact config value "1" opens the smart-prospecting screen on top of home; null
        // or any other value does nothing.
        if ("1".equals(autoTuokeString)) {
            // 直接跳转到智能拓客界面
            ZhinengtuokeActivity.start(activity);
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        ResultCallback resultCallback = new ResultCallback() {
        };

        // Runs on every resume, so returning from any screen refreshes the user info again.
        if (AppUtils.isLogin()) {
            UserDO user = AppUtils.getLoginUser();
            String userId = String.valueOf(user.getId());
            String token = user.getToken();
            UserApi api = new UserApi();
            UserInfoCallback callback = new UserInfoCallback(resultCallback);
            // Both values must be non-empty. The params are added before sign() so they are
            // already in the request when it is signed.
            if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token)) {
                String url = "https://user-service.example/user/fetchUserInfo";
                HttpRequest request = HttpRequest.create(url);
                request.addParam("user_id", userId);
                request.addParam("token", token);
                request.sign();

                api.request(request, new UserType(api), new UserCallback(api, callback));
            } else {
                // An empty id or token is reported to the callback as error -1, and no request is
                // made.
                callback.onError(-1, "查询用户信息失败，userId or token is empty");
            }
        } else {
            Logger.info("syncUserInfo: 还没有登录，无法更新用户信息");
        }

        // A null VIP result removes the cached record. A failure only shows a toast and leaves any
        // earlier cached record in place.
        if (AppUtils.isLogin()) {
            Api api = new Api();
            Api.Callback callback = new Api.Callback() {
                @Override
                public void onSuccess(Object o) {
                    UserVipDO info = (UserVipDO) o;
                    if (info != null) {
                        SerialCache.SerialCacheHolder.instance.put("VIP_NFO", info);
                    } else {
                        SerialCache.SerialCacheHolder.instance.remove("VIP_NFO");
                    }
                }

                @Override
                public void onFial(int code, String msg) {
                    ToastUtil.showToast(msg);
                }
            };
            api.fetchUserVipInfo(StringHelper.currentUserId(), callback);
        }

    }
}
