/*
 * Shows one address passed in the intent in a ProgressWebView. A top back button closes the
 * screen, and system back walks the page's history first.
 */
package com.privevia.assemble.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.brilavio.lubantuoke.R;
import com.privevia.assemble.webview.ProgressWebView;

/**
 * Shows one web page (agreements, help pages) in a ProgressWebView.
 */
public class H5WebviewActivity extends AppCompatActivity {
    public static final String EXTRA_URL = "extra_url";

    public ProgressWebView webView;
    public String url;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, H5WebviewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        // Starting an activity from a non-activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_webview);
        // The top back button closes the screen at once, skipping the page history that system
        // back walks.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = findViewById(R.id.progressWebview);
        // The address is read from EXTRA_URL, the extra that start puts it in.
        url = getIntent().getStringExtra(EXTRA_URL);
        // Without an address the screen stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the page's own history first.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }
}
