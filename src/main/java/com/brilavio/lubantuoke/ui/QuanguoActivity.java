/*
 * Shows map place results as a checkable list and lets the user act on each entry. The city
 * picker, search, clear, filter, select-all, back and menu controls are each handed to a listener
 * class that receives this activity, and every field is public. updateCollectButton shows the
 * collecting flag on the search button. The nested ListAdapter binds each row: a selection toggle,
 * a detail screen, phone masking for non-VIP users past the first fifty rows, and action buttons,
 * nearly all behind a VIP check. onDestroy drops the city picker's cached province list.
 */
package com.brilavio.lubantuoke.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.lubantuoke.util.ContactManager;
import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.GaodeDO;
import com.brilavio.lubantuoke.api.MapInfoPageDO;
import com.brilavio.lubantuoke.api.ProvinceGaodeDO;

import app.common.ToastUtil;
import app.core.common.config.AppConstants;
import app.ui.dialog.TextLoadingDialog;
import app.common.core.util.StatusBarHelper;
import app.common.util.ThreadUtil2;
import app.util.AppUtils;
import app.api.StringHelper;
import app.ui.callback.FinishClickListener2;
import app.ui.callback.QuanguoClearClickListener;
import app.ui.callback.QuanguoFilterClickListener;
import app.ui.callback.QuanguoSearchClickListener;
import app.ui.callback.QuanguoSelectAllListener;
import app.ui.callback.QuanguoSelectCityClickListener;
import app.ui.callback.ShowDialogClickListener;
import app.company.dialog.VipDialog;
import app.helper.UserUtils;

import java.util.ArrayList;
import java.util.List;

