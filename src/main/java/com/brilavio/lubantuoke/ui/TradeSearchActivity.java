/*
 * Shows businesses for one trade and region, and lets the user act on the ones they pick. onCreate
 * reads the SubTrade from the intent, sets up the city and filter fragments, and fetches the
 * region list. searchTrade then sends the keyword and the chosen province, city and county to
 * Api.searchTradeData, and loads the page it gets back into ListAdapter. Each row carries an
 * isSelect flag, set by its own checkbox or by select-all. The menu actions read those flags
 * through getSelectedItems and turn the checked rows into an Excel export or into saved local
 * contact, dial or WeChat task records.
 */
package com.brilavio.lubantuoke.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brilavio.lubantuoke.util.ContactManager;
import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.CityDO;
import com.brilavio.lubantuoke.api.CountyDO;
import com.brilavio.lubantuoke.api.PageResultDO;
import com.brilavio.lubantuoke.api.ProvinceDO;
import com.brilavio.lubantuoke.api.TradeDO;
import com.brilavio.lubantuoke.api.TradeDataDO;
import com.brilavio.lubantuoke.greendao.ContactEntity;
import com.brilavio.lubantuoke.greendao.DialRecordEntity;
import com.brilavio.lubantuoke.greendao.WechatAddEntity;
import com.brilavio.lubantuoke.ui.fragment.TradeFilterConditionFragment;
import com.brilavio.lubantuoke.ui.fragment.TradeSelectCityFragment;

import app.common.ToastUtil;
import app.core.common.config.AppConstants;
import app.ui.dialog.TextLoadingDialog;
import app.common.core.util.StatusBarHelper;
import app.common.util.ThreadUtil2;
import lib.common.base.widget.dialog.MessageDialog;
import app.util.AppUtils;
import app.data.LocalDataManager;
import app.ui.callback.TradeCitiesCallback;
import app.ui.callback.TradeCityFilterClickListener;
import app.ui.callback.TradeCitySelectListener;
import app.ui.callback.TradeContactAddCallback;
import app.ui.callback.TradeExportTask;
import app.ui.callback.TradeFilterClickListener;
import app.ui.callback.TradeFilterListener;
import app.ui.callback.TradeSearchAiStepCallback;
import app.ui.callback.TradeSearchBackListener;
import app.ui.callback.TradeSearchDialCallback;
import app.ui.callback.TradeSearchWechatCallback;
import app.ui.callback.TradeSelectAllListener;
import app.company.dialog.MenuDialog;
import app.company.dialog.VipDialog;
import app.helper.UserUtils;
import app.api.StringHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as View.OnClickListener only for the menu icon. The back button, title, city, filter and
 * select-all views each get their own listener objects, built with this activity.
 */
