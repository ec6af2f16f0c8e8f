/*
 * Shows one BusinessDO record, read-only, in a centered dialog. The business field has to be
 * assigned before the dialog is first shown, because onCreate copies its fields into the text
 * views; if it is still null, the dialog dismisses itself. Tapping the phone text opens
 * AppUtils.showPhoneCallDialog with the number shown. show widens the window to full width with
 * 24dp side padding.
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
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.BusinessDO;

import app.util.AppUtils;
import app.common.ToastUtil;

import java.util.Objects;

public class BusinessDetailDialog extends Dialog {

    public BusinessDO business;

    public BusinessDetailDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_detail_business_layout);
        final TextView tvTrade = (TextView) findViewById(R.id.tv_trade);
        final TextView tvProvince = (TextView) findViewById(R.id.tv_province);
        final TextView tvCity = (TextView) findViewById(R.id.tv_city);
        final TextView tvCounty = (TextView) findViewById(R.id.tv_county);
        final TextView tvStartDate = (TextView) findViewById(R.id.tv_start_date);
        TextView tvName = (TextView) findViewById(R.id.tv_name);
        final TextView tvPhone = findViewById(R.id.tv_phone);
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read from the text view when it is tapped, so the call dialog gets
                // the value filled in below, not one captured when the listener was made.
                AppUtils.showPhoneCallDialog(getContext(), tvPhone.getText().toString());
            }
        });
        TextView tvAddress = (TextView) findViewById(R.id.tv_address);
        if (business != null) {
            tvTrade.setText(business.trade);
            tvProvince.setText(business.province);
            tvCity.setText(business.city);
            tvCounty.setText(business.county);
            tvName.setText(business.name);
            tvPhone.setText(business.phone);
            tvAddress.setText(business.adress);
            tvStartDate.setText(business.start_date);
            // Only the start date is hidden when it is null or empty, so no blank date row shows;
            // the other fields stay visible even when empty.
            if (TextUtils.isEmpty(business.start_date)) tvStartDate.setVisibility(View.GONE);
        } else {
            // Reached when business was not set before the dialog was created; the views are left
            // unfilled and the dialog closes.
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        Window mWindow = getWindow();
        // Throws a NullPointerException right here if the dialog has no window, before any
        // attribute is touched.
        Objects.requireNonNull(mWindow);
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.gravity = Gravity.CENTER;
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = width;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = height;
        // dp2px turns 24dp into pixels for the side padding, so the full-width window keeps a
        // margin from the screen edges.
        getWindow().getDecorView().setPadding(ToastUtil.dp2px(24), 0, ToastUtil.dp2px(24), 0);
        getWindow().setAttributes(params);

    }
}
