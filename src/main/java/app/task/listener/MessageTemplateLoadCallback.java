/*
 * Callback that fills the message send screen's template name and content fields from the loaded
 * templates.
 */
package app.task.listener;

import com.brilavio.lubantuoke.greendao.MessageTemplateEntity;
import com.brilavio.lubantuoke.ui.task.MessageSendTaskActivity;

import java.util.List;

import app.data.LocalDataManager;

public class MessageTemplateLoadCallback implements LocalDataManager.Callback {
    public final MessageSendTaskActivity activity;

    public MessageTemplateLoadCallback(MessageSendTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        List<MessageTemplateEntity> list = (List<MessageTemplateEntity>) result;
        // Only the first template flagged as default is used. If none is flagged, or the list is
        // empty, both fields keep their current text, and a failure also leaves them unchanged.
        for (MessageTemplateEntity entity : list) {
            if (entity.getIs_default()) {
                activity.templateName.setText(entity.getTemplate_name());
                activity.templateContent.setText(entity.getTemplate_content());
                break;
            }
        }
    }

    @Override
    public void onFailure(String msg) {

    }
}
