/*
 * Opens an action menu for the company search results and turns each menu choice into work. Export
 * checks membership, then asks the server for an Excel export that ExportExcelCallback2 handles.
 * The other four actions read the adapter's selected companies and register a local task of a
 * given type through LocalDataManager. Each then builds entities from the companies'
 * semicolon-separated phone fields, shows the activity's loading dialog and saves the batch. The
 * task id goes to a per-action callback, so it can continue with that task once saving finishes.
 */
package app.ui.callback;

import android.text.TextUtils;
import android.view.View;

import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.CompanyDO;
import com.brilavio.lubantuoke.greendao.ContactEntity;
import com.brilavio.lubantuoke.greendao.DialRecordEntity;
import com.brilavio.lubantuoke.greendao.WechatAddEntity;
import com.brilavio.lubantuoke.ui.CompanySearchResultActivity;
import com.brilavio.lubantuoke.ui.VipCenterActivity;

import app.api.StringHelper;
import app.common.ToastUtil;
import app.company.dialog.MenuDialog;
import app.data.LocalDataManager;
import app.helper.UserUtils;
import app.ui.dialog.AnimatedLoadingDialog;

import java.util.ArrayList;

/**
 * 企业搜索结果菜单点击事件，弹出操作菜单
 */
public class CompanyMenuClickListener implements View.OnClickListener {

    /**
     * Supplies the selection, search JSON, task description and loading dialog that the menu
     * actions read.
     */
    private final CompanySearchResultActivity activity;