public class TradeSearchActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set once in onCreate from the intent. Its title names the screen and every task, and its
     * keyword and search_priority go into every search.
     */
    public TradeDO.SubTrade subTrade;
    /**
     * Same object as this. The anonymous listeners and the inner adapter use it as their Context.
     */
    public TradeSearchActivity activity;
    public TextView titleView;
    /**
     * The chosen region. searchTrade requires province. A null city means a province-wide search,
     * which only lifetime members may run. A null county sends empty county arguments.
     */
    public ProvinceDO province;
    public CityDO city;
    public CountyDO county;

    /**
     * Shown-state flags for the two fragments. The static dismiss helpers below reset them when
     * they remove the fragment.
     */
    public boolean cityFragmentShown = false;
    public boolean filterFragmentShown = false;
    /**
     * Both fragments are created once per activity and kept. Their listener fields get objects
     * wrapping this activity, so selections made inside them can reach these fields.
     */
    public TradeFilterConditionFragment filterFragment;
    public TradeSelectCityFragment cityFragment;
    public TextView selectCityView;
    public TextView filterConditionView;
    public View menuView;

    public RecyclerView recyclerView;
    public ListAdapter adapter;
    /**
     * Replaced in full by each successful search and handed straight to the adapter, so it and the
     * adapter hold the same page.
     */
    public List<TradeDataDO> list;
    public TextView dataCountView;

    public View selectAllLayout;
    public TextView selectAllText;
    /**
     * selectAllText shows the checked-row count that ListAdapter.updateSelectAll writes. The
     * checkbox beside it has its own listener.
     */
    public CheckBox selectAllCheckBox;
    /**
     * Not assigned anywhere in this class. It is public so that code outside the class can reach
     * it.
     */
    public List<ProvinceDO> provinceList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_search);
        activity = this;
        StatusBarHelper.setup(this);
        // The starting intent must carry a Serializable TradeDO.SubTrade under the "SubTrade" key.
        // Without it, subTrade.title two steps below has no object to read from.
        subTrade = (TradeDO.SubTrade) getIntent().getSerializableExtra("SubTrade");

        View back = findViewById(R.id.iv_back);
        back.setOnClickListener(new TradeSearchBackListener(this));

        titleView = findViewById(R.id.tv_title);
        titleView.setText(subTrade.title);
        // Tapping the title shows its current text as a toast.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = titleView.getText().toString();
                ToastUtil.showToast(text);
            }
        });

        filterFragment = new TradeFilterConditionFragment();
        filterFragment.listener = new TradeFilterListener(this);

        cityFragment = new TradeSelectCityFragment();
        cityFragment.listener = new TradeCitySelectListener(this);

        selectCityView = findViewById(R.id.tv_select_city);
        selectCityView.setOnClickListener(new TradeCityFilterClickListener(this));
        filterConditionView = findViewById(R.id.tv_filter_condition);
        filterConditionView.setOnClickListener(new TradeFilterClickListener(this));
        menuView = findViewById(R.id.iv_menu);
        menuView.setOnClickListener(this);

        recyclerView = findViewById(R.id.recyclerView);
        // The adapter starts with no data. Rows appear only after searchTrade succeeds.
        adapter = new ListAdapter(activity);
        recyclerView.setAdapter(adapter);

        dataCountView = findViewById(R.id.tv_data_count);

        selectAllLayout = findViewById(R.id.ll_select_all);
        selectAllText = findViewById(R.id.tv_select_all);
        selectAllCheckBox = findViewById(R.id.checkbox_select_all);
        // The select-all box gets a dedicated listener. Single-row checkboxes instead report
        // through ListAdapter.updateSelectAll.
        selectAllCheckBox.setOnCheckedChangeListener(new TradeSelectAllListener(this));

        final TextLoadingDialog ld = new TextLoadingDialog(activity);
        // The region list is fetched once, at creation. The same loading dialog goes to the helper
        // and to TradeCitiesCallback, so the callback holds it when the result arrives.
        StringHelper.showDialogAndCreateApi(ld).fetchConpanyCityList(new TradeCitiesCallback(this, ld));
    }

    public final void searchTrade() {
        // Province is the least a search needs. Without it, nothing is sent and only a toast
        // appears.
        if(province == null){
            ToastUtil.showToast("请选择省份");
            return;
        }
        // 如果城市是空,且用户不是永久会员
        if(city == null && !UserUtils.isLongVip()){
            // Reached only when a province is set but no city. The dialog offers VipCenterActivity
            // through its positive button, and its negative button just dismisses it.
            MessageDialog dialog = new MessageDialog(activity);
            dialog.title = "搜索全省";
            dialog.message = "请开通永久会员后使用按省搜索的功能";
            DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    VipCenterActivity.start(activity);
                }
            };
            dialog.positiveText = "开通会员";
            dialog.positiveListener = confirmListener;
            DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
            dialog.negativeText = "暂不开通";
            dialog.negativeListener = cancelListener;
            dialog.show();

            return;
        }

        // Each region level adds a name and a code argument. Levels not chosen stay as empty
        // strings, so a province-only search sends both city and county pairs empty.
        String p = "";
        String pLetter = "";
        if(province != null){
            p = province.province;
            pLetter = province.province_code;
        }
        String c = "";
        String cLetter = "";
        if(city != null){
            c = city.city;
            cLetter =
                StringHelper.appendPairBuilder(new StringBuilder(), city.city_code, "");
        }
        String cty = "";
        String ctyLetter = "";
        if(county != null){
            cty = county.county;
            ctyLetter = StringHelper.appendPairBuilder(new StringBuilder(), county.county_code, "");
        }

        // The dialog is dismissed in both onFial and onSuccess, so it stays up for exactly one
        // request.
        final TextLoadingDialog loadingDialog = new TextLoadingDialog(activity);
        loadingDialog.setMessage("搜索中");
        loadingDialog.show();

        Api api = new Api();
        api.searchTradeData(subTrade.keyword, subTrade.search_priority,
            p, pLetter,
            c, cLetter,
            cty, ctyLetter,
            new Api.Callback() {
                @Override
                public void onFial(final int code, final String msg) {
                    loadingDialog.dismiss();
                    ToastUtil.showToast(msg);
                }

                @Override
                public void onSuccess(final Object o) {
                    PageResultDO result = (PageResultDO) o;
                    loadingDialog.dismiss();

                    // phoneCopy is set to each row's phone as it was received. The adapter gets
                    // the very list stored in the field.
                    list = result.list;
                    for (TradeDataDO tddo : list) {
                        tddo.phoneCopy = tddo.phone;
                    }
                    adapter.setDataList(list);

                    // Only VIP users see the server's totalSize, for example 共120条数据 when
                    // totalSize is 120. Others get a notice that the list is partial.
                    if(UserUtils.isVip()){
                        dataCountView.setText(StringHelper.newBuilder("共").append(result.totalSize).append("条数据").toString());
                    } else {
                        dataCountView.setText("非会员仅展示部分数据");
                    }
                }
            });
    }

    /**
     * A static helper that takes the activity explicitly. It removes the fragment by its tag and
     * clears cityFragmentShown, so the flag matches what is on screen.
     */
    public static void dismissCityFragment(final TradeSearchActivity thiz) {
        ToastUtil.removeFragment(thiz.getSupportFragmentManager(), "TradeSelectCityFragment");
        thiz.cityFragmentShown = false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.iv_menu){
            // The listener is attached before show. Each menu action checks that at least one row
            // is selected, creates a typed task, builds entities stamped with its id, and saves
            // them with a callback that holds the loading dialog.
            MenuDialog menuDialog = new MenuDialog(activity);
            menuDialog.listener = new MenuDialog.MenuListener(){

                @Override
                public void onExportExcel() {
                    final TradeSearchActivity thiz = activity;
                    final List<TradeDataDO> selectedList = thiz.adapter.getSelectedItems();
                    // Export needs at least one checked row. Unlike the other actions, it shows
                    // the short toast.
                    if(selectedList.size() == 0){
                        ToastUtil.showToast("请选择数据");
                        return;
                    }
                    final TextLoadingDialog loadingDialog = new TextLoadingDialog(thiz.activity);
                    loadingDialog.setMessage("正在导出EXCEL");
                    loadingDialog.show();
                    // The export task runs on ThreadUtil2.executor, off the main thread. It
                    // receives the selection and the loading dialog that was just shown.
                    final TradeExportTask exportTask =
                        new TradeExportTask(thiz, selectedList, loadingDialog);
                    ThreadUtil2.executor.execute(exportTask);
                }

                @Override
                public void onImportToContacts() {
                    final TradeSearchActivity thiz = activity;
                    // The cast works because getSelectedItems always builds an ArrayList.
                    ArrayList<TradeDataDO> selectedList = (ArrayList<TradeDataDO>) thiz.adapter.getSelectedItems();
                    if(selectedList.size() == 0){
                        ToastUtil.showToastLong("请选择数据");
                        return;
                    }

                    // The task row is created first, so its id can be put on every entity. The
                    // type string add_contact tells it apart from the auto_dial, add_wechat and
                    // dial_back tasks below.
                    long taskId = LocalDataManager.getInstance().addDialTask(thiz.subTrade.title, "add_contact");
                    ArrayList<ContactEntity> entities = new ArrayList<ContactEntity>();
                    for (int i = 0; i < selectedList.size(); i++) {
                        TradeDataDO tdo = selectedList.get(i);
                        String name = tdo.name;
                        String phone = tdo.phone;
                        // The phone string is split and joined back with a trailing separator, so
                        // "A;B" becomes "A;B;". A row with an empty phone gives an empty list and
                        // produces no entity.
                        ArrayList<String> phones = new ArrayList<String>();
                        if(!TextUtils.isEmpty(phone)){
                            String[] arr = phone.split(";");
                            for (int j = 0; j < arr.length; j++) {
                                phones.add(arr[j]);
                            }
                        }
                        if(phones.size() > 0){
                            StringBuilder phonesStr = new StringBuilder() ;
                            Iterator<String> iterator = phones.iterator();
                            while (iterator.hasNext()){
                                String phone1 =iterator.next();
                                phonesStr.append(phone1).append(";");
                            }
                            ContactEntity entity = StringHelper.newContactEntity(name);
                            // The entity is built from the row's name, and the joined numbers are
                            // filled in along with taskId and the entities list.
                            StringHelper.fillContactEntity(phonesStr, entity, false, taskId, entities, entity);
                        }
                    }

                    TextLoadingDialog ld = new TextLoadingDialog(thiz.activity);
                    ld.show();
                    // All contact entities are saved in one call. TradeContactAddCallback gets the
                    // dialog and the task id for what follows the save.
                    LocalDataManager.getInstance().saveContacts(entities,
                        new TradeContactAddCallback(thiz, ld, taskId));
                }

                @Override
                public void onAutoDial() {
                    final TradeSearchActivity thiz = activity;
                    ArrayList<TradeDataDO> selectedList = (ArrayList<TradeDataDO>) thiz.adapter.getSelectedItems();
                    if(selectedList.size() == 0){
                        ToastUtil.showToastLong("请选择数据");
                        return;
                    }

                    // The auto_dial task uses the same selection check and task step as import,
                    // but makes a DialRecordEntity per number, not one entity per row.
                    long taskId = LocalDataManager.getInstance().addDialTask(thiz.subTrade.title, "auto_dial");
                    ArrayList<DialRecordEntity> entities = new ArrayList<DialRecordEntity>();
                    for (int i = 0; i < selectedList.size(); i++) {
                        TradeDataDO tdo = selectedList.get(i);
                        String name = tdo.name;
                        String phoneStr = tdo.phone;
                        // Rows without a phone add nothing. For the rest, the inner loop has no
                        // increment of its own, because j comes back from fillDialRecord.
                        if(TextUtils.isEmpty(phoneStr)){
                            continue;
                        }

                        String[] phones = phoneStr.split(";");
                        for (int j = 0; j < phones.length; ) {
                            String phone = phones[j];
                            DialRecordEntity entity = new DialRecordEntity();
                            // fills the record, adds it to the list and returns the next index
                            j = StringHelper.fillDialRecord(taskId, entity, phone, name, entities, entity, j, 1);
                        }
                    }

                    TextLoadingDialog ld = new TextLoadingDialog(thiz.activity);
                    ld.show();
                    // TradeSearchDialCallback receives the dialog and task id once the dial
                    // records are saved.
                    LocalDataManager.getInstance()
                        .saveDialRecords(entities, new TradeSearchDialCallback(thiz, ld, taskId));
                }

                @Override
                public void onAddWechat() {
                    final TradeSearchActivity thiz = activity;
                    ArrayList<TradeDataDO> selectedList = (ArrayList<TradeDataDO>) thiz.adapter.getSelectedItems();
                    if(selectedList.size() == 0){
                        ToastUtil.showToastLong("请选择数据");
                        return;
                    }

                    // The add_wechat task makes one WechatAddEntity per number. Each one carries
                    // the row's name and starts with status 0.
                    long taskId = LocalDataManager.getInstance().addDialTask(thiz.subTrade.title, "add_wechat");
                    ArrayList<WechatAddEntity> entities = new ArrayList<WechatAddEntity>();
                    for (int i = 0; i < selectedList.size(); i++) {
                        TradeDataDO tdo = selectedList.get(i);
                        String name = tdo.name;
                        String phoneStr = tdo.phone;
                        if(TextUtils.isEmpty(phoneStr)){
                            continue;
                        }
                        String[] phones = phoneStr.split(";");
                        for (int j = 0; j < phones.length; j++) {
                            String phone = phones[j];
                            // Numbers starting with 0 are skipped here but not in the dial
                            // actions. A row with two numbers where the second begins with 0
                            // yields a single WechatAddEntity.
                            if(phone.startsWith("0")){
                                continue;
                            }
                            WechatAddEntity entity = new WechatAddEntity();
                            entity.setTask_id(taskId);
                            entity.setPhone(phone);
                            entity.setName(name);
                            entity.setStatus(0);
                            entities.add(entity);
                        }
                    }

                    TextLoadingDialog ld = new TextLoadingDialog(thiz.activity);
                    ld.show();
                    // TradeSearchWechatCallback receives the dialog and task id after the save.
                    LocalDataManager.getInstance()
                        .saveWechatAdds(entities, new TradeSearchWechatCallback(thiz, ld, taskId));
                }

                @Override
                public void onDialBack() {
                    final TradeSearchActivity thiz = activity;
                    ArrayList<TradeDataDO> selectedList = (ArrayList<TradeDataDO>) thiz.adapter.getSelectedItems();
                    if(selectedList.size() == 0){
                        ToastUtil.showToastLong("请选择数据");
                        return;
                    }

                    // A "dial_back" task, with the same record building as onAutoDial; the
                    // TradeSearchAiStepCallback handed to saveDialRecords leads on to the AI steps.
                    long taskId = LocalDataManager.getInstance().addDialTask(thiz.subTrade.title, "dial_back");
                    ArrayList<DialRecordEntity> entities = new ArrayList<DialRecordEntity>();
                    for (int i = 0; i < selectedList.size(); i++) {
                        TradeDataDO tdo = selectedList.get(i);
                        String name = tdo.name;
                        String phoneStr = tdo.phone;
                        if(TextUtils.isEmpty(phoneStr)){
                            continue;
                        }

                        String[] phones = phoneStr.split(";");
                        for (int j = 0; j < phones.length; ) {
                            String phone = phones[j];
                            DialRecordEntity entity = new DialRecordEntity();
                            j = StringHelper.fillDialRecord(taskId, entity, phone, name, entities, entity, j, 1);
                        }
                    }

                    TextLoadingDialog ld = new TextLoadingDialog(thiz.activity);
                    ld.show();
                    LocalDataManager.getInstance()
                        .saveDialRecords(entities, new TradeSearchAiStepCallback(thiz, ld, taskId));
                }
            };

            menuDialog.show();
        }
    }

    /**
     * Counterpart of dismissCityFragment for the filter fragment. It removes the fragment by its
     * tag and clears filterFragmentShown.
     */
    public static void dismissFilterFragment(final TradeSearchActivity thiz) {
        ToastUtil.removeFragment(thiz.getSupportFragmentManager(), "TradeFilterConditionFragment");
        thiz.filterFragmentShown = false;
    }

    /**
     * An inner class, so it can write the enclosing activity's selectAllText directly. Selection
     * state lives in each TradeDataDO's isSelect, not in the adapter.
     */
    public class ListAdapter extends ListBaseAdapter<TradeDataDO> {
        /**
         * Shadows nothing in use outside the adapter. Row handlers use it as the Context for
         * dialogs, the clipboard and app launches.
         */
        public final TradeSearchActivity activity = TradeSearchActivity.this;
        public ListAdapter(final Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_new_trade;
        }

        @Override
        public void onBindItemHolder(final SuperViewHolder holder,
            final int position) {
            final TradeDataDO item = dataList.get(position);
            TextView nameView = (TextView) holder.getView(R.id.tv_name);
            TextView fromView = (TextView) holder.getView(R.id.tv_from);
            View personLayout = holder.getView(R.id.ll_person);
            TextView personView = (TextView) holder.getView(R.id.tv_person);
            TextView phoneView = (TextView) holder.getView(R.id.tv_phone);
            TextView addressView = (TextView) holder.getView(R.id.tv_address);
            TextView wechatView = (TextView) holder.getView(R.id.tv_wechat);
            TextView navView = (TextView) holder.getView(R.id.tv_nav);
            TextView callView = (TextView) holder.getView(R.id.tv_call);
            TextView smsView = (TextView) holder.getView(R.id.tv_send_sms);
            TextView douyinView = (TextView) holder.getView(R.id.tv_douyin);
            TextView kuaishouView = (TextView) holder.getView(R.id.tv_kuaishou);
            TextView xiaohongshuView = (TextView) holder.getView(R.id.tv_xiaohongshu);
            TextView addContactsView = (TextView) holder.getView(R.id.tv_add_contact);
            TextView copyView = (TextView) holder.getView(R.id.tv_copy);

            nameView.setText(item.name);
            fromView.setText(item.from);
            // The contact-person line is hidden when the row has no person, so rows without one
            // take less height.
            if(!TextUtils.isEmpty(item.person)){
                personLayout.setVisibility(View.VISIBLE);
                personView.setText(item.person);
            } else {
                personLayout.setVisibility(View.GONE);
            }
            // non-members see the full number only for the first 50 items
            if(UserUtils.isVip()){
                phoneView.setText(item.getPhone());
            } else {
                // Position counts from 0, so for non-members rows 0 to 49 show getPhone and row 50
                // onward shows getPhoneHide.
                if(position < 50){
                    phoneView.setText(item.getPhone());
                } else {
                    phoneView.setText(item.getPhoneHide());
                }
            }

            addressView.setText(item.address);

            CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox_select);
            // Views are recycled. Removing the old listener before setChecked stops it from
            // writing this row's state into the item the view showed before.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(item.isSelect);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
                @Override
                public void onCheckedChanged(final CompoundButton buttonView,
                    final boolean isChecked) {
                    // Each toggle changes only the item's flag. updateSelectAll then refreshes the
                    // count and rebinds the rows.
                    item.isSelect = isChecked;
                    updateSelectAll();
                }
            });
            try {
                // The WeChat button is shown only if some semicolon-separated entry passes
                // UserUtils.isPhoneNumber. The loop keeps the last such entry, but only whether
                // one exists is used.
                String phoneStr = item.phone;
                String phone = null;
                if(!TextUtils.isEmpty(phoneStr)){
                    String[] arr = phoneStr.split(";");
                    for (int j = 0; j < arr.length; j++) {
                        String p =arr[j];
                        if(UserUtils.isPhoneNumber(p)){
                            phone = p;
                        }
                    }
                }
                if(!TextUtils.isEmpty(phone)){
                    wechatView.setVisibility(View.VISIBLE);
                } else {
                    wechatView.setVisibility(View.GONE);
                }

                // Every row action button below first checks UserUtils.isVip and shows VipDialog
                // instead when it fails. Copy puts the raw phone string, with all its separated
                // numbers, on the clipboard.
                copyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if(!UserUtils.isVip()){
                            new VipDialog(activity).show();
                            return;
                        }

                        ToastUtil.copyToClipboard(AppConstants.context, item.phone);
                        ToastUtil.showToastLong("号码已经复制到剪贴板");
                    }
                });
                // Copies the same raw phone string as copy does, then opens WeChat, so the user
                // can paste it there.
                wechatView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if(!UserUtils.isVip()){
                            new VipDialog(activity).show();
                            return;
                        }

                        ToastUtil.copyToClipboard(AppConstants.context, item.phone);
                        ToastUtil.showToastLong("微信号已经复制");
                        ToastUtil.openWechat(activity);
                    }
                });
                // The address reaches the map app only through the clipboard. The navigation call
                // itself gets the name and two empty strings.
                navView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if(!UserUtils.isVip()){
                            new VipDialog(activity).show();
                            return;
                        }
                        ToastUtil.copyToClipboard(activity, item.address);
                        ToastUtil.showToast("地址已复制, 请粘贴至高德地图中");
                        AppUtils.openAmapNavigation(activity, item.name, 
                            "", "");
                    }
                });
                callView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if(!UserUtils.isVip()){
                            new VipDialog(activity).show();
                            return;
                        }
                        // Call and SMS both stop with a toast when the row has no phone string.
                        // Otherwise they pass the whole string on.
                        if(TextUtils.isEmpty(item.phone)){
                            ToastUtil.showToast("暂无号码");
                            return;
                        }

                        AppUtils.showPhoneCallDialog(activity, item.phone);
                    }
                });
                smsView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if(!UserUtils.isVip()){
                            new VipDialog(activity).show();
                            return;
                        }

                        if(TextUtils.isEmpty(item.phone)){
                            ToastUtil.showToast("暂无号码");
                            return;
                        }

                        // An ACTION_SENDTO intent with a smsto: URI opens an SMS app, addressed to
                        // the phone string with a prefilled body.
                        Intent intent=new Intent(Intent.ACTION_SENDTO);
                        intent.setData(Uri.parse(StringHelper.newBuilder("smsto:").append(item.phone).toString()));
                        intent.putExtra("sms_body", "编辑短信内容");
                        TradeSearchActivity.this.startActivity(intent);
                    }
                });
                // Douyin, Kuaishou and Xiaohongshu share one pattern: copy the business name, then
                // open the app, so the name can be pasted into its search.
                douyinView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if(!UserUtils.isVip()){
                            new VipDialog(activity).show();
                            return;
                        }
                        ToastUtil.copyToClipboard(activity, item.name);
                        ToastUtil.showToast("已复制名字");
                        AppUtils.openDouyin(activity);
                    }
                });

                kuaishouView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if(!UserUtils.isVip()){
                            new VipDialog(activity).show();
                            return;
                        }
                        ToastUtil.copyToClipboard(activity, item.name);
                        ToastUtil.showToast("已复制名字");
                        AppUtils.openKuaishou(activity);
                    }
                });
                xiaohongshuView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if(!UserUtils.isVip()){
                            new VipDialog(activity).show();
                            return;
                        }
                        ToastUtil.copyToClipboard(activity, item.name);
                        ToastUtil.showToast("已复制名字");
                        AppUtils.openXiaohongshu(activity);
                    }
                });

                // Copies the name, then passes the name and the raw phone string to
                // ContactManager.addContact.
                addContactsView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if(!UserUtils.isVip()){
                            new VipDialog(activity).show();
                            return;
                        }
                        ToastUtil.copyToClipboard(activity, item.name);
                        ToastUtil.showToast("已复制名字");
                        ContactManager.getInstance().addContact(activity, item.name, item.phone);
                    }
                });
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        /**
         * Builds a new ArrayList of checked rows, in list order, on each call, and returns it
         * empty when none are checked. The menu handlers rely on it being an ArrayList when they
         * cast.
         */
        public List<TradeDataDO> getSelectedItems() {
            ArrayList<TradeDataDO> list = new ArrayList<TradeDataDO>();
            for (final TradeDataDO item : dataList) {
                if(item.isSelect){
                    list.add(item);
                }
            }
            return list;
        }

        /**
         * Counts the checked rows across the whole data list, not just the visible ones.
         */
        public void updateSelectAll() {
            int cnt = 0;
            for (final TradeDataDO item : dataList) {
                if(item.isSelect){
                    cnt++;
                }
            }
            // Three checked rows give 全选(3), and none gives plain 全选.
            if(cnt >0){
                selectAllText.setText("全选"+"("+cnt+")");
            } else {
                selectAllText.setText("全选");
            }
            // Rebinds every visible row. That is safe from inside a row checkbox callback because
            // onBindItemHolder removes the listener before setChecked.
            notifyDataSetChanged();
        }

    }

    /**
     * Static, so a single value is shared by every instance of this screen and is not tied to one
     * activity.
     */
    public static boolean isVipUser;
}
