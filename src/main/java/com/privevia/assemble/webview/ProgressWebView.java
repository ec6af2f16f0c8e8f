/*
 * Sets up a WebView for scripted pages: JavaScript, DOM storage, a wide viewport fitted to the
 * screen, and windows opened by script, with both client objects given this view. The progress bar
 * is added as a child at the top and has a range of 0 to 100, which matches WebView page progress.
 */
package com.privevia.assemble.webview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import app.config.ConfigUtils;
import webview.ProgressWebChromeClient;
import webview.UrlWebViewClient;

/**
 * WebView with a thin progress bar along its top edge. ProgressWebChromeClient moves and hides the
 * bar; UrlWebViewClient hands tel:, sms:, mailto: and intent: links to the system. A page that
 * opens a new window has that window's URL sent to handler as message 1, which loads it here.
 * Like HttpRequest, every URL loaded goes through {@link ConfigUtils#resolveUrl}.
 */
public class ProgressWebView extends WebView {
    public static final int MSG_LOAD_URL = 1;

    public Context context;
    public ProgressBar progressBar;
    public Handler handler;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        // WebView's inherited layout params take width, height, x and y. Position 0, 0 pins the
        // 3dp bar to the top left.
        progressBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
        addView(progressBar);

        // Bound to the main looper, so loadUrl runs on the UI thread, as WebView requires,
        // whichever thread sends the message.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Other message codes and a null URL are ignored. obj must be a String.
                if (msg.what == MSG_LOAD_URL && msg.obj != null) {
                    loadUrl((String) msg.obj);
                }
            }
        };

        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        setWebViewClient(new UrlWebViewClient(this));
        setWebChromeClient(new ProgressWebChromeClient(this));
    }

    @Override
    public void loadUrl(String url) {
        // URLs loaded through the handler pass through here as well.
        super.loadUrl(ConfigUtils.resolveUrl(url));
    }
}