    public CompanyMenuClickListener(CompanySearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The menu and its listener are created again on each click, so no state carries over from
        // one click to the next.
        MenuDialog menuDialog = new MenuDialog(activity.self);
        menuDialog.listener = new MenuDialog.MenuListener() {
            @Override
            public void onExportExcel() {
                // 导出excel
                CompanySearchResultActivity self = activity;
                // 如果不是会员，跳去开通
                if(!UserUtils.isVip()){
                    VipCenterActivity.start(self);
                } else {
                    // The loading dialog is handed to ExportExcelCallback2. That callback
                    // dismisses it on failure, or retitles it with download progress and dismisses
                    // it once the download ends.
                    AnimatedLoadingDialog loadingDialog = new AnimatedLoadingDialog(self);
                    loadingDialog.titleView.setText("正在导出数据... 请耐心等待");
                    loadingDialog.show();
                    // The export is driven by the activity's current search JSON, not by the rows
                    // selected in the adapter.
                    new Api().exportCompanyGongshangExcel(self.searchJson, new ExportExcelCallback2(self, loadingDialog));
                }
            }

            @Override
            public void onImportToContacts() {

                CompanySearchResultActivity self = activity;
                ArrayList<CompanyDO> selectCompanyList = (ArrayList) self.adapter.getSelectedItems();
                // The check comes before addDialTask, so an empty selection creates no task at
                // all.
                if(selectCompanyList.size() == 0){
                    ToastUtil.showToast("请选择数据");
                    return;
                }
                // 录入通讯录任务
                long taskId = LocalDataManager.getInstance().addDialTask(self.description, "add_contact");
                // 需要新增入库的列表
                ArrayList<ContactEntity> saveList = new ArrayList<>();
                for (CompanyDO item : selectCompanyList) {
                    String legal_person = item.legal_person;
                    String telephone = item.telephone;
                    String planeopne = item.planephone;

                    // Business phones (telephone) are collected first, then landlines
                    // (planephone); both use ';' as separator, so 'a;b' and 'c' give [a, b, c].
                    ArrayList<String> phoneList = new ArrayList<>();
                    // 经营电话
                    if(!TextUtils.isEmpty(telephone)){
                        String[] split = telephone.split(";");
                        for (String phone : split) {
                            phoneList.add(phone);
                        }
                    }
                    //固定电话
                    if(!TextUtils.isEmpty(planeopne)){
                        String[] split = planeopne.split(";");
                        for (String phone : split) {
                            phoneList.add(phone);
                        }
                    }

                    // Companies with no numbers in either field add nothing. The numbers are
                    // rejoined with a trailing ';' ([a, b, c] becomes 'a;b;c;') and passed with
                    // the new entity, task id and saveList to StringHelper.fillContactEntity.
                    if(phoneList.size() > 0){
                        StringBuilder phoneLinked = new StringBuilder();
                        for (String phone : phoneList) {
                            phoneLinked.append(phone).append(";");
                        }
                        ContactEntity entity = StringHelper.newContactEntity(legal_person);
                        StringHelper.fillContactEntity(phoneLinked, entity, false, taskId, saveList, entity);
                    }
                }
                // The dialog is shown before the save starts; CompanySearchContactCallback
                // receives the id of the add_contact task created above.
                self.loadingDialog.show();
                LocalDataManager.getInstance().saveContacts(
                        saveList,
                        new CompanySearchContactCallback(self,taskId)
                );
            }

            @Override
            public void onAutoDial() {
                CompanySearchResultActivity self = activity;
                ArrayList<CompanyDO> selectCompanyList = (ArrayList) self.adapter.getSelectedItems();
                // Same empty-selection guard as the contact import, placed before the task is
                // created.
                if(selectCompanyList.size() == 0){
                    ToastUtil.showToast("请选择数据");
                    return;
                }
                // 自动拨号任务
                long taskId = LocalDataManager.getInstance().addDialTask(self.description, "auto_dial");
                // 需要新增入库的列表
                ArrayList<DialRecordEntity> saveList = new ArrayList<>();

                for (CompanyDO item : selectCompanyList) {
                    String legal_person = item.legal_person;
                    String telephone = item.telephone;

                    // Only the business phone field is used for dialing. Companies without one are
                    // skipped, so the task can end up with no records.
                    if(TextUtils.isEmpty(telephone)){
                        continue;
                    }
                    String[] split = telephone.split(";");
                    // The loop has no increment of its own: it advances only through the index
                    // that fillDialRecord returns, and it stops once that index reaches
                    // split.length.
                    for (int i = 0; i < split.length; ) {
                        String phone = split[i];
                        DialRecordEntity entity = new DialRecordEntity();
                        // 填充拨号记录并加入列表，返回下一个下标
                        i = StringHelper.fillDialRecord(taskId, entity, phone, legal_person, saveList, entity, i, 1);
                    }
                }
                // Auto-dial records are saved with CompanySearchDialCallback, while dial-back
                // saves the same kind of records with CompanySearchAiStepCallback.
                self.loadingDialog.show();
                LocalDataManager.getInstance().saveDialRecords(
                        saveList,
                        new CompanySearchDialCallback(self, taskId)
                );
            }

            @Override
            public void onAddWechat() {
                CompanySearchResultActivity self = activity;
                // 直接加微信 无需VIP
                // 加微信任务
                long taskId = LocalDataManager.getInstance().addDialTask(self.description, "add_wechat");
                // 需要新增入库的列表
                ArrayList<WechatAddEntity> saveList = new ArrayList<>();

                // There is no empty-selection check here. With nothing selected, the add_wechat
                // task is still created and an empty list is saved.
                ArrayList<CompanyDO> selectCompanyList = (ArrayList<CompanyDO>) (ArrayList) self.adapter.getSelectedItems();
                for (CompanyDO item : selectCompanyList) {
                    String name = item.legal_person;
                    String phone = item.telephone;
                    //第一个号码以0开头（区号开头的固定电话）时整条跳过，否则加入其中不以0开头的号码
                    if(!TextUtils.isEmpty(phone) && !phone.startsWith("0")){
                        String[] split = phone.split(";");
                        for (String s : split) {
                            if(s.startsWith("0")){
                                continue;
                            }
                            WechatAddEntity entity = new WechatAddEntity();
                            entity.setTask_id(taskId);
                            entity.setPhone(s);
                            entity.setName(name);
                            // Each entry starts with status 0 and is tied to the add_wechat task
                            // by its task id.
                            entity.setStatus(0);
                            saveList.add(entity);
                        }
                    }
                }
                self.loadingDialog.show();
                LocalDataManager.getInstance().saveWechatAdds(
                        saveList,
                        new CompanySearchResultCallback(self, taskId)
                );
            }

            @Override
            public void onDialBack() {
                CompanySearchResultActivity self = activity;
                ArrayList<CompanyDO> selectCompanyList = (ArrayList) self.adapter.getSelectedItems();
                if(selectCompanyList.size() == 0){
                    ToastUtil.showToast("请选择数据");
                    return;
                }
                // 回拨任务
                long taskId = LocalDataManager.getInstance().addDialTask(self.description, "dial_back");
                // 需要新增入库的列表
                ArrayList<DialRecordEntity> saveList = new ArrayList<>();

                // Records are built exactly as in auto dial; only the 'dial_back' task type and
                // the save callback differ.
                for (CompanyDO item : selectCompanyList) {
                    String legal_person = item.legal_person;
                    String telephone = item.telephone;

                    if(TextUtils.isEmpty(telephone)){
                        continue;
                    }
                    String[] split = telephone.split(";");
                    for (int i = 0; i < split.length; ) {
                        String phone = split[i];
                        DialRecordEntity entity = new DialRecordEntity();
                        // 填充拨号记录并加入列表，返回下一个下标
                        i = StringHelper.fillDialRecord(taskId, entity, phone, legal_person, saveList, entity, i, 1);
                    }
                }
                self.loadingDialog.show();
                LocalDataManager.getInstance().saveDialRecords(
                        saveList,
                        new CompanySearchAiStepCallback(self, taskId)
                );
            }
        };
        // The listener is assigned before the dialog is shown, so every menu entry already has its
        // handler when the user picks it.
        menuDialog.show();
    }

}
