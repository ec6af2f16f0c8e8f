/*
 * Handles the batch menu on the find-company screen. Export asks the server for an Excel file
 * built from the search keyword. The other four actions take the rows selected in the adapter,
 * create a local task for the keyword through LocalDataManager, build contact, dial or WeChat-add
 * entities from each row's phone fields, then show the loading dialog and save the entities with a
 * callback that receives the task id. These four actions toast and stop when nothing is selected;
 * export instead requires VIP status and a non-empty keyword.
 */
package app.ui.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.CompanyBaseDO;
import com.brilavio.lubantuoke.api.FilterParamJsonDO;
import com.brilavio.lubantuoke.greendao.ContactEntity;
import com.brilavio.lubantuoke.greendao.DialRecordEntity;
import com.brilavio.lubantuoke.greendao.WechatAddEntity;
import com.brilavio.lubantuoke.ui.FindActivity;

import app.common.ToastUtil;
import app.company.dialog.MenuDialog;
import app.company.dialog.VipDialog;
import app.data.LocalDataManager;
import app.helper.UserUtils;
import app.support.EntityHelper;
import lib.kit.user.track.event.AppLogger;

import java.util.ArrayList;

public class FindActionListener implements MenuDialog.MenuListener {
    public final FindActivity activity;

    public FindActionListener(FindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExportExcel() {
        // Non-VIP users only see the VIP dialog, and nothing is exported.
        if (!UserUtils.isVip()) {
            new VipDialog(activity.activity).show();
        } else {
            String keyword = activity.searchInput.getText().toString();
            if (TextUtils.isEmpty(keyword)) {
                ToastUtil.showToast("请输入关键字");
            } else {
                activity.loadingDialog.show();
                AppLogger.log("找企业-导出：" + keyword);
                // All three start as null and only the one matching searchType is set; for any
                // other searchType the request goes out with all three still null.
                String filterJson = null;
                String bossName = null;
                String mobile = null;
                // 按搜索类型决定把关键字作为哪种导出条件
                if ("search_type_company".equals(activity.searchType)) {
                    // A company search wraps the keyword in a one-element list inside the filter
                    // object, which fastjson then serializes.
                    FilterParamJsonDO filterParamJsonDO = new FilterParamJsonDO();
                    filterParamJsonDO.company_keyword = new FilterParamJsonDO.CompanyKeyword();
                    filterParamJsonDO.company_keyword.list = new ArrayList<>();
                    filterParamJsonDO.company_keyword.list.add(keyword);
                    filterJson = JSON.toJSONString(filterParamJsonDO);
                } else if ("search_type_boss".equals(activity.searchType)) {
                    bossName = keyword;
                } else if ("search_type_mobile".equals(activity.searchType)) {
                    mobile = keyword;
                }
                new Api().exportESCompanyBaseExcel(filterJson, bossName, mobile, new FindExportCallback(activity));
            }
        }
    }

    @Override
    public void onImportToContacts() {
        // Raw cast of the adapter's selection; its elements are then read as CompanyBaseDO.
        ArrayList<CompanyBaseDO> selected = (ArrayList) activity.adapter.getSelectedItems();
        if (selected.size() == 0) {
            ToastUtil.showToast("请选择数据");
        } else {
            String keyword = activity.searchInput.getText().toString();
            // The task row is created before any row's phones are checked, so the task exists even
            // if no selected row has a number.
            long taskId = LocalDataManager.getInstance().addDialTask(keyword, "add_contact");
            ArrayList<ContactEntity> contacts = new ArrayList<>();
            for (CompanyBaseDO companyBaseDO : selected) {
                String legalPerson = companyBaseDO.legal_person;
                String telephone = companyBaseDO.telephone;
                String planephone = companyBaseDO.planephone;
                // Entries from telephone and planephone are merged in that order; for example,
                // telephone "a;b" and planephone "c" give [a, b, c].
                ArrayList<String> phones = new ArrayList<>();
                if (!TextUtils.isEmpty(telephone)) {
                    for (String phone : telephone.split(";")) {
                        phones.add(phone);
                    }
                }
                if (!TextUtils.isEmpty(planephone)) {
                    for (String phone : planephone.split(";")) {
                        phones.add(phone);
                    }
                }
                // Rows without any phone are skipped. The builder joins numbers with a trailing
                // separator, so [a, b, c] becomes "a;b;c;".
                if (phones.size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    for (String phone : phones) {
                        builder.append(phone);
                        builder.append(";");
                    }
                    // The contact is named after the legal person and, together with the joined
                    // numbers and task id, goes to EntityHelper.addContact, which also receives
                    // the contacts list being filled.
                    ContactEntity entity = EntityHelper.createContact(legalPerson);
                    EntityHelper.addContact(builder, entity, false, taskId, contacts, entity);
                }
            }
            // The loading dialog shows only once the list is built. FindContactCallback gets
            // the task id.
            activity.loadingDialog.show();
            LocalDataManager.getInstance().saveContacts(contacts, new FindContactCallback(activity, taskId));
        }
    }

    @Override
    public void onAutoDial() {
        ArrayList<CompanyBaseDO> selected = (ArrayList) activity.adapter.getSelectedItems();
        if (selected.size() == 0) {
            ToastUtil.showToast("请选择数据");
        } else {
            String keyword = activity.searchInput.getText().toString();
            long taskId = LocalDataManager.getInstance().addDialTask(keyword, "auto_dial");
            ArrayList<DialRecordEntity> records = new ArrayList<>();
            for (CompanyBaseDO companyBaseDO : selected) {
                String legalPerson = companyBaseDO.legal_person;
                String telephone = companyBaseDO.telephone;
                // Only telephone is used for dialling; planephone is ignored here.
                if (TextUtils.isEmpty(telephone)) {
                    continue;
                }
                String[] phones = telephone.split(";");
                int length = phones.length;
                // The loop has no increment of its own: it moves on only through the index that
                // addDialRecord returns.
                for (int i = 0; i < length; ) {
                    String phone = phones[i];
                    DialRecordEntity entity = new DialRecordEntity();
                    i = EntityHelper.addDialRecord(taskId, entity, phone, legalPerson, records, entity, i, 1);
                }
            }
            activity.loadingDialog.show();
            // DialTaskCallback2 gets the task id once the records are saved.
            LocalDataManager.getInstance().saveDialRecords(records, new DialTaskCallback2(activity, taskId));
        }
    }

    @Override
    public void onAddWechat() {
        ArrayList<CompanyBaseDO> selected = (ArrayList) activity.adapter.getSelectedItems();
        if (selected.size() == 0) {
            ToastUtil.showToast("请选择数据");
        } else {
            String keyword = activity.searchInput.getText().toString();
            long taskId = LocalDataManager.getInstance().addDialTask(keyword, "add_wechat");
            ArrayList<WechatAddEntity> wechatAdds = new ArrayList<>();
            for (CompanyBaseDO companyBaseDO : selected) {
                String legalPerson = companyBaseDO.legal_person;
                String telephone = companyBaseDO.telephone;
                // A telephone string whose first entry starts with "0" is skipped entirely, and
                // within the remaining strings any entry starting with "0" is dropped; so "1x;0y"
                // keeps only "1x", while "0y;1x" keeps nothing.
                if (!TextUtils.isEmpty(telephone) && !telephone.startsWith("0")) {
                    for (String phone : telephone.split(";")) {
                        if (!phone.startsWith("0")) {
                            WechatAddEntity entity = new WechatAddEntity();
                            entity.setTask_id(taskId);
                            entity.setPhone(phone);
                            entity.setName(legalPerson);
                            // Every new WeChat-add entry starts with status 0.
                            entity.setStatus(0);
                            wechatAdds.add(entity);
                        }
                    }
                }
            }
            activity.loadingDialog.show();
            LocalDataManager.getInstance().saveWechatAdds(wechatAdds, new FindWechatTaskCallback(activity, taskId));
        }
    }

    @Override
    public void onDialBack() {
        ArrayList<CompanyBaseDO> selected = (ArrayList) activity.adapter.getSelectedItems();
        if (selected.size() == 0) {
            ToastUtil.showToast("请选择数据");
        } else {
            String keyword = activity.searchInput.getText().toString();
            // Built the same way as auto dial, but the task type is "dial_back" and the saved
            // records go to AccessibilityTaskCallback.
            long taskId = LocalDataManager.getInstance().addDialTask(keyword, "dial_back");
            ArrayList<DialRecordEntity> records = new ArrayList<>();
            for (CompanyBaseDO companyBaseDO : selected) {
                String legalPerson = companyBaseDO.legal_person;
                String telephone = companyBaseDO.telephone;
                if (TextUtils.isEmpty(telephone)) {
                    continue;
                }
                String[] phones = telephone.split(";");
                int length = phones.length;
                for (int i = 0; i < length; ) {
                    String phone = phones[i];
                    DialRecordEntity entity = new DialRecordEntity();
                    i = EntityHelper.addDialRecord(taskId, entity, phone, legalPerson, records, entity, i, 1);
                }
            }
            activity.loadingDialog.show();
            LocalDataManager.getInstance().saveDialRecords(records, new AccessibilityTaskCallback(activity, taskId));
        }
    }
}
