/*
 * Static helpers that fill greenDAO contact and dial-record entities and append them to lists the
 * caller owns. They write nothing to the database themselves.
 */
package app.support;

import com.brilavio.lubantuoke.greendao.ContactEntity;
import com.brilavio.lubantuoke.greendao.DialRecordEntity;

import java.util.ArrayList;

/**
 * 生成任务记录实体的小工具
 */
public class EntityHelper {

    public static ContactEntity createContact(String name) {
        ContactEntity entity = new ContactEntity();
        entity.setContact_name(name);
        return entity;
    }

    public static void addContact(StringBuilder phones, ContactEntity entity, boolean isContacted, long taskId, ArrayList<ContactEntity> list, ContactEntity item) {
        // The fields go on entity while item is what gets appended; the two are separate
        // parameters. The phone text is taken from the builder's contents at this moment.
        entity.setContact_phone(phones.toString());
        entity.setIs_contacted(isContacted);
        entity.setTask_id(taskId);
        list.add(item);
    }

    /**
     * 返回下一个下标 index + step
     */
    public static int addDialRecord(long taskId, DialRecordEntity entity, String phone, String name, ArrayList<DialRecordEntity> list, DialRecordEntity item, int index, int step) {
        entity.setTask_id(taskId);
        entity.setPhone(phone);
        entity.setName(name);
        list.add(item);
        // For example, index 4 and step 2 return 6, so a caller's loop can advance in the same
        // call that adds the record.
        return index + step;
    }
}
