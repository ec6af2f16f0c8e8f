/*
 * Third screen of the AI ringback setup, built like the second. It reads EXTRA_TASK_ID into
 * taskId, defaulting to -1, and makes the status bar transparent. It hands the back,
 * btn_banli_ring and next buttons to listeners that receive this activity. The next button is
 * handled by AiRingbackDialListener, so what happens after this step is decided there.
 */
package com.brilavio.lubantuoke.ui.task;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brilavio.lubantuoke.R;

import app.task.listener.AiRingbackBackListener;
import app.task.listener.AiRingbackDialListener;
import app.task.listener.AiRingbackHelpListener;
import app.common.core.util.StatusBarHelper;

/**
 * @des AI回铃第三步
 */

public class AiRingbackStep2Activity extends AppCompatActivity {
    public static final int STATE_DEFAULT = 0x00;


    public Context context;
    public long taskId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringback_ai_step2);
        //沉浸式状态栏模式
        StatusBarHelper.setTransparent(this);

        context = this;
        taskId = getIntent().getLongExtra("EXTRA_TASK_ID", -1);

        View btn_back = findViewById(R.id.iv_back);
        btn_back.setOnClickListener(new AiRingbackBackListener(AiRingbackStep2Activity.this));

        TextView title =  (TextView)findViewById(R.id.tv_title);

        View btn_enableService = findViewById(R.id.btn_banli_ring);
        btn_enableService.setOnClickListener(new AiRingbackHelpListener(AiRingbackStep2Activity.this));

        View btn_next = findViewById(R.id.tv_next);
        btn_next.setOnClickListener(new AiRingbackDialListener(AiRingbackStep2Activity.this));
    }
}
