/*
 * Shows a three-column grid of trade types fetched from the server and hands the tapped one back
 * to whoever set the static selectListener. Tapping an item closes the screen first and then calls
 * the listener with that item's TradeDO. A caller must set selectListener before this screen
 * opens, and onDestroy clears it again. The report button opens a confirm dialog whose positive
 * choice opens the phone dialer with the customer-service number filled in.
 */
package com.brilavio.lubantuoke.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.TradeDO;

import app.common.core.util.StatusBarHelper;
import lib.common.base.widget.dialog.MessageDialog;
import app.ui.dialog.TextLoadingDialog;
import app.util.AppUtils;
import app.api.StringHelper;
import app.ui.callback.TradeTypeCallback;

public class TradeTypeListActivity extends AppCompatActivity {

    /**
     * Self-reference used inside anonymous listeners, where `this` would mean the listener rather
     * than the activity.
     */
    public TradeTypeListActivity activity;
    public RecyclerView recyclerView;
    public ListAdapter adapter;
    /**
     * Static so the caller can install it before launching the activity; only one listener exists
     * at a time for all instances.
     */
    public static TradeSelectListener selectListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_type_list);
        StatusBarHelper.setup(this);

        activity = this;

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageDialog dialog = new MessageDialog(activity);
                dialog.title = "会员反馈";
                dialog.message = "如果下方没有您的行业，请联系我们，我们评估后将会让技术帮您新增。";
                dialog.negativeText = "暂不反馈";
                dialog.negativeListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                };
                dialog.positiveText = "联系客服";
                dialog.positiveListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        dialog.dismiss();
                        // ACTION_DIAL only opens the dialer with the number filled in and places
                        // no call, so no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // Yields a "tel:" URI such as tel:<number>, which the dialer needs to fill
                        // in the number.
                        Uri data = Uri.parse(StringHelper.newBuilder("tel:").append
                                (AppUtils.getKefuInfo()).toString());
                        intent.setData(data);
                        startActivity(intent);
                    }
                };
                dialog.show();
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        // Three items per row; each item's width is a third of the grid.
        recyclerView.setLayoutManager(new GridLayoutManager(activity,3));
        adapter = new ListAdapter(activity);
        recyclerView.setAdapter(adapter);

        final TextLoadingDialog loader = new TextLoadingDialog(activity);
        // The same loader is handed to the API helper and to TradeTypeCallback, which also
        // receives this activity.
        StringHelper.showDialogAndCreateApi(loader).fetchTradeList(new TradeTypeCallback(this, loader));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the static reference so the caller's listener is not held after this screen is
        // gone; the next launch needs it set again.
        selectListener = null;
    }

    /**
     * Inner (non-static) class so item clicks can call the activity's finish().
     */
    public class ListAdapter extends ListBaseAdapter<TradeDO> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_trade_type;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            TextView tvType = (TextView) holder.getView(R.id.tv_type);
            // dataList is the adapter's backing list from ListBaseAdapter, indexed by the bound
            // position.
            final TradeDO tradeDO = dataList.get(position);
            tvType.setText(tradeDO.title);
            tvType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a tap does nothing and the screen stays open.
                    if(selectListener!=null){
                        // finish() does not destroy the activity at once, so onDestroy has not yet
                        // nulled selectListener when the next line runs.
                        finish();
                        selectListener.onTradeSelected(tradeDO);
                    }
                }
            });
        }
    }

    public interface TradeSelectListener{
        void onTradeSelected(TradeDO tradeDO);
    }
}
