/*
 * Holds one row of the WECHAT_ADD_ENTITY table: a name and phone number tied to a task id, with a
 * status and a creation time kept as text. WechatAddEntityDao builds instances through the
 * six-argument constructor when it reads rows, and fills existing ones through the setters.
 */
package com.brilavio.lubantuoke.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 加微信任务的号码记录
 */
@Entity
public class WechatAddEntity {

    /**
     * Stays null until the row is inserted; the DAO then stores the SQLite row id here, and a null
     * id lets the insert pick a new one.
     */
    @Id(autoincrement = true)
    private Long id;
    private Long task_id;
    private String name;
    private String phone;
    private Integer status;
    private String create_time;

    /**
     * Arguments follow the table's column order, id first, which is the order readEntity passes
     * them in.
     */
    public WechatAddEntity(Long id, Long task_id, String name, String phone, Integer status, String create_time) {
        this.id = id;
        this.task_id = task_id;
        this.name = name;
        this.phone = phone;
        this.status = status;
        this.create_time = create_time;
    }

    public WechatAddEntity() {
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

    public Integer getStatus() {
        return this.status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getCreate_time() {
        return this.create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
