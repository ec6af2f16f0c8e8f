/*
 * Shows a paged, keyword-filtered list of data packages whose rows let a logged-in VIP user
 * download a package or copy its link. onCreateView builds the view once, binds a ListAdapter to
 * the refresh list, hands the fragment to a DatapackageRefreshListener and calls loadData for the
 * first page. loadData reads the shared page counter: on success page 0 replaces the adapter's
 * rows and higher pages append, and on failure the counter steps back one. Each download click
 * checks login, then VIP status, then prepares a local file and queues a DownloadTask on the
 * DownloadManager's executor with a PackageDownloadCallback.
 */
package com.brilavio.lubantuoke.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.DataPackegeDO;

import app.util.AppUtils;
import app.download.DownloadManager;
import app.common.ToastUtil;
import app.ui.dialog.TextLoadingDialog;
import app.api.StringHelper;
import app.helper.UserUtils;
import app.company.dialog.VipDialog;
import app.fragment.listener.DatapackageRefreshListener;
import app.fragment.listener.PackageDownloadCallback;

import java.io.File;
import java.io.IOException;

public class DatapackageFragment extends Fragment {
    /**
     * Sent as-is with every fetch; it stays null when the no-argument constructor is used.
     */
    public String keyword;
    public View rootView;
    public Context context;
    /**
     * Zero-based page index shared by loadData and its callbacks; 0 means replace the rows,
     * anything higher means append.
     */
    public int page = 0;
    public RefreshNewRecyclerView refreshRecyclerView;
    public ListAdapter adapter;

    /**
     * The same loading dialog is shown through showDialogAndCreateApi and dismissed in both
     * callbacks, and both paths end the refresh animation so the list never stays in a refreshing
     * state.
     */
    public final void loadData() {
        TextLoadingDialog dialog = new TextLoadingDialog(getContext());
        Api api = StringHelper.showDialogAndCreateApi(dialog);
        api.fetchDataPackages(page, keyword, new Api.Callback() {
            @Override
            public void onFial(int resultCode, String resultMsg) {
                // A failed request for page 2 leaves page at 1, so the counter again names the
                // last page that loaded; page 0 is left alone so it never goes negative.
                if (page > 0) {
                    page--;
                }
                dialog.dismiss();
                refreshRecyclerView.finishRefresh();
            }

            @Override
            public void onSuccess(Object o) {
                DataPackegeDO dataPackegeDO = (DataPackegeDO) o;
                dialog.dismiss();
                refreshRecyclerView.finishRefresh();
                // Load-more is switched on only after a success, including a first-page success.
                refreshRecyclerView.setLoadMoreEnabled(true);
                if(page>0)
                {
                    adapter.addAll(dataPackegeDO.getList());
                }
                else
                {
                    adapter.setDataList(dataPackegeDO.getList());
                }

                // Exact equality of the server total and the rows held decides the footer: total
                // 45 with 45 rows gives status 3, total 45 with 40 rows gives status 2.
                if(dataPackegeDO.getTotalSize()==adapter.dataList.size())
                {
                    // everything loaded
                    refreshRecyclerView.setFooterStatus(3);
                }else
                {
                    // more pages available
                    refreshRecyclerView.setFooterStatus(2);
                }
            }
        });


    }

    public DatapackageFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the search keyword that every later page request will send.
     */
    public DatapackageFragment(String keyword) {
        this.keyword = keyword;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is kept across view re-creation, so the layout, adapter and first loadData run
        // only once per fragment instance and a returning view keeps its rows.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_datapackage, container, false);
            // Context is captured once here and reused for the adapter and layout manager.
            context = getContext();

            refreshRecyclerView = rootView.findViewById(R.id.refresh_recyclerview);
            refreshRecyclerView.setOnRefreshListener(new DatapackageRefreshListener(this));

            adapter = new ListAdapter(context);
            refreshRecyclerView.bindAdapter(adapter, new LinearLayoutManager(context));

            loadData();
        }

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Binds each DataPackegeDO.ListDTO row from the base adapter's dataList and wires the download
     * and copy actions for it.
     */
    public class ListAdapter extends RefreshNewRecyclerView.RefreshListAdapter<DataPackegeDO.ListDTO> {
        public final DatapackageFragment outer = DatapackageFragment.this;
        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_data_package;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            // tv_price is bound to the tv_data_download view and shows the download count, not a
            // price.
            TextView tv_title = holder.getView(R.id.tv_title);
            TextView tv_data_title = holder.getView(R.id.tv_data_title);
            TextView tv_data_desc = holder.getView(R.id.tv_data_desc);
            TextView tv_price = holder.getView(R.id.tv_data_download);
            ImageView iv_download = holder.getView(R.id.item_download_iv);

            DataPackegeDO.ListDTO item = dataList.get(position);
            // The same title text goes into both tv_title and tv_data_title.
            tv_title.setText(item.getData_title());
            tv_data_title.setText(item.getData_title());
            tv_data_desc.setText(item.getData_desc());
            // A count of 12 produces the text 已下载12次.
            tv_price.setText("已下载" + item.getDownload_count() + "次");

            iv_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Login is checked before VIP status, so a logged-out user sees the login
                    // screen rather than the VIP dialog.
                    if (!AppUtils.isLogin()) {
                        UserUtils.startLogin(DatapackageFragment.this.getContext(), null);
                        return;
                    }
                    if (!UserUtils.isVip()) {
                        new VipDialog(DatapackageFragment.this.getContext()).show();
                        return;
                    }
                    String dataUrl = item.getData_url();
                    // the last path segment of the url is used as the local file name
                    String[] parts = dataUrl.split("/");
                    String path = AppUtils.getDownloadFilePath(parts[parts.length - 1]);
                    File file = new File(path);
                    // An empty placeholder file is created when missing; an IOException is only
                    // printed, and the download is still queued.
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // The dialog is shown before queueing and passed to the callback together with
                    // this adapter.
                    TextLoadingDialog dialog = new TextLoadingDialog(DatapackageFragment.this.getContext());
                    dialog.show();
                    DownloadManager manager = DownloadManager.getInstance();
                    PackageDownloadCallback callback = new PackageDownloadCallback(ListAdapter.this, dialog);
                    // DownloadTask is an inner class of DownloadManager, so it is created through
                    // the manager instance and queued on that manager's executor.
                    manager.executor.execute(manager.new DownloadTask(dataUrl, file, callback));
                }
            });

            // The title copy action is wired only if the user is VIP when the row binds; the click
            // handler repeats the login and VIP checks at click time.
            if (UserUtils.isVip()) {
                tv_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!AppUtils.isLogin()) {
                            UserUtils.startLogin(DatapackageFragment.this.getContext(), null);
                            return;
                        }
                        if (!UserUtils.isVip()) {
                            new VipDialog(DatapackageFragment.this.getContext()).show();
                            return;
                        }
                        // Puts the package url on the clipboard, then confirms with a toast.
                        ToastUtil.copyToClipboard(DatapackageFragment.this.getContext(), item.getData_url());
                        ToastUtil.showToast("下载地址已复制");
                    }
                });
            }
        }

    }

}
