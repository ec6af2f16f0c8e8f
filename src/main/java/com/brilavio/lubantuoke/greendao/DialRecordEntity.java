/*
 * Holds one dial or call record of a task as a greenDAO entity: an auto-incremented id, the owning
 * task_id, the contact name and phone, a call duration, a type code and two text timestamps.
 * DialRecordEntityDao maps each field to a column of DIAL_RECORD_ENTITY in declaration order, so a
 * field added or reordered here must be matched there. The two helper methods at the end derive
 * answers from the stored phone and duration and change no state.
 */
package com.brilavio.lubantuoke.greendao;

import com.brilavio.lubantuoke.util.PhoneNumberUtil;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 拨号任务的拨号/通话记录
 */
@Entity
public class DialRecordEntity {

    /**
     * Stays null until the row is inserted, when the DAO writes the SQLite row id here; a non-null
     * id marks the entity as already stored.
     */
    @Id(autoincrement = true)
    private Long id;
    private Long task_id;
    private String name;
    private String phone;
    /**
     * Nullable; isUnConnect treats a null or non-positive value as not connected.
     */
    private Integer duration;
    private Integer type;
    private String datetime;
    private String create_time;

    /**
     * The DAO calls this when it builds an entity from a cursor row, passing the arguments in
     * column order.
     */
    public DialRecordEntity(Long id, Long task_id, String name, String phone, Integer duration, Integer type, String datetime, String create_time) {
        this.id = id;
        this.task_id = task_id;
        this.name = name;
        this.phone = phone;
        this.duration = duration;
        this.type = type;
        this.datetime = datetime;
        this.create_time = create_time;
    }

    public DialRecordEntity() {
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

    public Integer getDuration() {
        return this.duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Integer getType() {
        return this.type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getDatetime() {
        return this.datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getCreate_time() {
        return this.create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * 是否为手机号
     */
    public boolean isMobileNO() {
        return PhoneNumberUtil.isMobileNumber(phone);
    }

    /**
     * 是否未接通（没有通话时长）
     */
    public boolean isUnConnect() {
        // Null counts as not connected, so a record saved without a duration reports true; for
        // example 0 gives true and 15 gives false.
        return duration == null || duration <= 0;
    }
}
