/*
 * Lets the WeChat-add task screen receive QuickMessageDialog's chosen text through
 * onMessageSelected, as a MessageSelectListener subtype.
 */
package com.brilavio.lubantuoke.ui.task;

import app.company.dialog.QuickMessageDialog;

/**
 * What QuickMessageDialog hands the chosen greeting to on the WeChat-add task screen.
 */
public interface WechatAddTaskActivityMessageListener extends QuickMessageDialog.MessageSelectListener {
    void onMessageSelected(String message);
}
