/*
 * Lists businesses fetched page by page for a chosen label made of a trade plus optional province,
 * city and county. The user can tick rows and turn them into local tasks: contact import, auto
 * dial, add_wechat and dial back. businessFilter is the shared state: refreshFilterViews mirrors
 * it into the header and empties the list when it is missing, and loadBusinesses searches with it
 * at page currentPage. Each row's tick lives in BusinessDO.isSelect. Each menu action reads
 * getSelectedItems, records a task in LocalDataManager, then saves entities with a callback given
 * the fragment and the task id.
 */
package com.brilavio.lubantuoke.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.brilavio.lubantuoke.R;
import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.BusinessDO;
import com.brilavio.lubantuoke.api.BusinessPageResultDO;
import com.brilavio.lubantuoke.greendao.ContactEntity;
import com.brilavio.lubantuoke.greendao.DialRecordEntity;
import com.brilavio.lubantuoke.greendao.WechatAddEntity;
import com.brilavio.lubantuoke.ui.BusinessLabelActivity;

import app.common.ToastUtil;
import app.ui.dialog.AnimatedLoadingDialog;
import app.ui.dialog.TextLoadingDialog;
import lib.common.base.widget.dialog.MessageDialog;
import app.data.LocalDataManager;
import app.company.dialog.BusinessDetailDialog;
import app.company.dialog.MenuDialog;
import app.company.dialog.VipDialog;
import app.fragment.listener.AiStepTaskCallback;
import app.fragment.listener.BusinessRefreshListener;
import app.fragment.listener.BusinessSelectAllListener;
import app.fragment.listener.ContactAddCallback;
import app.fragment.listener.DialTaskCallback;
import app.fragment.listener.ExportExcelCallback;
import app.fragment.listener.WechatAddCallback;
import app.helper.UserUtils;
import app.api.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class BusinessFragment extends Fragment implements View.OnClickListener {

    /**
     * A null filter or an empty trade is the "no label" state: the header hides, the list is
     * emptied and searches are refused with a toast.
     */
    public BusinessDO businessFilter;

    public View rootView;
    public RefreshNewRecyclerView refreshRecyclerView;
    public ListAdapter adapter;
    public TextView totalSizeView;
    public View emptyView;
    public TextView tradeView;
    public TextView provinceView;
    public TextView cityView;
    public TextView countyView;
    public TextLoadingDialog progressDialog;
    public CheckBox selectAllBox;
    public View labelLayout;

    public static final int START_PAGE = 0;
    /**
     * The page index sent with each search, starting at 0. loadBusinesses only reads it, apart
     * from stepping it back after a failed load-more, so any advance happens outside that method.
     */
    public int currentPage = START_PAGE;

    /**
     * Left in BusinessLabelActivity.instance while the label screen is open; its confirm button
     * hands the chosen label back to this fragment.
     */
    public static class BusinessSelectListener implements BusinessLabelActivity.Marker {
        public final BusinessFragment fragment;

        public BusinessSelectListener(BusinessFragment fragment) {
            this.fragment = fragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view tree is built once and kept in rootView. When the fragment's view is recreated,
        // the same tree and adapter are returned with their rows and ticks, and no listener is
        // attached twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_business, container,
                    false);
            rootView.findViewById(R.id.btn_select_label).setOnClickListener(this);
            rootView.findViewById(R.id.iv_clear_label).setOnClickListener(this);
            rootView.findViewById(R.id.tv_load_more).setOnClickListener(this);
            rootView.findViewById(R.id.tv_menu).setOnClickListener(this);

            labelLayout = rootView.findViewById(R.id.ll_label);
            tradeView = rootView.findViewById(R.id.tv_trade);
            provinceView = rootView.findViewById(R.id.tv_province);
            cityView = rootView.findViewById(R.id.tv_city);
            countyView = rootView.findViewById(R.id.tv_county);

            totalSizeView = rootView.findViewById(R.id.tv_total_size);

            refreshRecyclerView = rootView.findViewById(R.id.refresh_recyclerview);
            adapter = new ListAdapter(getContext());
            refreshRecyclerView.bindAdapter(adapter, new LinearLayoutManager(getContext()));
            refreshRecyclerView.setOnRefreshListener(new BusinessRefreshListener(this));
            // The select-label button doubles as the empty view, so it is visible only while no
            // label is chosen.
            emptyView = rootView.findViewById(R.id.btn_select_label);

            selectAllBox = rootView.findViewById(R.id.checkbox_select_all);
            selectAllBox.setOnCheckedChangeListener(new BusinessSelectAllListener(this));

            // One loading dialog is shared by searches and by the four save actions in the menu.
            // Export shows its own AnimatedLoadingDialog instead.
            progressDialog = new TextLoadingDialog(getContext());

            // This call runs last because it reads labelLayout, the filter views and the adapter,
            // all assigned above. On first creation with no filter, it empties the list and sets
            // the total to "*".
            refreshFilterViews();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * When isLoadMore is true the returned page is appended to the rows, and when false it
     * replaces them. The header is refreshed before the guard, so a cleared filter empties the
     * list before the method returns with its toast.
     */
    public void loadBusinesses(boolean isLoadMore) {
        refreshFilterViews();
        if (businessFilter == null || TextUtils.isEmpty(businessFilter.trade)) {
            ToastUtil.showToast("请选择数据标签");
            return;
        }

        // do load
        Api api = StringHelper.showDialogAndCreateApi(progressDialog);
        api.searchBusiness(businessFilter.trade, businessFilter.province, businessFilter.city,
                businessFilter.county, currentPage, new Api.Callback() {
                    @Override
                    public void onSuccess(Object page) {
                        BusinessPageResultDO businessPage = (BusinessPageResultDO) page;
                        progressDialog.dismiss();
                        // Load-more is re-enabled and the pull-to-refresh spinner stopped on every
                        // success, whichever kind of load it was.
                        refreshRecyclerView.setLoadMoreEnabled(true);
                        refreshRecyclerView.finishRefresh();

                        if (isLoadMore) {
                            adapter.addAll(businessPage.list);
                        } else {
                            adapter.setDataList(businessPage.list);
                        }
                        // Shows rows held over the server's total. For example, 40 rows held after
                        // two pages of a 1200-item result give "40/1200".
                        totalSizeView.setText(adapter.getCount() + "/" + businessPage.totalSize);

                        // 3: no more data, 2: more data can be loaded
                        if (currentPage >= businessPage.totalpage) {
                            refreshRecyclerView.setFooterStatus(3);
                        } else {
                            refreshRecyclerView.setFooterStatus(2);
                        }
                    }

                    @Override
                    public void onFial(int code, String msg) {
                        // A failed load-more steps currentPage back by one, undoing the advance
                        // made for it, so the next attempt requests the same page. A failed
                        // replace-load keeps both the old rows and the page number.
                        if (isLoadMore) {
                            currentPage--;
                        }
                        refreshRecyclerView.finishRefresh();
                        progressDialog.dismiss();
                        ToastUtil.showToast(msg);
                    }
                });
    }

    /**
     * Mirrors businessFilter into the header labels, where each of trade, province, city and
     * county is shown only when non-empty. For example, trade and province set with city and
     * county empty show two labels. With no filter, the rows are dropped directly from
     * adapter.dataList and the total reads "*".
     */
    public void refreshFilterViews() {
        if (businessFilter == null || TextUtils.isEmpty(businessFilter.trade)) {
            labelLayout.setVisibility(View.GONE);
            adapter.dataList.clear();
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(View.VISIBLE);
            totalSizeView.setText("*");
        } else {
            emptyView.setVisibility(View.GONE);
            labelLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(businessFilter.trade)) {
                tradeView.setVisibility(View.VISIBLE);
                tradeView.setText(businessFilter.trade);
            } else {
                tradeView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(businessFilter.province)) {
                provinceView.setVisibility(View.VISIBLE);
                provinceView.setText(businessFilter.province);
            } else {
                provinceView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(businessFilter.city)) {
                cityView.setVisibility(View.VISIBLE);
                cityView.setText(businessFilter.city);
            } else {
                cityView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(businessFilter.county)) {
                countyView.setVisibility(View.VISIBLE);
                countyView.setText(businessFilter.county);
            } else {
                countyView.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_select_label) {
            // The listener goes into a static field on the activity rather than into the intent.
            // It is set before the activity starts, so it is already in place when the label
            // screen opens.
            BusinessLabelActivity.instance = new BusinessSelectListener(this);
            StringHelper.startActivityOf(getContext(), BusinessLabelActivity.class);

        } else if (v.getId() == R.id.tv_load_more) {
            // This goes through the recycler view's own load-more path rather than calling
            // loadBusinesses directly.
            refreshRecyclerView.loadMore();

        } else if (v.getId() == R.id.iv_clear_label) {
            MessageDialog dialog = new MessageDialog(getContext());
            dialog.title = "清除标签";
            dialog.message = "是否需要清除标签，清除后需要重新选择";
            dialog.negativeText = "取消";
            dialog.negativeListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            };
            dialog.positiveText = "清除";
            dialog.positiveListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    // The filter and page are reset before the reload. With businessFilter null,
                    // loadBusinesses empties the list, hides the header and shows the
                    // choose-a-label toast instead of sending a request.
                    businessFilter = null;
                    currentPage = START_PAGE;
                    loadBusinesses(false);
                }
            };
            dialog.show();

        } else if (v.getId() == R.id.tv_menu) {
            MenuDialog menuDialog = new MenuDialog(getContext());
            menuDialog.listener = new MenuDialog.MenuListener() {
                @Override
                public void onExportExcel() {
                    // The VIP check comes before the filter check, so a non-VIP user sees the VIP
                    // dialog even when no label is chosen. Export sends only the filter fields,
                    // not the ticked rows.
                    if (!UserUtils.isVip()) {
                        new VipDialog(getContext()).show();
                        return;
                    }
                    if (businessFilter == null) {
                        ToastUtil.showToast("请选择数据标签");
                        return;
                    }

                    AnimatedLoadingDialog dialog = new AnimatedLoadingDialog(getContext());
                    dialog.titleView.setText("正在导出全部数据.... 请勿中断");
                    dialog.show();
                    new Api().exportBusinessDataExcel(businessFilter.trade, businessFilter.province,
                            businessFilter.city, businessFilter.county, new ExportExcelCallback(BusinessFragment.this, dialog));
                }

                @Override
                public void onImportToContacts() {
                    // The cast holds because getSelectedItems always builds a new ArrayList.
                    ArrayList<BusinessDO> selectItems = (ArrayList) adapter.getSelectedItems();
                    if (selectItems.size() == 0) {
                        ToastUtil.showToast("请选择数据");
                        return;
                    }
                    // The task description joins the non-empty filter parts, each followed by "-".
                    // For example, trade "A" and province "B" with empty city and county give
                    // "A-B-". The same block is repeated in the other three actions.
                    StringBuilder dialDesBuilder = new StringBuilder();
                    if (!TextUtils.isEmpty(businessFilter.trade)) {
                        dialDesBuilder.append(businessFilter.trade).append("-");
                    }
                    if (!TextUtils.isEmpty(businessFilter.province)) {
                        dialDesBuilder.append(businessFilter.province).append("-");
                    }
                    if (!TextUtils.isEmpty(businessFilter.city)) {
                        dialDesBuilder.append(businessFilter.city).append("-");
                    }
                    if (!TextUtils.isEmpty(businessFilter.county)) {
                        dialDesBuilder.append(businessFilter.county).append("-");
                    }

                    // The task row is created first, so its id can be stamped on every entity
                    // saved below and handed to the callback.
                    long dialTaskId =
                            LocalDataManager.getInstance().addDialTask(dialDesBuilder.toString(), "add_contact");
                    ArrayList<ContactEntity> contacts = new ArrayList<>();
                    for (BusinessDO business : selectItems) {
                        String name = business.name;
                        String phone = business.phone;
                        List<String> phones = new ArrayList<>();
                        if (!TextUtils.isEmpty(phone)) {
                            // For example, "111;222" splits into two items and is rebuilt below as
                            // "111;222;". String.split drops trailing empty pieces, so "111;"
                            // yields a single item, and a business with no phone produces no
                            // contact.
                            String[] phoneArray = phone.split(";");
                            for (String phoneItem : phoneArray) {
                                phones.add(phoneItem);
                            }
                        }

                        if (phones.size() > 0) {
                            StringBuilder phoneBuilder = new StringBuilder();
                            for (String phoneItem : phones) {
                                phoneBuilder.append(phoneItem).append(";");
                            }
                            // Each business becomes one contact carrying all of its numbers. The
                            // dial actions below instead create one record per number.
                            ContactEntity contact = StringHelper.newContactEntity(name);
                            StringHelper.fillContactEntity(phoneBuilder, contact, false, dialTaskId, contacts, contact);
                        }
                    }

                    // The loading dialog is shown before saving, and the save reports back through
                    // ContactAddCallback with the fragment and task id.
                    progressDialog.show();
                    LocalDataManager.getInstance().saveContacts(contacts, new ContactAddCallback(BusinessFragment.this, dialTaskId));

                }

                @Override
                public void onAutoDial() {
                    ArrayList<BusinessDO> selectItems = (ArrayList) adapter.getSelectedItems();
                    if (selectItems.size() == 0) {
                        ToastUtil.showToast("请选择数据");
                        return;
                    }
                    StringBuilder dialDesBuilder = new StringBuilder();
                    if (!TextUtils.isEmpty(businessFilter.trade)) {
                        dialDesBuilder.append(businessFilter.trade).append("-");
                    }
                    if (!TextUtils.isEmpty(businessFilter.province)) {
                        dialDesBuilder.append(businessFilter.province).append("-");
                    }
                    if (!TextUtils.isEmpty(businessFilter.city)) {
                        dialDesBuilder.append(businessFilter.city).append("-");
                    }
                    if (!TextUtils.isEmpty(businessFilter.county)) {
                        dialDesBuilder.append(businessFilter.county).append("-");
                    }

                    long dialTaskId =
                            LocalDataManager.getInstance().addDialTask(dialDesBuilder.toString(), "auto_dial");
                    ArrayList<DialRecordEntity> dialEntitys = new ArrayList<>();
                    for (BusinessDO business : selectItems) {
                        String name = business.name;
                        String phone = business.phone;
                        // Businesses without a phone are skipped. Each ";"-separated number
                        // becomes its own DialRecordEntity, so "111;222" yields two records under
                        // one task.
                        if (TextUtils.isEmpty(phone)) {
                            continue;
                        }
                        String[] phoneArray = phone.split(";");
                        int length = phoneArray.length;
                        String phoneItem;
                        DialRecordEntity entity;
                        // the helper fills and stores the record and returns the next index
                        for (int i = 0; i < length; i = StringHelper.fillDialRecord(dialTaskId, entity, phoneItem, name, dialEntitys, entity, i, 1)) {
                            phoneItem = phoneArray[i];
                            entity = new DialRecordEntity();
                        }
                    }

                    progressDialog.show();
                    // Auto-dial records are saved with DialTaskCallback, which also receives the
                    // task id.
                    LocalDataManager.getInstance().saveDialRecords(dialEntitys, new DialTaskCallback(BusinessFragment.this,
                            dialTaskId));

                }

                @Override
                public void onAddWechat() {
                    ArrayList<BusinessDO> selectItems = (ArrayList) adapter.getSelectedItems();
                    if (selectItems.size() == 0) {
                        ToastUtil.showToast("请选择数据");
                        return;
                    }
                    StringBuilder dialDesBuilder = new StringBuilder();
                    if (!TextUtils.isEmpty(businessFilter.trade)) {
                        dialDesBuilder.append(businessFilter.trade).append("-");
                    }
                    if (!TextUtils.isEmpty(businessFilter.province)) {
                        dialDesBuilder.append(businessFilter.province).append("-");
                    }
                    if (!TextUtils.isEmpty(businessFilter.city)) {
                        dialDesBuilder.append(businessFilter.city).append("-");
                    }
                    if (!TextUtils.isEmpty(businessFilter.county)) {
                        dialDesBuilder.append(businessFilter.county).append("-");
                    }

                    long dialTaskId =
                            LocalDataManager.getInstance().addDialTask(dialDesBuilder.toString(), "add_wechat");
                    ArrayList<WechatAddEntity> entitys = new ArrayList<>();
                    for (BusinessDO business : selectItems) {
                        String name = business.name;
                        String phone = business.phone;
                        if (TextUtils.isEmpty(phone)) {
                            continue;
                        }
                        String[] phoneArray = phone.split(";");
                        for (String phoneItem : phoneArray) {
                            // Numbers starting with "0" are left out. For example, "0123;4567"
                            // adds only "4567".
                            if (phoneItem.startsWith("0")) {
                                continue;
                            }
                            WechatAddEntity entity = new WechatAddEntity();
                            entity.setTask_id(dialTaskId);
                            entity.setName(name);
                            entity.setPhone(phoneItem);
                            // Every new entry starts with status 0 and is tied to the task id
                            // created above.
                            entity.setStatus(0);
                            entitys.add(entity);
                        }
                    }

                    progressDialog.show();
                    LocalDataManager.getInstance().saveWechatAdds(entitys, new WechatAddCallback(BusinessFragment.this,
                            dialTaskId));
                }

                @Override
                public void onDialBack() {
                    ArrayList<BusinessDO> selectItems = (ArrayList) adapter.getSelectedItems();
                    if (selectItems.size() == 0) {
                        ToastUtil.showToast("请选择数据");
                        return;
                    }
                    StringBuilder dialDesBuilder = new StringBuilder();
                    if (!TextUtils.isEmpty(businessFilter.trade)) {
                        dialDesBuilder.append(businessFilter.trade).append("-");
                    }
                    if (!TextUtils.isEmpty(businessFilter.province)) {
                        dialDesBuilder.append(businessFilter.province).append("-");
                    }
                    if (!TextUtils.isEmpty(businessFilter.city)) {
                        dialDesBuilder.append(businessFilter.city).append("-");
                    }
                    if (!TextUtils.isEmpty(businessFilter.county)) {
                        dialDesBuilder.append(businessFilter.county).append("-");
                    }
                    // Dial back builds its records exactly as auto dial does. It differs only in
                    // the task type "dial_back" and in saving through AiStepTaskCallback.
                    long dialTaskId =
                            LocalDataManager.getInstance().addDialTask(dialDesBuilder.toString(), "dial_back");
                    ArrayList<DialRecordEntity> dialEntitys = new ArrayList<>();
                    for (BusinessDO business : selectItems) {
                        String name = business.name;
                        String phone = business.phone;
                        if (TextUtils.isEmpty(phone)) {
                            continue;
                        }
                        String[] phoneArray = phone.split(";");
                        int length = phoneArray.length;
                        String phoneItem;
                        DialRecordEntity entity;
                        // the helper fills and stores the record and returns the next index
                        for (int i = 0; i < length; i = StringHelper.fillDialRecord(dialTaskId, entity, phoneItem, name, dialEntitys, entity, i, 1)) {
                            phoneItem = phoneArray[i];
                            entity = new DialRecordEntity();
                        }
                    }
                    progressDialog.show();
                    LocalDataManager.getInstance().saveDialRecords(dialEntitys, new AiStepTaskCallback(BusinessFragment.this,
                            dialTaskId));
                }

            };
            menuDialog.show();
        }
    }

    /**
     * Binds BusinessDO rows and keeps each row's tick on the item itself, which is what the menu
     * actions read through getSelectedItems.
     */
    public class ListAdapter extends RefreshNewRecyclerView.RefreshListAdapter<BusinessDO> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_business;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            BusinessDO business = dataList.get(position);

            TextView nameView = holder.getView(R.id.tv_name);
            nameView.setText(business.name);

            TextView phoneView = holder.getView(R.id.tv_phone);
            phoneView.setText(business.phone);

            TextView addressView = holder.getView(R.id.tv_address);
            addressView.setText(business.adress);

            TextView startDateView = holder.getView(R.id.tv_start_date);
            startDateView.setText(business.start_date);
            if (TextUtils.isEmpty(business.start_date)) {
                startDateView.setVisibility(View.GONE);
            } else {
                startDateView.setVisibility(View.VISIBLE);
            }

            CheckBox checkBox = holder.getView(R.id.checkbox_select);
            // The old listener is cleared before setChecked because a recycled holder still
            // carries the previous row's listener. Without this step, binding would write the new
            // row's state into the earlier BusinessDO.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(business.isSelect);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Storing the tick on the BusinessDO keeps it through scrolling and recycling.
                    // notifyDataSetChanged then rebinds every row after each change.
                    business.isSelect = isChecked;
                    notifyDataSetChanged();
                }
            });

            if (!TextUtils.isEmpty(business.name)) {
                // The avatar letter is the first character of the name, and the view is left
                // untouched when the name is empty.
                String character = business.name.substring(0, 1);
                TextView characterView = holder.getView(R.id.tv_character);
                characterView.setText(character);
            }

            holder.getView(R.id.ll_itemview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping anywhere on the row opens a detail dialog bound to this row's
                    // BusinessDO.
                    BusinessDetailDialog dialog = new BusinessDetailDialog(BusinessFragment.this.getContext());
                    dialog.business = business;
                    dialog.show();
                }
            });

        }

        /**
         * Returns a new list of the ticked rows in list order. It is empty when nothing is ticked,
         * which each of the four selection-based menu actions turns into the "请选择数据" toast.
         */
        public List<BusinessDO> getSelectedItems() {
            List<BusinessDO> datalist = dataList;
            List<BusinessDO> selectedItems = new ArrayList<>();
            for (BusinessDO business : datalist) {
                if (business.isSelect) {
                    selectedItems.add(business);
                }
            }
            return selectedItems;
        }
    }

}
