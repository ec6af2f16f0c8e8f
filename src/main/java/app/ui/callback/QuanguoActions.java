/*
 * Carries out the bulk actions of the map-info list menu: an Excel export over all loaded rows,
 * and four actions over the selected rows. Every action first sends logged-out users to login.
 * Each of the four selection actions requires a non-empty selection and creates a task through
 * LocalDataManager.addDialTask, labelled with the keyword and a type string. It then builds
 * entities from each item's semicolon-separated tel field, shows the activity's searchHelper, and
 * saves the batch with a callback that receives the task id.
 */
package app.ui.callback;

import android.text.TextUtils;

import com.brilavio.lubantuoke.api.MapInfoPageDO;
import com.brilavio.lubantuoke.greendao.ContactEntity;
import com.brilavio.lubantuoke.greendao.DialRecordEntity;
import com.brilavio.lubantuoke.greendao.WechatAddEntity;
import com.brilavio.lubantuoke.ui.QuanguoActivity;

import app.data.LocalDataManager;
import app.helper.UserUtils;
import app.company.dialog.MenuDialog;
import app.company.dialog.VipDialog;
import app.util.AppUtils;
import app.common.ToastUtil;
import app.common.util.ThreadUtil2;
import app.api.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class QuanguoActions implements MenuDialog.MenuListener{

    public final QuanguoActivity activity;


    public QuanguoActions(QuanguoActivity activity) {
        this.activity = activity;

    }


    @Override
    public void onExportExcel() {
        // Export requires both login and VIP, checked in that order; the other four actions check
        // login only.
        if(!AppUtils.isLogin()){
            UserUtils.startLogin(activity.activity,null);
            return;
        }
        if(!UserUtils.isVip()){
            new VipDialog(activity.activity).show();
            return;
        }
        // Export covers every loaded row in adapter.dataList, not only the selected ones. An empty
        // list stops with a toast before searchHelper is shown.
        List<MapInfoPageDO.MapInfoDO> items = activity.adapter.dataList;
        if(items.size()==0){
            ToastUtil.showToastLong("暂无数据需要导出");
            return;
        }
        // searchHelper is shown first, then the export is handed to ThreadUtil2.executor, and
        // MapInfoExportTask receives the adapter's own list object, not a copy.
        activity.searchHelper.show();
        ThreadUtil2.executor.execute(new MapInfoExportTask(activity, items));
    }

    @Override
    public void onImportToContacts() {
        if(!AppUtils.isLogin()){
            UserUtils.startLogin(activity.activity,null);
            return;
        }
        // getSelectedItems() is cast to ArrayList, so it has to return an ArrayList or this line
        // throws ClassCastException.
        ArrayList<MapInfoPageDO.MapInfoDO>selects = (ArrayList<MapInfoPageDO.MapInfoDO>) activity.adapter.getSelectedItems();
        if(selects.size()==0){
            ToastUtil.showToast("请选择数据");
            return;
        }
        String keyword = activity.etKeyword.getText().toString();
        // The task label is the keyword text, or an empty string when the keyword field is empty.
        StringBuilder search = new StringBuilder();
        if(!TextUtils.isEmpty(keyword)){
            search.append(keyword);
        }

        // The task is created before any entity is built, so its id can be passed along with every
        // contact; only the type string differs between the four actions.
        long taskId = LocalDataManager.getInstance()
                .addDialTask(search.toString(), "add_contact");

        ArrayList<ContactEntity> contacts = new ArrayList<>();
        for (MapInfoPageDO.MapInfoDO item : selects) {
            String name = item.name;
            String phone = item.tel;
            ArrayList<String> listPhones = new ArrayList<>();
            // tel can hold several numbers joined by semicolons: "a;b" yields two entries, while
            // an empty tel yields none and the item adds no contact.
            if(!TextUtils.isEmpty(phone)){
                String[] phones = phone.split(";");
                for (String number : phones) {
                    listPhones.add(number);
                }
            }
            if(listPhones.size()>0){
                // The numbers are rejoined with a semicolon after each one, so "a;b" becomes
                // "a;b;". That string, a new ContactEntity named after the item, the task id and
                // the contacts list all go to StringHelper.fillContactEntity.
                StringBuilder builder = new StringBuilder();
                for (String number : listPhones) {
                    builder.append(number).append(";");
                }
                ContactEntity contactEntity = StringHelper.newContactEntity(name);
                StringHelper.fillContactEntity(
                        builder,
                        contactEntity,
                        false,
                        taskId,
                        contacts,
                        contactEntity
                );
            }
        }
        // searchHelper is shown before the batch save, and ContactAddTaskCallback receives the
        // activity and the task id.
        activity.searchHelper.show();
        LocalDataManager.getInstance()
                .saveContacts(contacts, new ContactAddTaskCallback(activity,taskId));
    }

    @Override
    public void onAutoDial() {
        if(!AppUtils.isLogin()){
            UserUtils.startLogin(activity.activity,null);
            return;
        }
        ArrayList<MapInfoPageDO.MapInfoDO>selects = (ArrayList<MapInfoPageDO.MapInfoDO>) activity.adapter.getSelectedItems();
        if(selects.size()==0){
            ToastUtil.showToast("请选择数据");
            return;
        }
        String keyword = activity.etKeyword.getText().toString();
        StringBuilder search = new StringBuilder();
        if(!TextUtils.isEmpty(keyword)){
            search.append(keyword);
        }

        long taskId = LocalDataManager.getInstance()
                .addDialTask(search.toString(), "auto_dial");

        // One DialRecordEntity is made per number, so an item with tel "a;b" contributes two
        // records and one with an empty tel contributes none.
        ArrayList<DialRecordEntity> entities = new ArrayList<>();
        for (MapInfoPageDO.MapInfoDO item : selects) {
            String name = item.name;
            String phone = item.tel;
            if(TextUtils.isEmpty(phone)){
                continue;
            }
            String[] phones = phone.split(";");
            String number;
            DialRecordEntity entity;
            // fillDialRecord fills the record, adds it to the list and returns the next index
            for (int i = 0; i < phones.length; i = StringHelper.fillDialRecord(
                    taskId,
                    entity,
                    number,
                    name,
                    entities,
                    entity,
                    i,
                    1
            )) {
                number = phones[i];
                entity = new DialRecordEntity();
            }

        }

        activity.searchHelper.show();
        // The auto-dial batch is saved in one call, with DialTaskCallback holding the task id.
        LocalDataManager.getInstance()
                .saveDialRecords(entities, new DialTaskCallback(activity,taskId));
    }

    @Override
    public void onAddWechat() {
        if(!AppUtils.isLogin()){
            UserUtils.startLogin(activity.activity,null);
            return;
        }
        ArrayList<MapInfoPageDO.MapInfoDO>selects = (ArrayList<MapInfoPageDO.MapInfoDO>) activity.adapter.getSelectedItems();
        if(selects.size()==0){
            ToastUtil.showToast("请选择数据");
            return;
        }
        String keyword = activity.etKeyword.getText().toString();
        StringBuilder search = new StringBuilder();
        if(!TextUtils.isEmpty(keyword)){
            search.append(keyword);
        }

        long taskId = LocalDataManager.getInstance()
                .addDialTask(search.toString(),"add_wechat");

        // Each number that is not skipped becomes its own WechatAddEntity, tagged with the task id
        // and item name and starting at status 0. For example, tel "0x;1y" yields a single entity
        // for "1y".
        ArrayList<WechatAddEntity> entities = new ArrayList<>();
        for (MapInfoPageDO.MapInfoDO item : selects) {
            String name = item.name;
            String phone = item.tel;
            if(TextUtils.isEmpty(phone)){
                continue;
            }
            String[] phones = phone.split(";");
            for (String number : phones) {
                //去除固定电话
                if(number.startsWith("0")){
                    continue;
                }
                WechatAddEntity entity = new WechatAddEntity();
                entity.setTask_id(taskId);
                entity.setPhone(number);
                entity.setName(name);
                entity.setStatus(0);
                entities.add(entity);
            }

        }
        activity.searchHelper.show();

        // QuanguoWechatCallback receives the activity and the task id for this batch.
        LocalDataManager.getInstance()
                .saveWechatAdds(entities,new QuanguoWechatCallback(activity,taskId));
    }

    @Override
    public void onDialBack() {
        if(!AppUtils.isLogin()){
            UserUtils.startLogin(activity.activity,null);
            return;
        }
        ArrayList<MapInfoPageDO.MapInfoDO>selects = (ArrayList<MapInfoPageDO.MapInfoDO>) activity.adapter.getSelectedItems();

        if(selects.size()==0){
            ToastUtil.showToast("请选择数据");
            return;
        }
        String keyword = activity.etKeyword.getText().toString();
        StringBuilder search = new StringBuilder();
        if(!TextUtils.isEmpty(keyword)){
            search.append(keyword);
        }

        // Dial-back builds records the same way as auto-dial but under the dial_back type, and it
        // hands the batch to AiStepTaskCallback instead of DialTaskCallback.
        long taskId = LocalDataManager.getInstance()
                .addDialTask(search.toString(), "dial_back");


        ArrayList<DialRecordEntity> entities = new ArrayList<>();

        for (MapInfoPageDO.MapInfoDO item : selects) {
            String name = item.name;
            String phone = item.tel;
            if(TextUtils.isEmpty(phone)){
                continue;
            }

            String[] phones = phone.split(";");
            String number;
            DialRecordEntity entity;
            // fillDialRecord fills the record, adds it to the list and returns the next index
            for (int i = 0; i < phones.length; i = StringHelper.fillDialRecord(
                    taskId,
                    entity,
                    number,
                    name,
                    entities,
                    entity,
                    i,
                    1
            )) {
                number = phones[i];
                entity = new DialRecordEntity();
            }

        }

        activity.searchHelper.show();

        LocalDataManager.getInstance()
                .saveDialRecords(entities, new AiStepTaskCallback(activity,taskId));
    }
}
