/*
 * Lists the current user's export records and lets each finished one be downloaded or have its
 * link copied. onCreate binds the title bar, the refresh list and ListAdapter, and creates the
 * loading dialog before it calls loadRecords(false). That order matters because the request
 * callbacks touch refreshView, loadingDialog and adapter. ListAdapter renders each ExportExcelDO
 * and attaches an ExportItemClickListener. Its dialog leads either to DownloadClickListener, which
 * saves the file through DownloadManager and reports through ExportDownloadCallback, or to
 * CopyLinkListener. Each nested listener keeps a reference to its enclosing listener so it can
 * reach the adapter's context.
 */
package com.brilavio.lubantuoke.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.ExportExcelDO;

import app.ui.callback.RecordCloseClick;
import app.ui.callback.RecordRefreshListener;
import app.util.AppUtils;
import lib.kit.user.track.event.AppLogger;
import app.download.DownloadCallback;
import app.download.DownloadManager;
import app.common.ToastUtil;
import lib.common.base.widget.dialog.MessageDialog;
import app.ui.dialog.AnimatedLoadingDialog;
import app.ui.dialog.TextLoadingDialog;
import app.common.core.util.StatusBarHelper;
import app.api.StringHelper;

import java.io.File;
import java.util.List;

public class RecordActivity extends AppCompatActivity {
    public static final int defaultState = 0;
    public ImageView backButton;
    public TextView titleView;
    public Activity activity;
    public RefreshNewRecyclerView refreshView;
    public ListAdapter adapter;
    public TextLoadingDialog loadingDialog;

