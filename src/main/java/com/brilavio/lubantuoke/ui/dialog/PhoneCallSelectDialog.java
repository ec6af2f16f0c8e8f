/*
 * Shows a list of phone numbers in a dialog pinned to the bottom of the screen at full width, and
 * opens the phone's dialer pre-filled with whichever number is tapped. The numbers are read from
 * phoneNumbers once, when the dialog first builds its views. The inner adapter reaches the dialer
 * through the outer listener field, so a tap does something only once that field is set.
 */
package com.brilavio.lubantuoke.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.brilavio.lubantuoke.R;

import app.helper.PhoneCallDialogHolder;

import java.util.List;

public class PhoneCallSelectDialog extends Dialog {

    public RecyclerView recyclerView;
    public ListAdapter adapter;

    /**
     * Must be assigned before the first show(), because onCreate copies it into the adapter only
     * once. Later changes to this field are not shown unless they are passed to the adapter
     * directly.
     */
    public List<String> phoneNumbers;


    public PhoneCallSelectDialog(@NonNull Context context) {
        super(context, R.style.MyMenuDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_phone_call_select_layout);

        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.adapter = new ListAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // A null list leaves the dialog empty rather than failing.
        if (phoneNumbers != null) {
            this.adapter.setDataList(phoneNumbers);
        }
    }

    @Override
    public void show() {
        super.show();
        // The attributes are changed after super.show(), once the window is displayed. BOTTOM
        // gravity, MATCH_PARENT width and WRAP_CONTENT height make a sheet along the bottom edge
        // that is as tall as its rows.
        Window window = getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(windowParams);
    }

    public interface PhoneCallListener {
    }

    /**
     * While this is null the rows still render, but taps on them are ignored.
     */
    public PhoneCallSelectDialog.PhoneCallListener listener;

    public class ListAdapter extends ListBaseAdapter<String> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_phone_call_select;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            TextView phoneView = holder.getView(R.id.tv_phone);
            String phoneNumber = dataList.get(position);
            phoneView.setText(phoneNumber);
            phoneView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null)
                        return;
                    // the listener carries the context used to open the dialer
                    Context context = ((PhoneCallDialogHolder) listener).context;
                    // ACTION_DIAL only opens the dialer with the number filled in, so the user
                    // still has to start the call. For example, "123" becomes the URI "tel:123".
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phoneNumber));
                    context.startActivity(intent);
                }
            });

        }

    }
}
