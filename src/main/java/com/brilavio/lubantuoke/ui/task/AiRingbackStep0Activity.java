/*
 * First screen of the AI ringback setup. It reads the task id from EXTRA_TASK_ID, or -1 when
 * absent, and stores an AI call limit of 8 seconds before showing the stored limit in an input.
 * Back, input, set-limit and next taps go to outside listeners, each given this activity. A static
 * flag marks whether this screen is alive, and AiStepAccessibiltyActivity reads it to retitle
 * itself.
 */
package com.brilavio.lubantuoke.ui.task;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.brilavio.lubantuoke.R;

import app.helper.AppConfigUtils;
import app.task.listener.Step0CloseListener;
import app.task.listener.Step0EmptyListener;
import app.task.listener.Step0NextListener;
import app.task.listener.Step0TimeLimitListener;
import app.common.core.util.StatusBarHelper;

/**
 * @des AI回铃第一步
 */

public class AiRingbackStep0Activity extends AppCompatActivity {

    public Context context;
    public long taskId;

    /// module view
    public EditText limitSecondsInput;
    /// status
    public static boolean isActive = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringback_ai_step0);
        //沉浸式状态栏模式
        StatusBarHelper.setTransparent(this);

        context = this;
        taskId = getIntent().getLongExtra("EXTRA_TASK_ID", -1);
        // Raised here and lowered in onDestroy. While it is true, AiStepAccessibiltyActivity
        // titles itself as the fourth step.
        isActive = true;

        View btn_back = findViewById(R.id.iv_back);
        btn_back.setOnClickListener(new Step0CloseListener(AiRingbackStep0Activity.this));

        // 初始化要设置的值
        AppConfigUtils.setCallAiLimitSeconds(8);

        // 读取设置过的值
        limitSecondsInput = findViewById(R.id.et_call_ai_limit_seconds);
        // The input is filled from the stored setting right after it was set to 8 above, so each
        // creation of this screen starts from that stored value.
        limitSecondsInput.setText(String.valueOf(AppConfigUtils.getCallAiLimitSeconds()));

        limitSecondsInput.setOnClickListener(new Step0EmptyListener(this));


        // 设置秒数
        View btn_set_limit_seconds = findViewById(R.id.btn_set_ring_back_time);
        btn_set_limit_seconds.setOnClickListener(new Step0TimeLimitListener(AiRingbackStep0Activity.this));


        // 点击下一步
        View btn_next = findViewById(R.id.tv_next);
        btn_next.setOnClickListener(new Step0NextListener(this));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        isActive = false;
    }


}