    /**
     * Requests the logged-in user's export records. next chooses whether the result is appended to
     * the adapter (true) or replaces its contents (false). Without a login it shows a toast and
     * returns before any request is made, so neither callback runs.
     */
    public final void loadRecords(boolean next) {
        if (!AppUtils.isLogin()) {
            ToastUtil.showToast("请先登录");
            return;
        }
        String salerId = StringHelper.currentUserId();
        new Api().fetchExportRecord(salerId, new Api.Callback() {
            @Override
            public void onFial(int i, String s) {
                refreshView.finishRefresh();
                loadingDialog.dismiss();
                ToastUtil.showToast(s);
            }
            @Override
            public void onSuccess(Object o) {
                // The payload is cast to a raw List, and its elements must be ExportExcelDO
                // because onBindItemHolder reads them as that type. A null list leaves the adapter
                // unchanged and only sets the footer status. A non-null list, even an empty one,
                // re-enables load-more before its rows are applied.
                List list = (List) o;
                loadingDialog.dismiss();
                refreshView.finishRefresh();
                if (list != null) {
                    refreshView.setLoadMoreEnabled(true);
                    refreshView.setFooterStatus(3);
                    refreshView.finishRefresh();
                    if (next) {
                        adapter.addAll(list);
                    } else {
                        adapter.setDataList(list);
                    }
                } else {
                    refreshView.setFooterStatus(3);
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_export_record);
        StatusBarHelper.setup(this);
        activity = this;
        AppLogger.log("进入导出记录界面");
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new RecordCloseClick(this));
        titleView = findViewById(R.id.tv_title);
        titleView.setText("导出记录");
        refreshView = findViewById(R.id.refreshNewRecyclerView);
        refreshView.setOnRefreshListener(new RecordRefreshListener(this));
        adapter = new ListAdapter(activity);
        refreshView.bindAdapter(adapter, new LinearLayoutManager(activity));

        loadingDialog = new TextLoadingDialog(activity);

        loadRecords(false);
    }

    /**
     * Binds ExportExcelDO rows to item_export_excel_record_new. A complete value of 0 marks an
     * export still running, and any other value marks the file as ready.
     */
    public class ListAdapter extends RefreshNewRecyclerView.RefreshListAdapter<ExportExcelDO> {
        @Override
        public int getLayoutId() {
            return R.layout.item_export_excel_record_new;
        }
        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            ExportExcelDO item = dataList.get(position);
            TextView titleView = (TextView) holder.getView(R.id.tv_title);
            titleView.setText(item.describe);
            TextView numView = (TextView) holder.getView(R.id.tv_export_num);
            // A null export_num hides the count view. Visibility is set in both branches because a
            // recycled holder may still carry the state of an earlier row.
            if (item.export_num == null) {
                numView.setVisibility(View.GONE);
            } else {
                numView.setVisibility(View.VISIBLE);
                numView.setText(String.valueOf(item.export_num));
            }
            TextView timeView = (TextView) holder.getView(R.id.tv_create_time);
            timeView.setText(item.create_time);
            TextView stateView = (TextView) holder.getView(R.id.tv_status);
            stateView.setText(item.complete==0?"执行中":"完成");
            ImageView loadingView = (ImageView) holder.getView(R.id.iv_downloading);
            ImageView downloadView = (ImageView) holder.getView(R.id.iv_download);
            // The listener is attached on every bind, even when the button is hidden, and it
            // replaces the listener from any earlier row in this holder.
            downloadView.setOnClickListener(new ExportItemClickListener(this, item));

            if (item.complete==0) {
                loadingView.setVisibility(View.VISIBLE);
                downloadView.setVisibility(View.GONE);
                // The background of iv_downloading must be an AnimationDrawable or this cast
                // fails. The animation is started only for rows still running.
                AnimationDrawable animationDrawable = (AnimationDrawable) loadingView.getBackground();
                animationDrawable.start();
            } else {
                loadingView.setVisibility(View.GONE);
                downloadView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Opens a two-choice dialog for one record: the positive button downloads the file and the
         * negative button copies its URL.
         */
        private class ExportItemClickListener implements View.OnClickListener {
            private final ListAdapter adapter;
            private final ExportExcelDO eedo;

            public ExportItemClickListener(ListAdapter adapter, ExportExcelDO eedo) {
                this.adapter = adapter;
                this.eedo = eedo;
            }

            @Override
            public void onClick(View view) {
                MessageDialog dialog = new MessageDialog(this.adapter.mContext);
                dialog.title = "下载提示";
                dialog.positiveText = "立即下载";
                dialog.positiveListener = new DownloadClickListener(this);
                dialog.negativeText = "复制链接";
                dialog.negativeListener = new CopyLinkListener(this);
                dialog.show();
            }

            private class DownloadClickListener implements DialogInterface.OnClickListener {
                private final ExportItemClickListener listener;

                public DownloadClickListener(ExportItemClickListener listener) {
                    this.listener = listener;
                }

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The choice dialog is closed first so the progress dialog is the only one
                    // showing.
                    dialog.dismiss();
                    try {
                        final AnimatedLoadingDialog mfDialog = new AnimatedLoadingDialog(this.listener.adapter.mContext);
                        mfDialog.titleView.setText("正在下载中");
                        // the local file is named after the last path segment of the url
                        String filePath = AppUtils.getDownloadFilePath(eedo.file_url.split("/")[eedo.file_url.split("/").length-1]);
                        // For example, a file_url ending in /exports/report.xlsx gives the name
                        // report.xlsx. An existing file is reused and a missing one is created
                        // empty. If that creation throws, the catch below only prints the trace,
                        // and the progress dialog is never shown.
                        File file = new File(filePath);
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        mfDialog.show();
                        DownloadManager.getInstance().download(eedo.file_url, file, new ExportDownloadCallback(this, mfDialog));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                /**
                 * Updates and closes the progress dialog created by DownloadClickListener. It
                 * reaches the adapter context through the chain of enclosing listeners so it can
                 * open the finished file.
                 */
                private class ExportDownloadCallback implements DownloadCallback {
                    private final DownloadClickListener clickListener;
                    private final AnimatedLoadingDialog dialog;
                    public ExportDownloadCallback(DownloadClickListener clickListener, AnimatedLoadingDialog dlg) {
                        this.clickListener = clickListener;
                        this.dialog = dlg;
                    }

                    @Override
                    public void onProgress(long current, long total, boolean done) {
                        // Multiplying before dividing keeps integer precision: 512 of 2048 gives
                        // 51200 / 2048 = 25, shown as 25%.
                        long progress = current * 100/total;
                        this.dialog.titleView.setText("正在下载中："+progress+"%");
                    }

                    @Override
                    public void onComplete(File file) {
                        dialog.dismiss();
                        ToastUtil.openFile(this.clickListener.listener.adapter.mContext, file, file.getAbsolutePath());
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // On failure the dialog is closed and the exception message is shown as a
                        // toast.
                        dialog.dismiss();
                        ToastUtil.showToast(e.getMessage());
                    }
                }
            }

            private class CopyLinkListener implements DialogInterface.OnClickListener {
                private final ExportItemClickListener listener;

                public CopyLinkListener(ExportItemClickListener listener) {
                    this.listener = listener;
                }

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Copies file_url unchanged, then tells the user to paste it into a browser to
                    // download it.
                    ToastUtil.copyToClipboard(this.listener.adapter.mContext, eedo.file_url);
                    ToastUtil.showToast("已复制下载链接，请粘贴到浏览器地址栏中下载");
                }
            }
        }
    }
}
