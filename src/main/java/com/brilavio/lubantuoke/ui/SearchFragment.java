/*
 * Presents a panel of search entry points and a list of GongxuDO entries. onCreateView inflates
 * and stores rootView. onViewCreated, which runs after it, looks everything up through that stored
 * view, registers this fragment as the click listener of every entry and starts Api.fetchGongxu
 * with a SearchResultCallback that holds this fragment. onClick routes each entry id to another
 * screen, and some routes require a login first. ListGongxuAdapter renders each entry with dial,
 * copy and detail actions.
 */
package com.brilavio.lubantuoke.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.image.ImageUtil;
import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.biz_base.ui.WplugActivity;
import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.GongxuDO;

import lib.common.account.LoginHelper;
import app.helper.VipDialogHost;
import app.ui.callback.SearchResultCallback;
import app.util.AppUtils;
import app.common.ToastUtil;
import lib.common.base.widget.dialog.MessageDialog;
import app.api.StringHelper;

public class SearchFragment extends Fragment implements View.OnClickListener{
    public View rootView;
    public RecyclerView gongxuRecycler;
    public ListGongxuAdapter gongxuAdapter;

    /**
     * Each case launches one screen chosen by view id. Ids not listed fall to default and do
     * nothing.
     */
    @Override
    public void onClick(View v) {
        MessageDialog msgDlg = new MessageDialog(getContext());
        String phone = AppUtils.getSalePhone();
        String wechat = AppUtils.getSaleWechat();
        switch (v.getId()) {
            case R.id.tv_search:
                ZhinengtuokeActivity.start(getContext());
                break;
            case R.id.tv_gjss: {
                // start find activity with the company search type.
                Context context = getContext();
                Intent intent = new Intent(context, FindActivity.class);
                intent.putExtra("extra_search_type", "search_type_company");
                context.startActivity(intent);
                break;
            }
            case R.id.tv_dttk:
                StringHelper.startActivityOf(getContext(), MapNearbyActivity.class);
                break;
            // The login-gated entries (tv_hmss, tv_zdp, tv_qgqy, tv_sjb) show the login dialog
            // when no user is logged in and break out without navigating.
            case R.id.tv_hmss: {
                Context context = getContext();
                if (!AppUtils.isLogin()) {
                    LoginHelper.showLoginDialog(context, null);
                    break;
                }
                StringHelper.startActivityOf(context, MobileSearchActivity.class);
                break;
            }
            case R.id.tv_lhtk:
                MobilePrettyNumActivity.start(getContext());
                break;
            case R.id.tv_zdp: {
                Context context = getContext();
                if (!AppUtils.isLogin()) {
                    LoginHelper.showLoginDialog(context, null);
                    break;
                }
                StringHelper.startActivityOf(context, MapSearchActivity.class);
                break;
            }
            case R.id.tv_qgqy: {
                Context context = getContext();
                if (!AppUtils.isLogin()) {
                    LoginHelper.showLoginDialog(context, null);
                    break;
                }
                StringHelper.startActivityOf(context, CompanySearchActivity.class);
                break;
            }
            case R.id.tv_sjb: {
                Context context = getContext();
                if (!AppUtils.isLogin()) {
                    LoginHelper.showLoginDialog(context, null);
                    break;
                }
                StringHelper.startActivityOf(context, DataPackageActivity.class);
                break;
            }
            case R.id.tv_jrdk:
                StringHelper.startActivityOf(getContext(), QuanguoActivity.class);
                break;
            // These four ids share one destination. A VipDialogHost is stored in WplugActivity's
            // static callback field before the activity starts, and each tap replaces the value
            // stored by the previous one.
            case R.id.tv_qnjr:
            case R.id.tv_zfpyq:
            case R.id.tv_xxqf:
            case R.id.tv_pljhy:
                WplugActivity.callback = new VipDialogHost();
                StringHelper.startActivityOf(getContext(), WplugActivity.class);
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in rootView because onViewCreated looks up children through it
        // rather than through its own view argument.
        rootView = inflater.inflate(R.layout.fragment_search, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gongxuRecycler = rootView.findViewById(R.id.recyclerview_gongxu);
        gongxuAdapter = new ListGongxuAdapter(getContext());
        gongxuRecycler.setAdapter(gongxuAdapter);
        rootView.findViewById(R.id.tv_search).setOnClickListener(this);
        rootView.findViewById(R.id.tv_gjss).setOnClickListener(this);
        rootView.findViewById(R.id.tv_dttk).setOnClickListener(this);
        rootView.findViewById(R.id.tv_hmss).setOnClickListener(this);
        rootView.findViewById(R.id.tv_lhtk).setOnClickListener(this);
        rootView.findViewById(R.id.tv_zdp).setOnClickListener(this);
        rootView.findViewById(R.id.tv_qgqy).setOnClickListener(this);
        rootView.findViewById(R.id.tv_sjb).setOnClickListener(this);
        rootView.findViewById(R.id.tv_jrdk).setOnClickListener(this);
        rootView.findViewById(R.id.tv_qnjr).setOnClickListener(this);
        rootView.findViewById(R.id.tv_zfpyq).setOnClickListener(this);
        rootView.findViewById(R.id.tv_xxqf).setOnClickListener(this);
        rootView.findViewById(R.id.tv_pljhy).setOnClickListener(this);
        // Visibility is first set from isWechatPlugin, and then isOppo overrides it to GONE. On
        // such a device the block stays hidden even when the plugin check passes.
        rootView.findViewById(R.id.ll_wechat).setVisibility(AppUtils.isWechatPlugin()?View.VISIBLE:View.GONE);
        if (AppUtils.isOppo()) {
            rootView.findViewById(R.id.ll_wechat).setVisibility(View.GONE);
        }

        Api api = new Api();
        // The result is handled by SearchResultCallback, which is given this fragment. Nothing in
        // this method fills gongxuAdapter directly.
        api.fetchGongxu("", 0, new SearchResultCallback(this));
    }

    /**
     * Binds GongxuDO entries to item_gongxu. Each click listener captures the entry bound at that
     * position, and rebinding a recycled holder replaces all three listeners.
     */
    public class ListGongxuAdapter extends ListBaseAdapter<GongxuDO> {
        @Override
        public int getLayoutId() {
            return R.layout.item_gongxu;
        }

        public ListGongxuAdapter(Context context) {
            super(context);
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            GongxuDO gongxu = dataList.get(position);
            ImageView imageView = (ImageView) holder.getView(R.id.iv_image);
            // Loads the entry's image into the row, passing ic_launcher as the default drawable.
            ImageUtil.getInstance().loadImage(SearchFragment.this.getContext(), gongxu.image, imageView, R.drawable.ic_launcher);
            ((TextView) holder.getView(R.id.tv_title)).setText(gongxu.title);
            ((TextView) holder.getView(R.id.tv_desc)).setText(gongxu.desc);
            ((TextView) holder.getView(R.id.tv_phone)).setText(gongxu.phone);
            TextView callView = (TextView) holder.getView(R.id.tv_call);
            callView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL only opens the dialer with the number filled in and does not
                    // place the call. For example, phone 12345 becomes the URI tel:12345.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(StringHelper.newBuilder("tel:").append(gongxu.phone).toString()));
                    SearchFragment.this.getContext().startActivity(intent);
                }
            });
            TextView copyView = (TextView) holder.getView(R.id.tv_copy);
            copyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The value copied is the same phone shown in tv_phone.
                    ToastUtil.showToast("已复制");
                    ToastUtil.copyToClipboard(SearchFragment.this.getContext(), gongxu.phone);
                }
            });
            LinearLayout detailView = (LinearLayout) holder.getView(R.id.ll_detail);
            detailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = SearchFragment.this.getContext();
                    Intent intent = new Intent(context, GongxuDetailActivity.class);
                    // The entry object itself is the extra, so GongxuDO must be Serializable or
                    // Parcelable for putExtra to accept it.
                    intent.putExtra("extra_gongxudo", gongxu);
                    context.startActivity(intent);
                }
            });
        }
    }
}
