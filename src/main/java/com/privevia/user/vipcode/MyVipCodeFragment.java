/*
 * Lists the user's VIP activation codes and splits them into unused and used views. On first view
 * creation it wires the two tab labels to listeners that receive this fragment. It then sends a
 * signed request carrying user_id and app_package, whose result passes through VipCodeListCallback
 * to MyVipCodeLoadCallback, which holds this fragment and a loading dialog. ListAdapter binds one
 * code per row, and filterCodes rebuilds the shown rows from the fragment's vipCodes field and
 * updates the count label.
 */
package com.privevia.user.vipcode;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.user.api.domain.UserVipCodeDO;
import com.brilavio.lubantuoke.R;

import app.api.StringHelper;
import app.common.ToastUtil;
import app.ui.dialog.TextLoadingDialog;
import app.net.http.HttpRequest;
import app.user.api.UserApi;
import app.user.api.VipCodeListCallback;
import app.user.api.VipCodeListResultType;
import app.vipcode.MyVipCodeLoadCallback;
import app.vipcode.ShowUnusedTabListener;
import app.vipcode.ShowUsedTabListener;

import java.util.ArrayList;
import java.util.List;

public class MyVipCodeFragment extends Fragment {
    public View rootView;
    public RecyclerView recyclerView;
    public ListAdapter adapter;
    public TextView countText;
    public List<UserVipCodeDO> vipCodes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because rootView is cached, the listeners are attached and the request is sent only on
        // the first onCreateView of this instance; a later view recreation reuses the old view
        // without reloading.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_vip_code, container, false);
            recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
            adapter = new ListAdapter(getContext());
            recyclerView.setAdapter(adapter);
            countText = (TextView) rootView.findViewById(R.id.tv_count);

            View used = rootView.findViewById(R.id.tv_used);
            used.setOnClickListener(new ShowUsedTabListener(MyVipCodeFragment.this));

            View unuse = rootView.findViewById(R.id.tv_unuse);
            unuse.setOnClickListener(new ShowUnusedTabListener(MyVipCodeFragment.this));

            //获取数据
            final TextLoadingDialog dialog = new TextLoadingDialog(getContext());
            UserApi userApi = new UserApi();
            String user_id = StringHelper.currentUserId();
            String app_package = ToastUtil.getAppPackage(getContext());
            MyVipCodeLoadCallback callback = new MyVipCodeLoadCallback(MyVipCodeFragment.this, dialog);
            HttpRequest request = HttpRequest.create("http://api.example/user" + "/fetchVipCodeList");
            request.addParam("user_id", user_id);
            request.addParam("app_package", app_package);
            // Both parameters are added before sign(), so they are in place when the request is
            // signed.
            request.sign();
            // The result type and the list callback both take the same UserApi instance that sends
            // the request.
            userApi.request(request, new VipCodeListResultType(userApi), new VipCodeListCallback(userApi, callback));
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public class ListAdapter extends ListBaseAdapter<UserVipCodeDO> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            // Each row shows the code, its day count with 天 appended (30 becomes "30天"), a used
            // marker, and the used time or a blank.
            final UserVipCodeDO vipCode = dataList.get(position);

            final TextView codeText= (TextView) holder.getView(R.id.tv_vip_code);
            codeText.setText(vipCode.vip_code);
            //复制按钮
            holder.getView(R.id.btn_copy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.copyToClipboard(MyVipCodeFragment.this.getContext(), vipCode.vip_code);
                    ToastUtil.showToast("激活码已复制");
                }
            });

            final TextView day= (TextView) holder.getView(R.id.tv_vip_day);
            day.setText(vipCode.vip_day+"天");

            final TextView used= (TextView) holder.getView(R.id.tv_used);
            // A null used value, or any value other than 1, leaves the label empty.
            used.setText(
                    vipCode.used != null && vipCode.used.intValue()==1?
                            "已使用":
                            "");
            final TextView usedTime= (TextView) holder.getView(R.id.tv_used_time);
            usedTime.setText( TextUtils.isEmpty(vipCode.used_time)?
                    "": vipCode.used_time);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_user_vip_code;
        }

        /**
         * Tab 0 keeps codes whose used value is null or 0, and tab 1 keeps codes whose used value
         * is 1. Any other tab yields an empty list but still shows the used-codes count text. For
         * used values [null, 0, 1, 2], tab 0 shows 2 rows and tab 1 shows 1, and the code with 2
         * appears in neither.
         */
        public void filterCodes(int selectTab) {
            List<UserVipCodeDO> codes = vipCodes;
            List<UserVipCodeDO> showList = new ArrayList<>();

            for (UserVipCodeDO code : codes) {
                if (selectTab == 0) {
                    if (code.used == null) {
                        showList.add(code);
                    } else if (code.used.intValue() == 0) {
                        showList.add(code);
                    }
                } else if (selectTab == 1) {
                    if (code.used!=null&&code.used.intValue() == 1) {
                        showList.add(code);
                    }
                }
            }

            // setDataList gets the new filtered list and vipCodes itself is left as is, so each
            // tab switch filters again from the full list.
            setDataList(showList);
            if(selectTab==0){
                countText.setText(
                        StringHelper.newBuilder("共 ")
                                .append(showList.size())
                                .append(" 个激活码（未使用的）").toString()
                );
            }else{
                countText.setText(
                        StringHelper.newBuilder("共 ")
                                .append(showList.size())
                                .append(" 个激活码（已使用的）").toString()
                );
            }
        }
    }
}
