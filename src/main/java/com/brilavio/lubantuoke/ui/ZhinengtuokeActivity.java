/*
 * Opens a web page for logged-in users in a ProgressWebView and keeps the page usable while the
 * soft keyboard is open. The URL carries a number derived from the user id and the app's package
 * name. The window resizes for the keyboard, and a global layout listener compares the visible
 * frame with the root view height to decide whether to scroll the page.
 */
package com.brilavio.lubantuoke.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.privevia.assemble.webview.ProgressWebView;
import com.brilavio.lubantuoke.R;

import app.common.ToastUtil;
import app.util.AppUtils;
import app.api.StringHelper;
import app.helper.UserUtils;

public class ZhinengtuokeActivity extends AppCompatActivity {

    public ProgressWebView webView;
    public String url = "";

    /**
     * A logged-out user only gets a toast and the screen does not open.
     */
    public static void start(Context context){
        boolean isLogin = AppUtils.isLogin();
        if(!isLogin){
            ToastUtil.showToast("还未登录");
            return;
        }
        StringHelper.startActivityOf(context, ZhinengtuokeActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhinengtuoke);
        // Resizing makes the visible display frame shrink while the keyboard is up, which is what
        // the layout listener measures.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webView = findViewById(R.id.progressWebview);
        // Requests the smallest initial zoom, so the page starts zoomed out as far as the WebView
        // allows.
        webView.setInitialScale(1);
        // Sends this fixed user-agent string instead of the WebView's default.
        webView.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 10.0; WOW64) " +
                "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/102.0.0.0 Safari/537.36");

        // The u parameter is the user id times 88, e.g. id 5 gives u=440, followed by &a= and the
        // app package name.
        url = StringHelper.builderWithInt("http://matrix.appserver.example/basetuoke/zhinengtuoke?u=", UserUtils.getUserId() * 88, "&a=")
                .append(ToastUtil.getAppPackage(this)).toString();
        webView.loadUrl(url);
        final View content = getWindow().getDecorView().findViewById(android.R.id.content);
        // Runs after every layout pass, including each time the keyboard opens or closes.
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout()
            {
                Rect r = new Rect();
                //获取当前界面可视部分
                content.getWindowVisibleDisplayFrame(r);
                //获取根视图的高度
                int screenHeight = content.getRootView().getHeight();
                //此差值用来估算键盘的高度，键盘弹出的时候为一个较大的正数
                int keyboardHeight = screenHeight - r.height();
                // A gap above 200 px counts as an open keyboard; smaller gaps, such as system
                // bars, are ignored. For example, root height 2000 and visible height 1200 give
                // 800, so the page scrolls down 800.
                if (keyboardHeight > 200) {
                    webView.scrollBy(0, keyboardHeight);
                }else{
                    // With no keyboard, the page returns to its top.
                    webView.scrollTo(0, 0);
                }
            }
        });
    }
}
