/*
 * Connects a ProgressWebView to page events. It drives the view's progress bar from load progress
 * and redirects pages that try to open a new window. Instead of showing a popup, it hands the
 * engine a child WebView; the first URL that child navigates to is posted to the ProgressWebView's
 * handler as message 1, and then the child is destroyed.
 */
package webview;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.privevia.assemble.webview.ProgressWebView;

/**
 * 进度WebChromeClient
 */
public class ProgressWebChromeClient extends WebChromeClient {
    public final ProgressWebView progressWebView;

    public ProgressWebChromeClient(ProgressWebView progressWebView) {
        this.progressWebView = progressWebView;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // The engine passes a transport in the message; giving it the child and sending the
        // message completes the new-window request, and returning true reports it as handled.
        WebView.WebViewTransport webViewTransport = (WebView.WebViewTransport) resultMsg.obj;
        WebView childWebView = new WebView(progressWebView.context);
        childWebView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The request overload exists from API 24 on; the String overload below covers
                // platforms that call it instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    String url = request.getUrl().toString();
                    progressWebView.handler.obtainMessage(1,url).sendToTarget();
                    childWebView.destroy();
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                progressWebView.handler.obtainMessage(1,url).sendToTarget();
                childWebView.destroy();
                return true;
            }
        });

        webViewTransport.setWebView(childWebView);
        resultMsg.sendToTarget();
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        progressWebView.progressBar.setProgress(newProgress);
        // At 100 the bar is hidden one second later through a handler on the current thread, so
        // the full bar stays visible briefly; any lower value shows the bar again.
        if (newProgress == 100) {
            // 进度条执行到100%后，不立即隐藏，而是延迟1秒后隐藏
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 隐藏进度条
                    progressWebView.progressBar.setVisibility(View.GONE);
                }
            }, 1000);

        } else {
            progressWebView.progressBar.setVisibility(View.VISIBLE);
        }
    }

}