// 全国
public class QuanguoActivity extends AppCompatActivity  {
    public static final int id = 0;
    public QuanguoActivity activity;
    public TextView tvSelectCity;
    public TextView tvTotalSize;
    public RecyclerView recyclerView;
    public CheckBox checkboxSelectAll;
    public EditText etKeyword;
    public Button btnSearch;
    public TextLoadingDialog searchHelper;
    public ProvinceGaodeDO.City city;
    public ProvinceGaodeDO.County county;
    public boolean pending;
    public ListAdapter adapter;
    public ProvinceGaodeDO province;
    /**
     * Read by updateCollectButton: true gives the red "stop" look and label, false the default
     * "start" look and label.
     */
    public boolean collecting = false;
    public boolean enabled = false;
    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_quanguo);

        StatusBarHelper.setup(this);

        // Kept so the anonymous listeners and the adapter can pass the activity as a Context
        // without qualifying this.
        activity = this;
        // The loading dialog is built before any listener is attached, so it already exists when
        // the first click can happen.
        searchHelper = new TextLoadingDialog(activity);
        findViewById(R.id.iv_back).setOnClickListener(new FinishClickListener2(this));
        findViewById(R.id.iv_menu).setOnClickListener(new ShowDialogClickListener(this));

        tvSelectCity = findViewById(R.id.tv_select_city);
        tvSelectCity.setOnClickListener(new QuanguoSelectCityClickListener(this));

        tvTotalSize = findViewById(R.id.tv_total_size);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter's refreshSelectAllText uses checkboxSelectAll, which is assigned a few lines
        // below; that is enough, because rows and their clicks only arrive after onCreate returns.
        adapter = new ListAdapter(activity);
        recyclerView.setAdapter(adapter);

        checkboxSelectAll = findViewById(R.id.checkbox_select_all);
        checkboxSelectAll.setOnCheckedChangeListener(new QuanguoSelectAllListener(this));
        etKeyword = findViewById(R.id.et_keyword);
        btnSearch = findViewById(R.id.btn_search);
        btnSearch.setOnClickListener(new QuanguoSearchClickListener(this));

        findViewById(R.id.tv_clear).setOnClickListener(new QuanguoClearClickListener(this));
        findViewById(R.id.tv_only_phone).setOnClickListener(new QuanguoFilterClickListener(this));
    }
    public void updateCollectButton() {
        // The view changes are posted to the UI thread, so this can be called from a background
        // thread as well as the main one.
        ThreadUtil2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (collecting) {
                    btnSearch.setBackgroundResource(R.drawable.action_search_bg_red); // 采集中状态背景
                    btnSearch.setText("停止采集");
                } else {
                    btnSearch.setBackgroundResource(R.drawable.action_search_bg); // 默认状态背景
                    btnSearch.setText("开始采集");
                }
            }
        });
    }

    /**
     * Binds MapInfoDO rows. Selection lives in each item's isSelect flag inside dataList, not in
     * the adapter, so it survives rebinding and is what getSelectedItems and refreshSelectAllText
     * count.
     */
    public class ListAdapter extends ListBaseAdapter<MapInfoPageDO.MapInfoDO> {
        public final QuanguoActivity activity = QuanguoActivity.this;
        @Override public int getLayoutId() { return R.layout.item_poi_layout; }

        public ListAdapter(Context ctx){super(ctx);}

        /**
         * Builds a new list in dataList order; it is empty when nothing is selected, and adding to
         * or removing from it does not change dataList.
         */
        public List<MapInfoPageDO.MapInfoDO> getSelectedItems() {
            List<MapInfoPageDO.MapInfoDO> selectedItems = new ArrayList<>();
            for (MapInfoPageDO.MapInfoDO item : dataList) {
                if (item.isSelect) {
                    selectedItems.add(item);
                }
            }
            return selectedItems;
        }
        /**
         * Counts flagged items on every call. For example, three selected rows give "全选(3)" and
         * none gives plain "全选".
         */
        public void refreshSelectAllText() {
            int count = 0;
            for (MapInfoPageDO.MapInfoDO item : dataList) {
                if (item.isSelect) count++;
            }
            if (count > 0) {
                checkboxSelectAll.setText("全选(" + count + ")");
            } else {
                checkboxSelectAll.setText("全选");
            }
        }


        @Override
        public void onBindItemHolder(SuperViewHolder holder, int i) {
            View llDetail = holder.getView(R.id.ll_item_click_detail);
            ImageView im_checkbox = holder.getView(R.id.im_checkbox);
            TextView tvName = holder.getView(R.id.tv_name);
            TextView tvTel = holder.getView(R.id.tv_phone);
            TextView tvAddress = holder.getView(R.id.tv_address);
            TextView tv_wechat = holder.getView(R.id.tv_wechat);
            TextView tv_nav=holder.getView(R.id.tv_nav);
            TextView tv_call = holder.getView(R.id.tv_call);  // 呼叫按钮
            TextView tv_send_sms = holder.getView(R.id.tv_send_sms);  // 短信按钮
            TextView tv_douyin = holder.getView(R.id.tv_douyin);
            TextView tv_kuaishou = holder.getView(R.id.tv_kuaishou);
            TextView tv_xiaohongshu = holder.getView(R.id.tv_xiaohongshu);
            TextView tv_add_contact = holder.getView(R.id.tv_add_contact);

            // Captured by every listener below, so each click acts on the item this row showed
            // when it was bound.
            MapInfoPageDO.MapInfoDO item = dataList.get(i);

            // 选择状态
            if (item.isSelect) {
                im_checkbox.setImageResource(R.drawable.icon_checkbox_selected);
            } else {
                im_checkbox.setImageResource(R.drawable.icon_checkbox);
            }
            im_checkbox.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (item.isSelect) {
                        item.isSelect = false;
                    } else {
                        item.isSelect = true;
                    }
                    // Redraws every row so the checkbox image matches the flag, then recounts the
                    // label. This relies on the item object, not the row position.
                    notifyDataSetChanged();
                    refreshSelectAllText();

                }
            });

            tvName.setText(item.name);

            llDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!AppUtils.isVip()){
                        VipDialog dialog = new VipDialog(activity);
                        dialog.show();
                        return;
                    }
                        // The row's fields are copied into a GaodeDO for the detail screen. poiid
                        // is given the same value as id.
                        GaodeDO d=new GaodeDO();
                        d.id=item.id;
                        d.isSelect=item.isSelect;
                        d.name=item.name;
                        d.adname=item.adname;
                        d.cityname=item.cityname;
                        d.pname=item.pname;
                        d.location=item.location;
                        d.tel=item.tel;
                        d.poiid=d.id;
                        d.urls=item.urls;
                        d.type=item.type;
                        d.address=item.address;
                        MapSearchDetailActivity.start2(activity,d);
                }
            });
            // VIP users see the full number on every row. Other users see it for positions 0 to 49
            // and the masked form from position 50 on, so the 51st row is the first one hidden.
            if(UserUtils.isVip()){
                tvTel.setText(item.getTel());
            }else {
                if (i < 50) {
                    tvTel.setText(item.getTel());
                } else {
                    tvTel.setText(item.getTelHide());
                }
            }
            // The parts are joined with no separator, in the order province, city, district,
            // street address.
            tvAddress.setText(item.pname+item.cityname+item.adname+item.address);
            try {
                // 只显示手机号的微信按钮
                String t = item.tel;
                String selectedNumber = null;
                // Splits tel on ';' and keeps the last part that UserUtils.isPhoneNumber accepts.
                // For "A;B;C" where B and C pass, C is kept. A null or empty tel leaves
                // selectedNumber null.
                if (!TextUtils.isEmpty(t)) {
                    String[] phoneNumbers = t.split(";");
                    for (String number : phoneNumbers) {
                        if(UserUtils.isPhoneNumber(number)) {
                            selectedNumber = number;
                        }
                    }
                }
                // The button is shown only when at least one part of tel is a phone number, and
                // that number is what the button copies.
                final String wechatNumber = selectedNumber;
                if (!TextUtils.isEmpty(selectedNumber)) {
                    tv_wechat.setVisibility(View.VISIBLE);
                } else {
                    tv_wechat.setVisibility(View.GONE);
                }

                // The listener is set even when the button is GONE. A hidden button cannot be
                // tapped, so wechatNumber is non-empty whenever this runs.
                tv_wechat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!AppUtils.isVip()){
                            VipDialog dialog = new VipDialog(activity);
                            dialog.show();
                            return;
                        }

                        // Copies the detected phone number, not the whole tel field. For tel "A;B"
                        // where only B passes, the clipboard gets "B".
                        ToastUtil.copyToClipboard(AppConstants.applicationContext, wechatNumber);
                        ToastUtil.showToast("微信号已经复制");
                        ToastUtil.openWechat(activity);
                    }
                });
                tv_nav.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!UserUtils.isVip()){
                            VipDialog dialog = new VipDialog(activity);
                            dialog.show();
                            return;
                        }

                        ToastUtil.copyToClipboard(activity, item.name);
                        ToastUtil.showToast("已复制名字");
                        // location is split on the comma and its second part is passed before its
                        // first, so "a,b" is passed as b, then a.
                        AppUtils.openAmapNavigation(activity, item.name, item.location.split(",")[1],item.location.split(",")[0]);
                    }
                });
                tv_call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // VIP校验
                        if (!UserUtils.isVip()) {
                            new VipDialog(activity).show();
                            return;
                        }

                        // 检查电话号码是否有效
                        if (TextUtils.isEmpty(item.tel)) {
                            ToastUtil.showToast("暂无号码");
                            return;
                        }
                        // The whole tel string is passed, so an entry holding several
                        // ';'-separated numbers reaches the dialog unsplit.
                        AppUtils.showPhoneCallDialog(activity, item.tel);
                    }
                });
                tv_send_sms.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // VIP校验
                        if (!UserUtils.isVip()) {
                            new VipDialog(activity).show();
                            return;
                        }

                        // 检查电话号码是否有效
                        if (TextUtils.isEmpty(item.tel)) {
                            ToastUtil.showToast("暂无号码");
                            return;
                        }

                        // 发起短信发送
                        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(StringHelper.newBuilder("smsto:").append(item.tel).toString()));
                        intent.putExtra("sms_body", "编辑短信内容");
                        startActivity(intent);
                    }
                });
                tv_douyin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!UserUtils.isVip()){
                            VipDialog dialog = new VipDialog(activity);
                            dialog.show();
                            return;
                        }

                        // The name is put on the clipboard before the other app opens, so it is
                        // ready to paste there. The two buttons below follow the same order.
                        ToastUtil.copyToClipboard(activity, item.name);
                        ToastUtil.showToast("已复制名字");
                        AppUtils.openDouyin(activity);
                    }
                });
                tv_kuaishou.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!UserUtils.isVip()){
                            VipDialog dialog = new VipDialog(activity);
                            dialog.show();
                            return;
                        }

                        ToastUtil.copyToClipboard(activity, item.name);
                        ToastUtil.showToast("已复制名字");
                        AppUtils.openKuaishou(activity);
                    }
                });
                tv_xiaohongshu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!UserUtils.isVip()){
                            VipDialog dialog = new VipDialog(activity);
                            dialog.show();
                            return;
                        }

                        ToastUtil.copyToClipboard(activity, item.name);
                        ToastUtil.showToast("已复制名字");
                        AppUtils.openXiaohongshu(activity);
                    }
                });
                tv_add_contact.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!UserUtils.isVip()){
                            VipDialog dialog = new VipDialog(activity);
                            dialog.show();
                            return;
                        }

                        ToastUtil.copyToClipboard(activity, item.name);
                        ToastUtil.showToast("已复制名字");
                        // The contact is saved with the full tel string, which may contain several
                        // ';'-separated numbers.
                        ContactManager.getInstance().addContact(activity, item.name, item.tel);

                    }
                });

                }catch (Exception e1){
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the static province cache makes the next QuanguoSelectCityActivity fetch the
        // list again instead of reusing it. This is done before super.onDestroy.
        QuanguoSelectCityActivity.id =null;
        super.onDestroy();
    }
}
