/*
 * Holds one message send record of a task as a greenDAO entity: an auto-incremented id, the owning
 * task_id, the recipient name and phone, a sent flag and a text creation time.
 * MessageSendEntityDao stores the fields in declaration order and keeps the flag in an integer
 * column.
 */
package com.brilavio.lubantuoke.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 短信发送任务的发送记录
 */
@Entity
public class MessageSendEntity {

    /**
     * Null until inserted; the DAO then sets it to the SQLite row id.
     */
    @Id(autoincrement = true)
    private Long id;
    private Long task_id;
    private String name;
    private String phone;
    /**
     * A primitive, so it defaults to false and can never be null; the table column is NOT NULL to
     * match.
     */
    private boolean is_sended;
    private String create_time;

    public MessageSendEntity(Long id, Long task_id, String name, String phone, boolean is_sended, String create_time) {
        this.id = id;
        this.task_id = task_id;
        this.name = name;
        this.phone = phone;
        this.is_sended = is_sended;
        this.create_time = create_time;
    }

    public MessageSendEntity() {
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

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean getIs_sended() {
        return this.is_sended;
    }

    public void setIs_sended(boolean is_sended) {
        this.is_sended = is_sended;
    }

    public String getCreate_time() {
        return this.create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
