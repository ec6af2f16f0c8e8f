/*
 * Shows a four-column grid of tags and hands the tapped tag to the static tagListSource, then
 * closes the screen. onCreate sets up the adapter before it starts the asynchronous tag fetch, and
 * it passes this activity and one loading dialog to DataPackageTagsCallback. A report button opens
 * a message dialog. Its positive action opens the phone dialer on the number from
 * AppUtils.getKefuInfo(). Because tagListSource is static, something outside this class must
 * assign it before a tap has any effect, and onDestroy clears it again.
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
import com.brilavio.lubantuoke.api.Api;

import app.ui.callback.DataPackageTagsCallback;
import app.ui.dialog.TextLoadingDialog;
import lib.common.base.widget.dialog.MessageDialog;
import app.util.AppUtils;
import app.api.StringHelper;

public class DataPackageTagsActivity extends AppCompatActivity {


    public DataPackageTagsActivity activity;
    public RecyclerView tagRecyclerView;
    /**
     * Shared by all instances and only assigned from outside this class. While it is null, tapping
     * a tag neither closes the screen nor reports anything (see onBindItemHolder).
     */
    public static TagListSource tagListSource;
    public ListAdapter adapter;

    // Receives the tag picked on this screen
    public interface TagListSource {
        void onTagSelected(String tag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_package_tags);
        // Kept so the anonymous listeners below can pass the activity as a Context, because inside
        // them `this` is the listener itself.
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
                MessageDialog dlg = new MessageDialog(activity);
                dlg.title = "会员反馈";
                dlg.message = "如果下方没有您的行业，请联系我们，我们评估后将会让技术帮您新增。";
                dlg.negativeText = "暂不反馈";
                DialogInterface.OnClickListener negativeC = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                };
                dlg.negativeListener = negativeC;
                dlg.positiveText = "联系客服";
                DialogInterface.OnClickListener positiveC = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        dialog.dismiss();
                        // ACTION_DIAL only opens the dialer with the number filled in and places
                        // no call, so no call permission is needed.
                        Intent it = new Intent(Intent.ACTION_DIAL);
                        // The URI is "tel:" followed by the service number, for example "tel:"
                        // plus the digits returned by getKefuInfo().
                        Uri data = Uri.parse(StringHelper.newBuilder("tel:").append(AppUtils.getKefuInfo()).toString());
                        it.setData(data);
                        startActivity(it);
                    }
                };
                dlg.positiveListener = positiveC;
                dlg.show();
            }
        });

        tagRecyclerView = findViewById(R.id.recyclerView);
        // Four columns, so tag index i sits in row i/4 and column i%4; for example, the sixth tag
        // (index 5) goes in row 1, column 1.
        tagRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        adapter = new ListAdapter(activity);
        tagRecyclerView.setAdapter(adapter);


        // The same dialog instance goes to showDialogAndCreateApi and to the callback, so both
        // work with one dialog.
        TextLoadingDialog dlg = new TextLoadingDialog(activity);
        Api api = StringHelper.showDialogAndCreateApi(dlg);
        api.fetchDataPackagesTags(new DataPackageTagsCallback(this, dlg));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the static receiver here means the next instance of this screen needs it
        // assigned again before taps do anything.
        tagListSource = null;
    }

    public class ListAdapter extends ListBaseAdapter<String> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_data_tag;
        }

        @Override
        public void onBindItemHolder(final SuperViewHolder holder, int position) {
            TextView tagTV = (TextView) holder.getView(R.id.tv_tag);
            // The tag is read at bind time and captured by the listener; a recycled holder is
            // bound again and gets a new listener carrying its new row's tag.
            String tag = dataList.get(position);
            tagTV.setText(tag);
            tagTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DataPackageTagsActivity.tagListSource != null) {
                        // finish() only requests the close, so the receiver below still runs
                        // synchronously on this click while the activity is alive.
                        finish();
                        DataPackageTagsActivity.tagListSource.onTagSelected(tag);
                    }
                }
            });
        }

    }

}
