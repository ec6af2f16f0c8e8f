/*
 * Screen that asks the user to enable this app's accessibility service, opened through start with
 * a task id. onCreate wires back, open-settings, video tutorial and next to listeners that receive
 * this activity. It titles the screen as the fourth step while AiRingbackStep0Activity is alive.
 * onResume runs whenever the user returns, for example from system settings, and relabels the
 * button once a service from this package is enabled.
 */
package com.brilavio.lubantuoke.ui.task;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brilavio.lubantuoke.R;

import app.task.listener.AccessibilityRecordListener;
import app.task.listener.AccessibilitySettingsListener;
import app.task.listener.AiAccessibilityBackListener;
import app.task.listener.VideoTutorialListener;
import app.common.core.util.StatusBarHelper;

import java.util.List;

public class AiStepAccessibiltyActivity extends AppCompatActivity {


    public Context context;
    public long taskId;

    /// module view
    public TextView titleView;
    public Button openAccessibilityButton;

    /**
     * No intent flags are added, so the context passed in decides which task the new screen joins.
     */
    public static void start(Context context, long taskId) {
        Intent intent = new Intent(context, AiStepAccessibiltyActivity.class);
        intent.putExtra("EXTRA_TASK_ID", taskId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_step2);
        //沉浸式状态栏模式
        StatusBarHelper.setTransparent(this);

        context = this;
        taskId = getIntent().getLongExtra("EXTRA_TASK_ID", -1);

        View btn_back = findViewById(R.id.iv_back);
        btn_back.setOnClickListener(new AiAccessibilityBackListener(AiStepAccessibiltyActivity.this));

        titleView =  (TextView)findViewById(R.id.tv_title);
        if(AiRingbackStep0Activity.isActive) {
            titleView.setText("第四步");
        }

        openAccessibilityButton = (Button)findViewById(R.id.btn_open_accessibility);
        openAccessibilityButton.setOnClickListener(new AccessibilitySettingsListener(AiStepAccessibiltyActivity.this));

        // 视频教程
        View btn_introduce_video = findViewById(R.id.tv_introduce_video);
        btn_introduce_video.setOnClickListener(new VideoTutorialListener(AiStepAccessibiltyActivity.this));

        View btn_next = findViewById(R.id.tv_next);
        btn_next.setOnClickListener(new AccessibilityRecordListener(AiStepAccessibiltyActivity.this));
    }


    @Override
    public void onResume() {
        // The label only ever changes toward the enabled text; the starting text comes from the
        // layout.
        super.onResume();
        // 判断是否已开启无障碍
        if (isOwnAccessibilityServiceEnabled(context)) {
            openAccessibilityButton.setText("已打开无障碍权限");
        }
    }

    /**
     * Asks for enabled services of every feedback type and returns true on the first whose
     * resolved service package equals this app's package name, so any accessibility service of
     * this app counts, whatever its class. Entries lacking resolve or service info are skipped,
     * and a missing AccessibilityManager yields false.
     */
    private boolean isOwnAccessibilityServiceEnabled(Context context) {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<AccessibilityServiceInfo> enabled = manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);
        for (AccessibilityServiceInfo info : enabled) {
            if (info.getResolveInfo() != null && info.getResolveInfo().serviceInfo != null
                    && context.getPackageName().equals(info.getResolveInfo().serviceInfo.packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断指定类名的服务是否在运行
     */
    public boolean isServiceRunning(Context context, String className) {
        // Scans at most 100 running services and compares each full class name exactly. A null
        // context or manager, or no match, leaves the result false. Since Android 8.0,
        // getRunningServices reports only the caller's own services.
        boolean isRunning = false;
        if (context != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                List<ActivityManager.RunningServiceInfo> serviceList
                        = activityManager.getRunningServices(100);
                if (!(serviceList.size() >= 0)) {
                    return false;
                }
                for (int i = 0; i < serviceList.size(); i++) {
                    if (serviceList.get(i).service.getClassName().equals(className)) {
                        isRunning = true;
                        break;
                    }
                }
            }
        }
        return isRunning;
    }
}
