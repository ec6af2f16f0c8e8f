/*
 * Lets the WeChat-add task screen receive IntervalDialog's choice through onIntervalSelected, as
 * an IntervalListener subtype.
 */
package com.brilavio.lubantuoke.ui.task;

import app.company.dialog.IntervalDialog;

/**
 * What IntervalDialog hands the chosen interval (seconds) to on the WeChat-add task screen.
 */
public interface WechatAddTaskActivityIntervalListener extends IntervalDialog.IntervalListener {
    void onIntervalSelected(int interval);
}
