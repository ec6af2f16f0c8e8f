/*
 * Centered form for adding a message template or editing an existing one; whether the template
 * field is set picks the mode. onCreate fills the name and content inputs from that template and
 * labels the submit button for the mode. On submit, both inputs must be non-empty, otherwise a
 * toast appears and the dialog stays open. A valid edit is written back through
 * LocalDataManager.updateMessageTemplate, and a valid add is inserted as a new non-default entity
 * through the DAO session. In both cases the dialog closes before the listener's onSaved runs.
 */
package app.company.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.greendao.MessageTemplateEntity;

import app.common.ToastUtil;
import app.data.LocalDataManager;
import app.util.AppUtils;
import org.greenrobot.greendao.AbstractDao;

import java.util.Objects;

public class MessageTemplateDialog extends Dialog {

    public interface TemplateSavedListener {
        void onSaved();
    }

    public MessageTemplateDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    public EditText nameInput;
    public EditText contentInput;
    public Button submitButton;

    public TemplateSavedListener listener;

    /**
     * Must be assigned before the first show() to prefill the inputs, because onCreate reads it
     * only once. The submit handler reads it again at tap time to choose the edit or add path.
     */
    public MessageTemplateEntity template;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_message_template_add);


        nameInput = (EditText) findViewById(R.id.et_template_name);
        contentInput = (EditText) findViewById(R.id.et_template_content);

        if (template != null) {
            nameInput.setText(template.getTemplate_name());
            contentInput.setText(template.getTemplate_content());
        }

        submitButton = (Button) findViewById(R.id.btn_add);
        if (template != null) {
            submitButton.setText("修改");

        } else {
            submitButton.setText("新增");
        }


        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (template != null) {

                    // Here contentStr holds the name input and nameStr holds the content input.
                    // The setters below swap them back, so the name input still ends up as the
                    // template name and the content input as its content.
                    String contentStr = nameInput.getText().toString();
                    String nameStr = contentInput.getText().toString();

                    if (TextUtils.isEmpty(nameStr)
                            || TextUtils.isEmpty(contentStr)) {
                        ToastUtil.showToast("请检查内容是否填写");
                    } else {

                        template.setTemplate_content(nameStr);
                        template.setTemplate_name(contentStr);

                        LocalDataManager.getInstance().updateMessageTemplate(template);

                        dismiss();

                        if (listener != null) listener.onSaved();

                    }


                } else {

                    String nameStr = nameInput.getText().toString();
                    String contentStr = contentInput.getText().toString();

                    if (TextUtils.isEmpty(nameStr)
                            || TextUtils.isEmpty(contentStr)) {
                        ToastUtil.showToast("请检查内容是否填写");
                    } else {

                        // This local shadows the template field, so the add path leaves the field
                        // null and a second tap would insert another new entity.
                        MessageTemplateEntity template = new MessageTemplateEntity();

                        template.setTemplate_content(contentStr);
                        template.setTemplate_name(nameStr);
                        template.setIs_default(false);
                        template.setCreate_time(AppUtils.getCurrentDateTime());

                        AbstractDao templateDao = LocalDataManager.getInstance().daoSession.messageTemplateEntityDao;
                        template.setCreate_time(AppUtils.getCurrentDateTime());
                        templateDao.insert(template);

                        dismiss();

                        // onSaved is reached only after a write, on this path and the edit path,
                        // never when validation fails.
                        if (listener != null) listener.onSaved();

                    }

                }

            }
        });


    }


    @Override
    public void show() {
        super.show();

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = Objects.requireNonNull(dialogWindow).getAttributes();
        lp.gravity = Gravity.CENTER;

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        getWindow().getDecorView().setPadding(AppUtils.dp2px(24), 0, AppUtils.dp2px(24), 0);
        getWindow().setAttributes(lp);
    }


}
