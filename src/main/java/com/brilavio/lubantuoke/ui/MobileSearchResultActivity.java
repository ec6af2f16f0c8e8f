/*
 * Shows the results of a phone-number search described by a MobileSearchParamDO that arrives in
 * the launching Intent, and lets the user act on the rows they check. onCreate wires the views and
 * listeners, then calls loadData, which sends the search filters and the current page to the Api
 * and either replaces or appends the adapter's rows before updating the footer and the count text.
 * The menu collects checked rows through ListAdapter.getCheckedItems and turns them into a new
 * local task (contacts, auto dial, WeChat add or dial back) saved through LocalDataManager, or
 * exports the whole search for VIP users. Checked state lives on each OperatorsDO, so the adapter
 * and the menu handlers read the same flags. Membership status changes the export access, the
 * footer state, the count text and how many numbers are shown in full.
 */
package com.brilavio.lubantuoke.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.MobileSearchPageResult;
import com.brilavio.lubantuoke.api.MobileSearchParamDO;
import com.brilavio.lubantuoke.api.OperatorsDO;
import com.brilavio.lubantuoke.greendao.ContactEntity;
import com.brilavio.lubantuoke.greendao.DialRecordEntity;
import com.brilavio.lubantuoke.greendao.WechatAddEntity;

import app.data.LocalDataManager;
import app.ui.callback.ExportExcelCallback3;
import app.ui.callback.MobileResultBackClickListener;
import app.ui.callback.MobileResultRefreshListener;
import app.ui.callback.MobileSearchAiCallback;
import app.ui.callback.MobileSearchContactCallback;
import app.ui.callback.MobileSearchDialCallback;
import app.ui.callback.MobileSearchSelectAllListener;
import app.ui.callback.MobileSearchWechatCallback;
import app.company.dialog.MenuDialog;
import app.company.dialog.VipDialog;
import app.helper.UserUtils;
import app.common.ToastUtil;
import app.ui.dialog.AnimatedLoadingDialog;
import app.ui.dialog.TextLoadingDialog;
import app.common.core.util.StatusBarHelper;
import app.util.AppUtils;
import app.api.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class MobileSearchResultActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Self reference used where an inner listener or dialog needs the Activity as a Context; set
     * first thing in onCreate.
     */
    public MobileSearchResultActivity activity;
    public RefreshNewRecyclerView refreshRecyclerView;
    public ListAdapter adapter;
    public static final int initialPosition = 0;
    /**
     * Page index sent with every search request; loadData only lowers it, after a failed append.
     */
    public int page = 0;
    /**
     * Read once from the Intent in onCreate; every request, export and task name reads it, so it
     * must not be null.
     */
    public MobileSearchParamDO searchParam = null;
    /**
     * Shared by loadData and the menu handlers; StringHelper.showDialogAndCreateApi receives it
     * for searches, and the handlers show it before each local save.
     */
    public TextLoadingDialog loadingDialog;
    public CheckBox selectAllBox;
    public TextView countView;

    /**
     * Gate before opening the screen: a caller that is not logged in is sent to the login flow and
     * this Activity is not started.
     */
    public static void start(Context context, MobileSearchParamDO param) {
        if(!AppUtils.isLogin()){
            UserUtils.startLogin(context,null);
            return;
        }
        Intent intent = new Intent(context, MobileSearchResultActivity.class);
        // Stored under the same "extra_param" key that onCreate reads back with
        // getSerializableExtra, so the two must stay in step.
        intent.putExtra("extra_param", param);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_search_result);
        StatusBarHelper.setup(this);

        activity = this;
        // Opening this Activity without the extra leaves searchParam null, and the loadData call
        // below would then fail on its first field access.
        searchParam = (MobileSearchParamDO) getIntent().getSerializableExtra("extra_param");

        findViewById(R.id.iv_back).setOnClickListener(new MobileResultBackClickListener(this));
        findViewById(R.id.tv_load_more).setOnClickListener(this);
        findViewById(R.id.iv_menu).setOnClickListener(this);

        refreshRecyclerView = findViewById(R.id.refreshNewRecyclerView);
        refreshRecyclerView.setOnRefreshListener(new MobileResultRefreshListener(this));
        adapter = new ListAdapter(activity);
        refreshRecyclerView.bindAdapter(adapter, new LinearLayoutManager(activity));

        loadingDialog = new TextLoadingDialog(activity);
        selectAllBox = findViewById(R.id.checkbox_select_all);
        selectAllBox.setOnCheckedChangeListener(new MobileSearchSelectAllListener(this));
        countView = findViewById(R.id.tv_count);
        // The first load passes false, so the first page replaces the empty list instead of being
        // appended.
        loadData(false);
    }

    /**
     * When fromRefresh is true the returned page is appended to the rows already shown; when false
     * it replaces them. The page value is sent as it stands; a failed append gives it back.
     */
    public void loadData(boolean fromRefresh) {
        // The loading dialog is passed in here; both callbacks below dismiss it themselves.
        Api api = StringHelper.showDialogAndCreateApi(loadingDialog);
        // The filters go in a fixed order: startCode, midCode, city_code, province_code, endCode,
        // crop, mobileContains, then page; changing that order sends values to the wrong
        // parameters.
        api.mobileSearch(searchParam.startCode, searchParam.midCode, searchParam.city_code, searchParam.province_code, searchParam.endCode, searchParam.crop, searchParam.mobileContains, page, new Api.Callback() {
            @Override
            public void onFial(int code, String msg) {
                // Only an append rolls the page back; a failed first load or replacing load keeps
                // page as it is.
                if (fromRefresh) {
                    page--;
                }
                refreshRecyclerView.finishRefresh();
                ToastUtil.showToast(msg);
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(Object tObjData) {
                MobileSearchPageResult result = (MobileSearchPageResult) tObjData;
                loadingDialog.dismiss();
                // A null result returns right after the dialog is dismissed, so the refresh
                // indicator, load-more flag, rows and count text stay as they were.
                if (result == null) {
                    return;
                }
                // Load-more is switched on only after a non-null result has arrived.
                refreshRecyclerView.setLoadMoreEnabled(true);
                refreshRecyclerView.finishRefresh();
                if (fromRefresh) {
                    adapter.addAll(result.list);
                } else {
                    adapter.setDataList(result.list);
                }
                // ✅ 判断是否全部加载完毕
                if (AppUtils.isVip()) {
                    // Compares only the size of the list just returned with total_size; for
                    // example a returned page of 20 rows with total_size 20 gives status 3, while
                    // 20 rows with total_size 45 gives status 2.
                    if (result.list.size() >= result.total_size) {
                        refreshRecyclerView.setFooterStatus(3); // 全部加载完毕
                    } else {
                        refreshRecyclerView.setFooterStatus(2);
                    }
                } else {
                    // Non-members always get status 2, whatever the sizes are.
                    refreshRecyclerView.setFooterStatus(2);
                }
                if(!UserUtils.isVip()){
                    countView.setText("非会员仅展示部分数据");
                }else{
                    // adapter.getCount() is read after the add or replace above, so it includes
                    // the new rows; with 40 rows shown and total_size 120 the text reads
                    // 共40/120条数据.
                    countView.setText(StringHelper.newBuilder("共").append(adapter.getCount()).append("/").append(result.total_size).append("条数据").toString());
                }

            }
        });
    }

    @Override
    public void onClick(View view) {
        // tv_load_more hands paging to the RefreshNewRecyclerView widget instead of calling
        // loadData directly.
        if (view.getId() == R.id.tv_load_more) {
            if (refreshRecyclerView != null) {
                refreshRecyclerView.loadMore();
            }
        } else if (view.getId() == R.id.iv_menu) {
            MenuDialog menuDialog = new MenuDialog(activity);
            menuDialog.listener = new MenuDialog.MenuListener() {
                @Override
                public void onExportExcel() {
                    // Non-VIP users get the VIP dialog and no request is sent.
                    if(!AppUtils.isVip()){
                        new VipDialog(activity).show();
                        return;
                    }
                    AnimatedLoadingDialog dialog = new AnimatedLoadingDialog(activity);
                    dialog.titleView.setText("正在导出全部数据.... 请勿中断");
                    dialog.show();
                    // Uses a plain Api rather than showDialogAndCreateApi, so the shared
                    // loadingDialog plays no part here; the animated dialog goes to
                    // ExportExcelCallback3 instead.
                    Api api = new Api();
                    // The export request carries the search filters only, with no page index and
                    // no checked rows, so it covers the whole search and not just what is loaded
                    // or selected.
                    api.exportMobileSearch(searchParam.startCode, searchParam.midCode, searchParam.city_code, searchParam.province_code, searchParam.endCode, searchParam.crop, searchParam.mobileContains, new ExportExcelCallback3(activity,dialog));
                }

                @Override
                public void onImportToContacts() {
                    // The cast relies on getCheckedItems returning an ArrayList, which the adapter
                    // builds below.
                    ArrayList<OperatorsDO> checkedItems = (ArrayList) adapter.getCheckedItems();
                    if (checkedItems.size() == 0) {
                        ToastUtil.showToast("请选择数据");
                        return;
                    }
                    // Task name joins city and crop, each followed by a dash, then the code parts
                    // with no separator; city Hangzhou, crop tea, startCode 138 and midCode 1234
                    // give Hangzhou-tea-1381234. The other three handlers build the same name and
                    // should stay in step with this one.
                    StringBuilder taskNameBuilder = new StringBuilder();
                    if(!TextUtils.isEmpty(searchParam.city)){
                        taskNameBuilder.append(searchParam.city);
                        taskNameBuilder.append("-");

                    }
                    if(!TextUtils.isEmpty(searchParam.crop)){
                        taskNameBuilder.append(searchParam.crop);
                        taskNameBuilder.append("-");
                    }
                    if(!TextUtils.isEmpty(searchParam.startCode)){
                        taskNameBuilder.append(searchParam.startCode);
                    }
                    if(!TextUtils.isEmpty(searchParam.midCode)){
                        taskNameBuilder.append(searchParam.midCode);
                    }
                    if(!TextUtils.isEmpty(searchParam.endCode)){
                        taskNameBuilder.append(searchParam.endCode);
                    }
                    if(!TextUtils.isEmpty(searchParam.mobileContains)){
                        taskNameBuilder.append(searchParam.mobileContains);
                    }
                    // The task is created before any entity is built, so it exists even when every
                    // checked row has an empty telephone; the returned id links every entity to
                    // it.
                    long task_id = LocalDataManager.getInstance().addDialTask(taskNameBuilder.toString(),"add_contact");
                    ArrayList<ContactEntity> contactEntities = new ArrayList<>();
                    for (OperatorsDO operatorsDO : checkedItems) {
                        String name = operatorsDO.name;
                        String telephone = operatorsDO.telephone;
                        // 拆分号码
                        List<String> phoneNumbers = new ArrayList<>();
                        if (!TextUtils.isEmpty(telephone)) {
                            // String.split drops trailing empty pieces, so "a;b;" gives two parts,
                            // and a telephone of just ";" gives none, which the size check below
                            // catches.
                            String[] phones = telephone.split(";");
                            for (String phone : phones) {
                                phoneNumbers.add(phone);
                            }
                        }
                        // 多个号码，合并为一条记录
                        if (phoneNumbers.size() > 0) {
                            StringBuilder phoneBuilder = new StringBuilder();
                            for (String phone : phoneNumbers) {
                                // Each part is written back with a trailing semicolon, so "a;b"
                                // becomes "a;b;" and "a;;b" becomes "a;;b;", all within one
                                // contact.
                                phoneBuilder.append(phone).append(";");
                            }
                            ContactEntity dialRecordEntity = StringHelper.newContactEntity(name);
                            // The contact list passed here is the one handed to saveContacts
                            // below.
                            StringHelper.fillContactEntity(phoneBuilder, dialRecordEntity, false, task_id, contactEntities, dialRecordEntity);
                        }
                    }
                    // Shown before the save starts; the save gets MobileSearchContactCallback with
                    // the task id.
                    loadingDialog.show();
                    LocalDataManager.getInstance().saveContacts(contactEntities,new MobileSearchContactCallback(activity,task_id));
                }
                @Override
                public void onAutoDial() {
                    ArrayList<OperatorsDO> checkedItems = (ArrayList) adapter.getCheckedItems();
                    if (checkedItems.size() == 0) {
                        ToastUtil.showToast("请选择数据");
                        return;
                    }
                    StringBuilder taskNameBuilder = new StringBuilder();
                    if(!TextUtils.isEmpty(searchParam.city)){
                        taskNameBuilder.append(searchParam.city);
                        taskNameBuilder.append("-");

                    }
                    if(!TextUtils.isEmpty(searchParam.crop)){
                        taskNameBuilder.append(searchParam.crop);
                        taskNameBuilder.append("-");
                    }
                    if(!TextUtils.isEmpty(searchParam.startCode)){
                        taskNameBuilder.append(searchParam.startCode);
                    }
                    if(!TextUtils.isEmpty(searchParam.midCode)){
                        taskNameBuilder.append(searchParam.midCode);
                    }
                    if(!TextUtils.isEmpty(searchParam.endCode)){
                        taskNameBuilder.append(searchParam.endCode);
                    }
                    if(!TextUtils.isEmpty(searchParam.mobileContains)){
                        taskNameBuilder.append(searchParam.mobileContains);
                    }
                    // Same task name as the contact import, but with type "auto_dial".
                    long task_id = LocalDataManager.getInstance().addDialTask(taskNameBuilder.toString(),"auto_dial");
                    ArrayList<DialRecordEntity> dialRecordEntities = new ArrayList<>();
                    for (OperatorsDO operatorsDO : checkedItems) {
                        String name = operatorsDO.name;
                        String telephone = operatorsDO.telephone;
                        if (!TextUtils.isEmpty(telephone)) {
                            String[] phones = telephone.split(";");
                            // The loop has no increment of its own: i moves only through the value
                            // fillDialRecord returns, so that value must be larger than i or the
                            // loop never ends.
                            for (int i = 0; i < phones.length; ) {
                                String phone = phones[i];
                                DialRecordEntity dialRecordEntity = new DialRecordEntity();
                                // 填充拨号记录并返回下一个下标
                                i = StringHelper.fillDialRecord(task_id, dialRecordEntity, phone, name, dialRecordEntities, dialRecordEntity, i, 1);
                            }
                        }
                    }
                    loadingDialog.show();
                    // Dial records go to MobileSearchDialCallback together with the task id.
                    LocalDataManager.getInstance().saveDialRecords(dialRecordEntities,new MobileSearchDialCallback(activity,task_id));
                }

                @Override
                public void onAddWechat() {
                    ArrayList<OperatorsDO> checkedItems = (ArrayList) adapter.getCheckedItems();
                    if (checkedItems.size() == 0) {
                        ToastUtil.showToast("请选择数据");
                        return;
                    }
                    StringBuilder taskNameBuilder = new StringBuilder();
                    if(!TextUtils.isEmpty(searchParam.city)){
                        taskNameBuilder.append(searchParam.city);
                        taskNameBuilder.append("-");

                    }
                    if(!TextUtils.isEmpty(searchParam.crop)){
                        taskNameBuilder.append(searchParam.crop);
                        taskNameBuilder.append("-");
                    }
                    if(!TextUtils.isEmpty(searchParam.startCode)){
                        taskNameBuilder.append(searchParam.startCode);
                    }
                    if(!TextUtils.isEmpty(searchParam.midCode)){
                        taskNameBuilder.append(searchParam.midCode);
                    }
                    if(!TextUtils.isEmpty(searchParam.endCode)){
                        taskNameBuilder.append(searchParam.endCode);
                    }
                    if(!TextUtils.isEmpty(searchParam.mobileContains)){
                        taskNameBuilder.append(searchParam.mobileContains);
                    }
                    // Same task name as the other handlers, with type "add_wechat".
                    long task_id = LocalDataManager.getInstance().addDialTask(taskNameBuilder.toString(),"add_wechat");
                    ArrayList<WechatAddEntity> wechatAddEntities = new ArrayList<>();
                    for (OperatorsDO operatorsDO : checkedItems) {
                        String name = operatorsDO.name;
                        String telephone = operatorsDO.telephone;
                        if (!TextUtils.isEmpty(telephone)) {
                            String[] phones = telephone.split(";");
                            for (String phone : phones) {
                                // Parts starting with "0" are skipped, so "0123;138000" adds one
                                // entity for 138000; a row whose parts all start with "0" adds
                                // nothing.
                                if(phone.startsWith("0")){
                                    continue;
                                }
                                WechatAddEntity entity = new WechatAddEntity();
                                entity.setTask_id(task_id);
                                entity.setName(name);
                                entity.setPhone(phone);
                                // Each entity is saved with status 0, the task id, the row's name
                                // and one phone part.
                                entity.setStatus(0);
                                wechatAddEntities.add(entity);
                            }
                        }
                    }
                    loadingDialog.show();
                    // The WeChat entities go to MobileSearchWechatCallback with the task id.
                    LocalDataManager.getInstance().saveWechatAdds(wechatAddEntities,new MobileSearchWechatCallback(activity,task_id));
                }

                @Override
                public void onDialBack() {
                    ArrayList<OperatorsDO> checkedItems = (ArrayList) adapter.getCheckedItems();
                    if (checkedItems.size() == 0) {
                        ToastUtil.showToast("请选择数据");
                        return;
                    }
                    StringBuilder taskNameBuilder = new StringBuilder();
                    if(!TextUtils.isEmpty(searchParam.city)){
                        taskNameBuilder.append(searchParam.city);
                        taskNameBuilder.append("-");

                    }
                    if(!TextUtils.isEmpty(searchParam.crop)){
                        taskNameBuilder.append(searchParam.crop);
                        taskNameBuilder.append("-");
                    }
                    if(!TextUtils.isEmpty(searchParam.startCode)){
                        taskNameBuilder.append(searchParam.startCode);
                    }
                    if(!TextUtils.isEmpty(searchParam.midCode)){
                        taskNameBuilder.append(searchParam.midCode);
                    }
                    if(!TextUtils.isEmpty(searchParam.endCode)){
                        taskNameBuilder.append(searchParam.endCode);
                    }
                    if(!TextUtils.isEmpty(searchParam.mobileContains)){
                        taskNameBuilder.append(searchParam.mobileContains);
                    }
                    // Builds dial records exactly as onAutoDial does; only the task type
                    // "dial_back" and the callback below differ.
                    long task_id = LocalDataManager.getInstance().addDialTask(taskNameBuilder.toString(),"dial_back");
                    ArrayList<DialRecordEntity> dialRecordEntities = new ArrayList<>();
                    for (OperatorsDO operatorsDO : checkedItems) {
                        String name = operatorsDO.name;
                        String telephone = operatorsDO.telephone;
                        if (!TextUtils.isEmpty(telephone)) {
                            String[] phones = telephone.split(";");
                            for (int i = 0; i < phones.length; ) {
                                String phone = phones[i];
                                DialRecordEntity dialRecordEntity = new DialRecordEntity();
                                // 填充拨号记录并返回下一个下标
                                i = StringHelper.fillDialRecord(task_id, dialRecordEntity, phone, name, dialRecordEntities, dialRecordEntity, i, 1);
                            }
                        }
                    }
                    loadingDialog.show();
                    // Unlike auto dial, the saved records go to MobileSearchAiCallback.
                    LocalDataManager.getInstance().saveDialRecords(dialRecordEntities,new MobileSearchAiCallback(activity,task_id));
                }
            };
            menuDialog.show();

        }
    }

    /**
     * Inner class so bound rows can reach the activity field for the call dialog; its rows live in
     * the inherited dataList.
     */
    public class ListAdapter extends RefreshNewRecyclerView.RefreshListAdapter<OperatorsDO> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_operators_new;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            // The item is captured by the listeners below, so each click and each check change
            // acts on this exact row.
            OperatorsDO operatorsDO = dataList.get(position);
            TextView phoneTv = (TextView) holder.getView(R.id.tv_phone);
            TextView nameTv = (TextView) holder.getView(R.id.tv_name);
            nameTv.setText(operatorsDO.name);
            phoneTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog gets the raw telephone field, not the formatted value shown in
                    // the text view.
                    AppUtils.showPhoneCallDialog(activity, operatorsDO.telephone);
                }
            });
            if(UserUtils.isVip()){
                phoneTv.setText(operatorsDO.getTelephone());
            }else{
                // Non-members see the first 50 rows in full; position 49 shows getTelephone and
                // position 50 onward shows getTelephoneHide.
                if(position < 50){
                    phoneTv.setText(operatorsDO.getTelephone());
                }else{
                    phoneTv.setText(operatorsDO.getTelephoneHide());
                }
            }
            CheckBox checkbox = (CheckBox) holder.getView(R.id.checkbox_select);
            // The listener is cleared before setChecked because a recycled holder still carries
            // the listener of its previous row, which would otherwise write this row's state into
            // that row's item.
            checkbox.setOnCheckedChangeListener(null);
            checkbox.setChecked(operatorsDO.isChecked);
            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The flag is stored on the data item, not on the view, so it survives
                    // scrolling and is what getCheckedItems reads.
                    operatorsDO.isChecked = isChecked;
                }
            });
        }

        /**
         * Returns a new ArrayList of the checked items in list order; it is empty when nothing is
         * checked, which each menu action checks before creating a task.
         */
        public List<OperatorsDO> getCheckedItems() {
            ArrayList<OperatorsDO> result = new ArrayList<>();
            for (OperatorsDO operatorsDO : dataList) {
                if (operatorsDO.isChecked) {
                    result.add(operatorsDO);
                }
            }
            return result;
        }
    }
}
