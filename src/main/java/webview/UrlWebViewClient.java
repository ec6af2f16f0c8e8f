/*
 * Decides for a ProgressWebView which navigations leave the page. Both shouldOverrideUrlLoading
 * overloads pass the URL to handleUrl. handleUrl hands tel:, sms:, mailto: and intent: links to
 * another app and leaves every other URL to the WebView. onPageFinished hides the progress bar
 * once a page completes.
 */
package webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.privevia.assemble.webview.ProgressWebView;

import app.common.log.Logger;

/**
 * URL拦截器：处理WebView中的URL跳转
 * 支持拦截特殊URL（如电话、短信、邮件等），交给系统处理
 */
public class UrlWebViewClient extends WebViewClient {
    public final ProgressWebView webView;

    public UrlWebViewClient(ProgressWebView progressWebView) {
        this.webView = progressWebView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String url = request.getUrl().toString();
            return handleUrl(url);
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleUrl(url);
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
        this.webView.progressBar.setVisibility(View.GONE);
    }

    /**
     * 处理URL跳转的核心方法
     * @param url 目标URL
     * @return true-表示已处理（阻止WebView加载）；false-交给WebView默认处理
     */
    public final boolean handleUrl(String url) {
        // Each URL is logged before any check, including a null one.
        Logger.log("shouldOverrideUrlLoading url:"+url);
        // A null or empty URL returns false, so the WebView handles it itself.
        if (url == null || url.isEmpty()) {
            return false;
        }

        try {
            // 拦截电话、短信、邮件等特殊URL
            if (url.startsWith("tel:") ||    // 电话
                    url.startsWith("sms:") ||    // 短信
                    url.startsWith("mailto:") || // 邮件
                    url.startsWith("intent:")) { // Intent跳转

                // 创建意图，交给系统处理（如拨号器、短信应用等）
                Intent intent = url.startsWith("intent:")
                        ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Page-supplied intents get the browsable category and lose any explicit component
                // and selector, so they resolve only to activities that accept browsable intents
                // rather than to a named target.
                if (url.startsWith("intent:")) {
                    // 网页传入的Intent仅允许打开可浏览的页面
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                }
                // NEW_TASK lets the view's context start the activity even when that context is
                // not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // 检查是否有应用能处理该意图
                if (intent.resolveActivity(webView.context.getPackageManager()) != null) {
                    webView.context.startActivity(intent);
                }else {
                    // 无应用处理时记录日志
                    Logger.error("没有找到能处理URL的应用：" + url);
                }
                // True is returned even when no app resolves the intent, so such links are never
                // loaded inside the page.
                return true; // 已处理，阻止WebView加载
            }
        } catch (Exception e) {
            // A failure, such as an intent URI that does not parse, falls through to false and
            // leaves the URL to the WebView.
            Logger.error("URL跳转失败：" + e.getMessage());
        }

        return false; // 未处理，交给WebView默认逻辑
    }
}
