/*
 * Searches map places by keyword inside a chosen region, lists them with a checkbox per row, and
 * turns the checked rows into local tasks. searchPlaces derives a region code from the province,
 * city and county fields, calls the map search API and replaces or extends ListAdapter's rows. The
 * menu from onClick reads the same region fields, the search box and ListAdapter.getSelectedItems,
 * registers a task with LocalDataManager.addDialTask, then saves contacts, dial records or WeChat
 * entries under the returned id. loadingDialog is shared by the search and every save.
 */
package com.brilavio.lubantuoke.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.GaodeDO;
import com.brilavio.lubantuoke.api.GaodePageResultDO;
import com.brilavio.lubantuoke.api.ProvinceGaodeDO;
import com.brilavio.lubantuoke.greendao.ContactEntity;
import com.brilavio.lubantuoke.greendao.DialRecordEntity;
import com.brilavio.lubantuoke.greendao.WechatAddEntity;

import app.data.LocalDataManager;
import app.ui.callback.MapSearchAiStepCallback;
import app.ui.callback.MapSearchCheckedListener;
import app.ui.callback.MapSearchContactCallback;
import app.ui.callback.MapSearchDialCallback;
import app.ui.callback.MapSearchEditorActionListener;
import app.ui.callback.MapSearchExportCallback;
import app.ui.callback.MapSearchFooterRunnable;
import app.ui.callback.MapSearchRefreshListener;
import app.ui.callback.MapSearchRegionListener;
import app.ui.callback.MapSearchSelectAllListener;
import app.ui.callback.MapSearchWechatTaskCallback;
import app.company.dialog.MenuDialog;
import app.company.dialog.VipDialog;
import app.helper.UserUtils;
import app.common.ToastUtil;
import app.ui.dialog.AnimatedLoadingDialog;
import app.ui.dialog.TextLoadingDialog;
import app.common.core.util.StatusBarHelper;
import app.common.util.ThreadUtil2;
import app.api.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class MapSearchActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Written only after a successful search: loaded count over server total for members, a fixed
     * notice for everyone else.
     */
    public TextView totalSizeView;
    public EditText searchInput;
    public RefreshNewRecyclerView recyclerView;
    public CheckBox selectAllCheckBox;
    public View menuView;
    public TextView locationView;
    /**
     * Holds the result rows; each item's isSelect flag is the selection that the menu actions read
     * through getSelectedItems.
     */
    public ListAdapter adapter;
    /**
     * One non-cancelable progress dialog reused by the search request and by every local save
     * started from the menu; both search callbacks dismiss it.
     */
    public TextLoadingDialog loadingDialog;
    /**
     * Same object as this, kept so anonymous classes and callbacks created here can reach the
     * activity.
     */
    public MapSearchActivity activityContext;
    public View titleView;
    public CheckBox phoneCheckBox;

    /**
     * Passed unchanged to searchMap; the Excel export request does not send it.
     */
    public int searchType = 0;

    /**
     * No region code can be derived while this is false, so searchPlaces and export both stop at
     * the region toast.
     */
    public boolean regionSelected = false;
    /**
     * Selected region levels; a county, when set, overrides the city as the code sent, and a
     * province alone never yields a code.
     */
    public ProvinceGaodeDO province;
    public ProvinceGaodeDO.City city;
    public ProvinceGaodeDO.County county;

    /**
     * When true, searchPlaces keeps only rows holding at least one 11-digit number that starts
     * with 1.
     */
    public boolean phoneOnly = false;

    public static final int defaultIndex = 0;

    /**
     * Copied from the region objects only when they are non-null, so a name from an earlier
     * selection survives a later one without that level; every task label built by the menu starts
     * with these.
     */
    public String provinceName = "";
    public String cityName = "";
    public String countyName = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Wires every view before the first search can run, because the search, refresh and
        // select-all listeners all call back into this activity's fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_search);
        StatusBarHelper.setup(this);
        activityContext = this;
        findViewById(R.id.tv_load_more).setOnClickListener(this);

        // Created once here and reused, so later calls only show and dismiss it.
        loadingDialog = new TextLoadingDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage("采集中");
        phoneCheckBox = findViewById(R.id.checkbox_phone);
        phoneCheckBox.setOnCheckedChangeListener(new MapSearchCheckedListener(this));
        findViewById(R.id.iv_back).setOnClickListener(this);
        menuView = findViewById(R.id.iv_menu);
        menuView.setOnClickListener(this);
        totalSizeView = findViewById(R.id.tv_total_size);
        searchInput = findViewById(R.id.et_top_search);
        searchInput.setOnEditorActionListener(new MapSearchEditorActionListener(this));
        titleView = findViewById(R.id.tv_title);
        locationView = findViewById(R.id.tv_location);
        locationView.setOnClickListener(this);
        recyclerView = findViewById(R.id.refresh_recyclerview);
        adapter = new ListAdapter(this);
        recyclerView.bindAdapter(adapter, new LinearLayoutManager(this));
        // The refresh listener gets the activity and reaches the adapter and search through its
        // public fields.
        recyclerView.setOnRefreshListener(new MapSearchRefreshListener(this));

        selectAllCheckBox = findViewById(R.id.checkbox_select_all);
        selectAllCheckBox.setOnCheckedChangeListener(new MapSearchSelectAllListener(this));

        // Focus is requested now, but the keyboard request waits 500 ms so the input is attached
        // and focused when it is asked for.
        searchInput.requestFocus();
        new Handler().postDelayed(new Runnable() {
                                      @Override
                                      public void run() {
                                          InputMethodManager imm = (InputMethodManager)activityContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                                          imm.showSoftInput(searchInput, InputMethodManager.SHOW_IMPLICIT);
                                      }
                                  },
                500);

    }

    /**
     * isLoadMore only decides whether results are appended to or replace the adapter's rows; this
     * method passes no page number of its own.
     */
    public void searchPlaces(boolean isLoadMore) {
        String cityCode = null;
        // Example: city with cityCode "c1" and county with adcode "a1" gives "a1"; city "c1" and
        // no county gives "c1"; no city and no county gives "", which fails the check below.
        if (regionSelected) {
            if (province != null) {
                provinceName = province.name;
            }

            if (city != null) {
                cityCode = city.cityCode;
                cityName = city.name;
            } else {
                cityCode = "";
            }

            if (county != null) {
                cityCode = county.adcode;
                countyName = county.name;
            }

        }

        // Catches both an unselected region (null) and a region without city or county ("").
        if (TextUtils.isEmpty(cityCode)) {
            ToastUtil.showToast("请选择地区！");
            return;
        }

        String typeName = "";//传空
        String keywords = searchInput.getText().toString();

        if (TextUtils.isEmpty(keywords)) {
            ToastUtil.showToast("请输入关键字！");
            return;
        }

        // The keyword, region code and searchType go to searchMap, and the loading dialog is
        // handed to the helper that builds the Api.
        StringHelper.showDialogAndCreateApi(loadingDialog).searchMap(keywords, typeName, cityCode, searchType,
                new Api.Callback() {
                    @Override
                    public void onFial(int failCode, String message) {
                        loadingDialog.dismiss();
                        recyclerView.finishRefresh();
                        ToastUtil.showToast(message);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // A null result leaves the current list, count text and load-more state
                        // unchanged.
                        GaodePageResultDO gaodePageResultDO = (GaodePageResultDO)result;
                        loadingDialog.dismiss();
                        recyclerView.finishRefresh();


                        // Load-more is switched on for every non-null page, whatever its size.
                        if (gaodePageResultDO != null) {
                            //代表后端还有数据
                            recyclerView.setLoadMoreEnabled(true);

                            // Example: tel "0571-88;13800000000;12345" splits into three parts and
                            // keeps only "13800000000", so tel becomes "13800000000;" with a
                            // trailing separator.
                            if (phoneOnly) {
                                //只展示手机号
                                List<GaodeDO> filteredGaodeList = new ArrayList<>();
                                for (GaodeDO gaodeDO : gaodePageResultDO.list) {
                                    StringBuilder resultBuilder = new StringBuilder();
                                    String tels = gaodeDO.tel;
                                    if (!TextUtils.isEmpty(tels)) {
                                        String[] phones = tels.split(";");
                                        for (String tel : phones) {
                                            // Only 11-character parts beginning with "1" pass;
                                            // landlines, extensions and short numbers are dropped.
                                            if (tel.startsWith("1") && tel.length() == 11) {
                                                resultBuilder.append(tel);
                                                resultBuilder.append(";");
                                            }
                                        }
                                    }

                                    String telStr = resultBuilder.toString();
                                    if (!TextUtils.isEmpty(telStr)) {
                                        // Overwrites tel on the result object itself, so the
                                        // detail screen and the menu actions later see only the
                                        // filtered numbers.
                                        gaodeDO.tel = resultBuilder.toString();
                                        filteredGaodeList.add(gaodeDO);
                                    }

                                }

                                // On a fresh search, a page whose rows are all filtered out
                                // replaces the list with an empty one.
                                if (isLoadMore) {
                                    adapter.addAll(filteredGaodeList);
                                } else {
                                    adapter.setDataList(filteredGaodeList);
                                }
                            } else {
                                if (isLoadMore) {
                                    adapter.addAll(gaodePageResultDO.list);
                                } else {
                                    adapter.setDataList(gaodePageResultDO.list);
                                }
                            }

                            // Runs on ThreadUtil2 a second after the list update rather than
                            // inside this callback.
                            ThreadUtil2.postDelayed(new MapSearchFooterRunnable(MapSearchActivity.this),
                                    1000);

                            // The first number is every row now loaded, across appended pages; the
                            // second is the total the server reported.
                            boolean isVip = UserUtils.isVip();
                            if (isVip) {
                                totalSizeView.setText(StringHelper.newBuilder("搜索到")
                                        .append(adapter.getCount())
                                        .append("/").append(gaodePageResultDO.totalSize).append("条数据").toString());
                            } else {
                                totalSizeView.setText("非会员仅展示部分数据");
                            }

                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_location) {
            // The listener is stored in SelectGaodeCityActivity's static field, which is how the
            // chosen region reaches this activity.
            MapSearchRegionListener listener = new MapSearchRegionListener(this);
            Intent intent = new Intent(this, SelectGaodeCityActivity.class);
            startActivity(intent);
            SelectGaodeCityActivity.listener = listener;
        } else if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tv_load_more) {
            RefreshNewRecyclerView recyclerView1 = recyclerView;
            if (recyclerView1 != null) {
                recyclerView1.loadMore();
            }
        } else if (v.getId() == R.id.iv_menu) {
            // Builds a fresh dialog each time; each callback below works on the rows checked at
            // the moment it runs.
            MenuDialog menuDialog = new MenuDialog(activityContext);
            menuDialog.listener = new MenuDialog.MenuListener() {
                @Override
                public void onExportExcel() {
                    // Export is for members only; non-members see the VIP dialog and nothing is
                    // sent.
                    if (!UserUtils.isVip()) {
                        new VipDialog(MapSearchActivity.this).show();
                        return;
                    }

                    String typeName = "";
                    String cityCode = null;
                    // Same region-code rules as searchPlaces, including the county overriding the
                    // city and the name fields being refreshed.
                    if (regionSelected) {
                        if (province != null) {
                            provinceName = province.name;
                        }

                        if (city != null) {
                            cityCode = city.cityCode;
                            cityName = city.name;
                        } else {
                            cityCode = "";
                        }

                        if (county != null) {
                            cityCode = county.adcode;
                            countyName = county.name;
                        }

                    }

                    if (TextUtils.isEmpty(cityCode)) {
                        ToastUtil.showToast("请选择地区！");
                        return;
                    }

                    String keywords = searchInput.getText().toString();

                    if (TextUtils.isEmpty(keywords)) {
                        ToastUtil.showToast("请输入关键字！");
                        return;
                    }

                    AnimatedLoadingDialog dialog = new AnimatedLoadingDialog(MapSearchActivity.this);
                    dialog.titleView.setText("正在导出数据... 请稍后在导出记录中查看");
                    dialog.show();


                    // Sends keyword and region but no searchType, so the export can differ from
                    // the filtered or typed list on screen; the callback receives the dialog to
                    // close.
                    new Api().exportMapDataExcel(keywords, typeName, cityCode,
                            new MapSearchExportCallback(MapSearchActivity.this, dialog));

                }

                @Override
                public void onImportToContacts() {
                    // Every action below first requires at least one checked row among all loaded
                    // rows.
                    List<GaodeDO> gaodeDOList = adapter.getSelectedItems();

                    if (gaodeDOList.size() == 0) {
                        ToastUtil.showToast("请选择数据");
                        return;
                    }

                    // Task label: province, city and county names joined, then "-keyword" when a
                    // keyword exists; e.g. "A", "B", "C" and "cafe" give "ABC-cafe".
                    StringBuilder resultBuilder = new StringBuilder();
                    if (!TextUtils.isEmpty(provinceName)) {
                        resultBuilder.append(provinceName);
                    }

                    if (!TextUtils.isEmpty(cityName)) {
                        resultBuilder.append(cityName);
                    }

                    if (!TextUtils.isEmpty(countyName)) {
                        resultBuilder.append(countyName);
                    }

                    String keywords = searchInput.getText().toString();
                    if (!TextUtils.isEmpty(keywords)) {
                        resultBuilder.append("-");
                        resultBuilder.append(keywords);
                    }

                    // The returned id links every contact saved below to this "add_contact" task.
                    long recordId = LocalDataManager.getInstance().addDialTask(resultBuilder.toString(),
                            "add_contact");
                    ArrayList<ContactEntity> entityList = new ArrayList<>();
                    for (GaodeDO gaodeDO : gaodeDOList) {
                        String name = gaodeDO.name;
                        String tele = gaodeDO.tel;
                        ArrayList<String> phones = new ArrayList<>();

                        // Rows with an empty tel add no contact at all.
                        if (!TextUtils.isEmpty(tele)) {
                            String[] items = tele.split(";");
                            for (String item : items) {
                                phones.add(item);
                            }
                        }

                        // Parts are rejoined with a trailing ";", e.g. "111;222" becomes
                        // "111;222;", before the helper fills the contact.
                        int phoneSzie = phones.size();
                        if (phoneSzie > 0) {
                            StringBuilder resultBuilder2 = new StringBuilder();
                            for (String pp : phones) {
                                resultBuilder2.append(pp);
                                resultBuilder2.append(";");
                            }
                            ContactEntity contactEntity = StringHelper.newContactEntity(name);
                            StringHelper.fillContactEntity(resultBuilder2, contactEntity, false, recordId, entityList, contactEntity);
                        }
                    }

                    // The dialog is shown before the asynchronous save; MapSearchContactCallback
                    // gets the task id.
                    loadingDialog.show();
                    LocalDataManager.getInstance().saveContacts(entityList,
                            new MapSearchContactCallback(activityContext, recordId));

                }

                @Override
                public void onAutoDial() {
                    // Builds the same label as the contact import but registers an "auto_dial"
                    // task.
                    List<GaodeDO> gaodeDOList = adapter.getSelectedItems();

                    if (gaodeDOList.size() == 0) {
                        ToastUtil.showToast("请选择数据");
                        return;
                    }

                    StringBuilder resultBuilder = new StringBuilder();
                    if (!TextUtils.isEmpty(provinceName)) {
                        resultBuilder.append(provinceName);
                    }

                    if (!TextUtils.isEmpty(cityName)) {
                        resultBuilder.append(cityName);
                    }

                    if (!TextUtils.isEmpty(countyName)) {
                        resultBuilder.append(countyName);
                    }

                    String keywords = searchInput.getText().toString();
                    if (!TextUtils.isEmpty(keywords)) {
                        resultBuilder.append("-");
                        resultBuilder.append(keywords);
                    }

                    long recordId = LocalDataManager.getInstance().addDialTask(resultBuilder.toString(), "auto_dial");
                    //保存为拨打记录
                    ArrayList<DialRecordEntity> dialRecordEntities = new ArrayList<>();
                    for (GaodeDO gaodeDO : gaodeDOList) {
                        String name = gaodeDO.name;
                        String tele = gaodeDO.tel;
                        // Each ";"-separated part of a row's tel gives its own dial record, so a
                        // row with two numbers yields two records.
                        if (!TextUtils.isEmpty(tele)) {
                            String[] items = tele.split(";");
                            int length = items.length;
                            String item;
                            DialRecordEntity e;
                            // the helper fills the record, adds it to the list and returns the next index
                            for (int i = 0; i < length; i = StringHelper.fillDialRecord(recordId, e, item, name, dialRecordEntities, e, i, 1)) {
                                item = items[i];
                                e = new DialRecordEntity();
                            }
                        }
                    }

                    // Records saved under the "auto_dial" task are handed to MapSearchDialCallback
                    // with its id.
                    loadingDialog.show();
                    LocalDataManager.getInstance().saveDialRecords(dialRecordEntities,
                            new MapSearchDialCallback(activityContext, recordId));

                }

                @Override
                public void onAddWechat() {
                    List<GaodeDO> gaodeDOList = adapter.getSelectedItems();

                    if (gaodeDOList.size() == 0) {
                        ToastUtil.showToast("请选择数据");
                        return;
                    }


                    StringBuilder resultBuilder = new StringBuilder();
                    if (!TextUtils.isEmpty(provinceName)) {
                        resultBuilder.append(provinceName);
                    }

                    if (!TextUtils.isEmpty(cityName)) {
                        resultBuilder.append(cityName);
                    }

                    if (!TextUtils.isEmpty(countyName)) {
                        resultBuilder.append(countyName);
                    }

                    String keywords = searchInput.getText().toString();
                    if (!TextUtils.isEmpty(keywords)) {
                        resultBuilder.append("-");
                        resultBuilder.append(keywords);
                    }

                    // Same label rules as the other actions, registered as an "add_wechat" task.
                    long recordId = LocalDataManager.getInstance().addDialTask(resultBuilder.toString(), "add_wechat");

                    ArrayList<WechatAddEntity> dialRecordEntities = new ArrayList<>();
                    for (GaodeDO gaodeDO : gaodeDOList) {
                        String name = gaodeDO.name;
                        String tele = gaodeDO.tel;
                        if (!TextUtils.isEmpty(tele)) {
                            String[] items = tele.split(";");
                            for (String item : items) {

                                // Parts starting with "0" are skipped, so a row holding only such
                                // numbers adds nothing.
                                if (item.startsWith("0")) {
                                    //固话不能添加为微信
                                    continue;
                                }

                                WechatAddEntity e = new WechatAddEntity();
                                e.setTask_id(recordId);
                                e.setPhone(item);
                                e.setName(name);
                                // Every entry starts at status 0 and carries the task id, phone
                                // and place name.
                                e.setStatus(0);
                                dialRecordEntities.add(e);
                            }
                        }
                    }


                    loadingDialog.show();
                    LocalDataManager.getInstance().saveWechatAdds(dialRecordEntities,
                            new MapSearchWechatTaskCallback(activityContext,recordId));

                }

                @Override
                public void onDialBack() {
                    // Identical record building to onAutoDial; only the "dial_back" task type and
                    // the MapSearchAiStepCallback differ.
                    List<GaodeDO> gaodeDOList = adapter.getSelectedItems();

                    if (gaodeDOList.size() == 0) {
                        ToastUtil.showToast("请选择数据");
                        return;
                    }

                    StringBuilder resultBuilder = new StringBuilder();
                    if (!TextUtils.isEmpty(provinceName)) {
                        resultBuilder.append(provinceName);
                    }

                    if (!TextUtils.isEmpty(cityName)) {
                        resultBuilder.append(cityName);
                    }

                    if (!TextUtils.isEmpty(countyName)) {
                        resultBuilder.append(countyName);
                    }

                    String keywords = searchInput.getText().toString();
                    if (!TextUtils.isEmpty(keywords)) {
                        resultBuilder.append("-");
                        resultBuilder.append(keywords);
                    }
                    long recordId = LocalDataManager.getInstance().addDialTask(resultBuilder.toString(), "dial_back");
                    //保存为拨打记录
                    ArrayList<DialRecordEntity> dialRecordEntities = new ArrayList<>();
                    for (GaodeDO gaodeDO : gaodeDOList) {
                        String name = gaodeDO.name;
                        String tele = gaodeDO.tel;
                        if (!TextUtils.isEmpty(tele)) {
                            String[] items = tele.split(";");
                            int length = items.length;
                            String item;
                            DialRecordEntity e;
                            // the helper fills the record, adds it to the list and returns the next index
                            for (int i = 0; i < length; i = StringHelper.fillDialRecord(recordId, e, item, name, dialRecordEntities, e, i, 1)) {
                                item = items[i];
                                e = new DialRecordEntity();
                            }
                        }
                    }

                    // Shown before the save; its dismissal is left to the callback.
                    loadingDialog.show();
                    LocalDataManager.getInstance().saveDialRecords(dialRecordEntities,
                            new MapSearchAiStepCallback(activityContext, recordId));

                }
            };

            menuDialog.show();

        }
    }

    /**
     * Inner class so row clicks can use activityContext; rows are place results and selection
     * lives on each GaodeDO.
     */
    public class ListAdapter extends RefreshNewRecyclerView.RefreshListAdapter<GaodeDO> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_map_search;
        }


        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            // The captured item is used by both listeners below, so clicks act on this row's
            // object even after the view is recycled.
            GaodeDO gaodeDO = dataList.get(position);
            View parent = holder.getView(R.id.rl_itemview);
            // Passes the result object itself to the detail screen, including any tel rewritten by
            // the phone filter.
            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MapSearchDetailActivity.start2(activityContext, gaodeDO);
                }
            });

            TextView nameView = holder.getView(R.id.tv_name);
            nameView.setText(gaodeDO.name);
            TextView phoneView = holder.getView(R.id.tv_phone);

            phoneView.setText(gaodeDO.tel);
            // Visibility follows the raw tel, while the text is replaced again just below.
            phoneView.setVisibility(TextUtils.isEmpty(gaodeDO.tel) ? View.GONE : View.VISIBLE);

            TextView addressView = holder.getView(R.id.tv_address);
            addressView.setText(gaodeDO.address);

            // Non-members see full numbers for positions 0 to 49 and getTelHide from position 50,
            // the 51st row, onward.
            boolean isVip = UserUtils.isVip();
            if (isVip) {
                phoneView.setText(gaodeDO.getTel());
            } else {
                if (position < 50) {
                    phoneView.setText(gaodeDO.getTel());
                } else {
                    phoneView.setText(gaodeDO.getTelHide());
                }
            }

            CheckBox selectBox = holder.getView(R.id.checkbox_select);
            // The old listener is removed first so setChecked on a recycled view cannot write this
            // row's state into the item previously bound.
            selectBox.setOnCheckedChangeListener(null);
            selectBox.setChecked(gaodeDO.isSelect);
            selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    gaodeDO.isSelect = isChecked;
                }
            });

        }

        /**
         * Scans every loaded row, including appended pages, and returns a new list, empty when
         * nothing is checked.
         */
        public List<GaodeDO> getSelectedItems() {
            ArrayList<GaodeDO> selectedGaodeList = new ArrayList<>();
            for (GaodeDO gaodeDO : dataList) {
                if (gaodeDO.isSelect) {
                    selectedGaodeList.add(gaodeDO);
                }
            }
            return selectedGaodeList;
        }

    }

}
