/*
 * Shows a list of post types above a paged, pull-to-refresh list of posts, and tapping a type
 * reloads the posts for that type from page 0. onCreateView builds both lists once, requests the
 * types through a GongxuListCallback and the first page of posts through a GongxuPageCallback, and
 * logs a page view. The type and page fields are shared state: loadGongxu reads them when it sends
 * a request, and its isAppend flag tells GongxuPageCallback whether the result is added to the
 * rows or replaces them. Each post row can dial its phone number, copy that number, or open
 * GongxuDetailActivity with the post.
 */
package com.brilavio.lubantuoke.ui.fragment;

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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.image.ImageUtil;
import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.GongxuDO;
import com.brilavio.lubantuoke.api.GongxuTypeDO;
import com.brilavio.lubantuoke.ui.GongxuDetailActivity;

import lib.kit.user.track.event.AppLogger;
import app.common.ToastUtil;
import app.ui.dialog.TextLoadingDialog;
import app.api.StringHelper;
import app.fragment.listener.GongxuListCallback;
import app.fragment.listener.GongxuPageCallback;
import app.fragment.listener.GongxuRefreshListener;
import app.fragment.listener.PublishDemandClickListener;

public class GongxuFragment extends Fragment {

    public View rootView;
    /**
     * One dialog instance, created with the view, is reused by every post request.
     */
    public TextLoadingDialog loadingDialog;
    public ListTypeAdapter typeAdapter;
    public RecyclerView typeRecyclerView;
    public RefreshNewRecyclerView refreshRecyclerView;
    /**
     * Zero-based page index sent with each post request; a type tap resets it to 0.
     */
    public int page = 0;
    public ListGongxuAdapter gongxuAdapter;
    /**
     * Starts empty and is replaced by the tapped type's name; every post request sends it.
     */
    public String type = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is built only once per fragment instance, so the type list, first page and log
        // entry are not repeated when the view is re-created.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_gongxu, container, false);

            loadingDialog = new TextLoadingDialog(getContext());
            typeRecyclerView = rootView.findViewById(R.id.recyclerview_type);
            typeAdapter = new ListTypeAdapter(getContext());
            typeRecyclerView.setAdapter(typeAdapter);

            rootView.findViewById(R.id.iv_fabu).setOnClickListener(new PublishDemandClickListener(this));

            refreshRecyclerView = rootView.findViewById(R.id.refresh_recyclerview);
            gongxuAdapter = new ListGongxuAdapter(getContext());
            refreshRecyclerView.bindAdapter(gongxuAdapter, new LinearLayoutManager(getContext()));
            refreshRecyclerView.setOnRefreshListener(new GongxuRefreshListener(this));

            // The type list comes from a plain Api with no loading dialog, sent alongside the
            // posts request below.
            new Api().fetchGongxutype(new GongxuListCallback(this));

            Api api = StringHelper.showDialogAndCreateApi(loadingDialog);
            // false because this is the first page, so the callback is not told to append.
            api.fetchGongxu(type, page, new GongxuPageCallback(this,false));


            AppLogger.log("浏览供需首页");
        }

        return rootView;
    }

    /**
     * Reads type and page at call time, so callers must set them first; the type click sets type
     * and resets page to 0 before calling it.
     */
    public static void loadGongxu(GongxuFragment fragment,boolean isAppend) {
        Api api = StringHelper.showDialogAndCreateApi(fragment.loadingDialog);
        api.fetchGongxu(fragment.type, fragment.page, new GongxuPageCallback(fragment,isAppend));
    }

    public class ListGongxuAdapter extends RefreshNewRecyclerView.RefreshListAdapter<GongxuDO> {

        public ListGongxuAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_gongxu;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            // Each post row shows image, title, description and phone, with the launcher icon used
            // as the placeholder image.
            GongxuDO gongxu = dataList.get(position);

            ImageView imageView = holder.getView(R.id.iv_image);
            ImageUtil.getInstance().loadImage(GongxuFragment.this.getContext(), gongxu.image, imageView, R.drawable.ic_launcher);

            TextView titleTv = holder.getView(R.id.tv_title);
            titleTv.setText(gongxu.title);

            TextView descTv = holder.getView(R.id.tv_desc);
            descTv.setText(gongxu.desc);

            TextView phoneTv = holder.getView(R.id.tv_phone);
            phoneTv.setText(gongxu.phone);

            TextView callTv = holder.getView(R.id.tv_call);
            callTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call, so no call permission is needed; phone 12345 becomes the URI
                    // tel:12345.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse(StringHelper.newBuilder("tel:").append(gongxu.phone).toString());
                    intent.setData(data);
                    GongxuFragment.this.getContext().startActivity(intent);
                }
            });
                                           
            TextView copyPhoneTv = holder.getView(R.id.tv_copy);
            copyPhoneTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The toast is shown before the number is copied.
                    ToastUtil.showToast("已复制");
                    ToastUtil.copyToClipboard(GongxuFragment.this.getContext(),gongxu.phone);
                }
            });

            LinearLayout layoutDetail = holder.getView(R.id.ll_detail);
            layoutDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Context context = GongxuFragment.this.getContext();
                    Intent intent = new Intent(context, GongxuDetailActivity.class);
                    // The whole post is passed under the key extra_gongxudo, which compiles only
                    // because GongxuDO is Serializable or Parcelable.
                    intent.putExtra("extra_gongxudo", gongxu);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Binds the type list; each row shows an icon and a type name and acts as a filter.
     */
    public class ListTypeAdapter extends ListBaseAdapter<GongxuTypeDO> {

        public ListTypeAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_gongxu_type;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            final GongxuTypeDO typeItem = dataList.get(position);

            LinearLayout layoutType = holder.getView(R.id.ll_gx_type);
            layoutType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A type tap switches the shared filter, resets to page 0 and reloads with
                    // isAppend false, so the post list is replaced rather than extended.
                    type = typeItem.type;
                    page = 0;
                    loadGongxu(GongxuFragment.this,false);
                }
            });

            ImageView imageView = holder.getView(R.id.iv_icon);
            ImageUtil.getInstance().loadImage(GongxuFragment.this.getContext(), typeItem.icon, imageView, R.drawable.ic_launcher);

            TextView typeNameTv = holder.getView(R.id.tv_type);
            // The type string itself is the label, the same value sent as the filter.
            typeNameTv.setText(typeItem.type);
        }
    }
}
