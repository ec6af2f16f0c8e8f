/*
 * A greenDAO entity for one imported contact row. ContactEntityDao maps its six fields to columns
 * in declaration order, and when reading it calls either the full constructor or the setters.
 */
package com.brilavio.lubantuoke.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 导入通讯录任务的联系人
 */
@Entity
public class ContactEntity {

    /**
     * Null until the row is inserted; the DAO then writes the row id back through setId.
     */
    @Id(autoincrement = true)
    private Long id;
    private Long task_id;
    private String contact_name;
    private String contact_phone;
    /**
     * A primitive, so a new contact starts as false and its column is NOT NULL.
     */
    private boolean is_contacted;
    private String create_time;

    /**
     * The parameter order matches the column indexes 0 through 5 that readEntity reads.
     */
    public ContactEntity(Long id, Long task_id, String contact_name, String contact_phone, boolean is_contacted, String create_time) {
        this.id = id;
        this.task_id = task_id;
        this.contact_name = contact_name;
        this.contact_phone = contact_phone;
        this.is_contacted = is_contacted;
        this.create_time = create_time;
    }

    /**
     * Used by EntityHelper.createContact, which then fills the fields through setters.
     */
    public ContactEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTask_id() {
        return this.task_id;
    }

    public void setTask_id(Long task_id) {
        this.task_id = task_id;
    }

    public String getContact_name() {
        return this.contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public String getContact_phone() {
        return this.contact_phone;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public boolean getIs_contacted() {
        return this.is_contacted;
    }

    public void setIs_contacted(boolean is_contacted) {
        this.is_contacted = is_contacted;
    }

    public String getCreate_time() {
        return this.create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
