/*
 * Second screen of the AI ringback setup. It reads the task id from EXTRA_TASK_ID, defaulting to
 * -1, makes the status bar transparent, and wires its views to outside listeners that each receive
 * this activity. Two buttons go to Step1DialListener and Step1DialClickListener: btn_set_ring_back
 * and tv_del_ring_back. Back and next have their own listeners, and moving to the next step is
 * left to Step1NextListener.
 */
package com.brilavio.lubantuoke.ui.task;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brilavio.lubantuoke.R;

import app.task.listener.Step1CloseListener;
import app.task.listener.Step1DialClickListener;
import app.task.listener.Step1DialListener;
import app.task.listener.Step1NextListener;
import app.common.core.util.StatusBarHelper;

/**
 * @des AI回铃第二步
 */

public class AiRingbackStep1Activity extends AppCompatActivity {
    public static final int STATE_DEFAULT = 0x00;

    public Context context;
    public long taskId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ringback_ai_step1);
        //沉浸式状态栏模式
        StatusBarHelper.setTransparent(this);

        context = this;
        taskId = getIntent().getLongExtra("EXTRA_TASK_ID", -1);

        View btn_back = findViewById(R.id.iv_back);
        btn_back.setOnClickListener(new Step1CloseListener(AiRingbackStep1Activity.this));

        TextView title =  (TextView)findViewById(R.id.tv_title);

        View btn_enableService = findViewById(R.id.btn_set_ring_back);
        btn_enableService.setOnClickListener(new Step1DialListener(AiRingbackStep1Activity.this));

        View btn_enableService2 = findViewById(R.id.tv_del_ring_back);
        btn_enableService2.setOnClickListener(new Step1DialClickListener(AiRingbackStep1Activity.this));


        // 下一步
        View btn_next = findViewById(R.id.tv_next);
        btn_next.setOnClickListener(new Step1NextListener(this));
    }
}
