/*
 * Bottom action menu offering export, contact import, WeChat adding, auto dialing and dial-back,
 * plus a cancel item. onCreate binds each action item to a handler that, when a listener is set,
 * dismisses the menu and then calls the matching MenuListener method. The export item first passes
 * a login check and then a VIP check. The WeChat item and its divider are shown or hidden once, at
 * creation, from the plugin and device checks. show() docks the window full-width at the bottom.
 */
package app.company.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.brilavio.lubantuoke.R;

import app.util.AppUtils;
import app.helper.UserUtils;

import java.util.Objects;

public class MenuDialog extends Dialog {

    public interface MenuListener {
        void onExportExcel();

        void onImportToContacts();

        void onAutoDial();

        void onAddWechat();

        void onDialBack();
    }

    public MenuDialog(@NonNull Context context) {
        super(context, R.style.MyMenuDialog);
    }

    public View exportExcelView;
    public View importContactView;
    public View addWechatView;
    public View autoDialView;
    public View dialBackView;
    public View cancelView;


    public View addWechatLine;


    /**
     * While this is null, every action item except cancel ignores taps: the menu stays open and no
     * callback runs.
     */
    public MenuListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_menu_layout);

        exportExcelView = findViewById(R.id.tv_export_excel);

        exportExcelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {

                    // Dismissing comes before the checks, so the login screen or VipDialog appears
                    // with this menu already closed. When either check fails, onExportExcel is
                    // skipped.
                    dismiss();

                    if (!AppUtils.isLogin()) {

                        UserUtils.startLogin(getContext(),null);

                        return;
                    }

                    if (!UserUtils.isVip()){
                        new VipDialog(getContext()).show();
                        return;
                    }

                    listener.onExportExcel();
                }
            }
        });


        importContactView = findViewById(R.id.tv_import_to_contact);
        importContactView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    dismiss();
                    listener.onImportToContacts();
                }
            }
        });

        addWechatLine = findViewById(R.id.line_add_wechat);

        addWechatView = findViewById(R.id.tv_add_wechat);

        addWechatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    dismiss();
                    listener.onAddWechat();
                }
            }
        });

        // The plugin check sets visibility first, and the Oppo check below runs after it and can
        // only hide. The item therefore shows only when the plugin check passes and the Oppo check
        // fails. The divider always follows the item's state.
        if (AppUtils.isWechatPlugin()) {

            addWechatView.setVisibility(View.VISIBLE);

            addWechatLine.setVisibility(View.VISIBLE);


        } else {

            addWechatView.setVisibility(View.GONE);

            addWechatLine.setVisibility(View.GONE);

        }

        if(AppUtils.isOppo()){

                                addWechatView.setVisibility(View.GONE);

            addWechatLine.setVisibility(View.GONE);
        }


        autoDialView = findViewById(R.id.tv_auto_dial);
        autoDialView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    dismiss();
                    listener.onAutoDial();
                }
            }
        });


        dialBackView = findViewById(R.id.tv_dial_back);

        dialBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    dismiss();
                    listener.onDialBack();
                }
            }
        });

        cancelView = findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the menu without consulting the listener, so it works even when
                // none is set.
                dismiss();
            }
        });


    }

    @Override
    public void show() {
        super.show();

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = Objects.requireNonNull(dialogWindow).getAttributes();
        lp.gravity = Gravity.BOTTOM;

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        getWindow().setAttributes(lp);
    }


}
