/*
 * Holds one local task as a greenDAO entity: an auto-incremented id, the owning user_id, a task
 * name, a task_type kept as text and a text creation time. TaskEntityDao maps the fields to
 * columns in declaration order.
 */
package com.brilavio.lubantuoke.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 本地任务（导入通讯录、自动外呼、加微信、回拨、发短信）
 */
@Entity
public class TaskEntity {

    /**
     * Null until inserted; the DAO then writes the SQLite row id here.
     */
    @Id(autoincrement = true)
    private Long id;
    private Long user_id;
    private String task_name;
    /**
     * Stored as free text; nothing here restricts it to a fixed set of values.
     */
    private String task_type;
    private String create_time;

    public TaskEntity(Long id, Long user_id, String task_name, String task_type, String create_time) {
        this.id = id;
        this.user_id = user_id;
        this.task_name = task_name;
        this.task_type = task_type;
        this.create_time = create_time;
    }

    public TaskEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUser_id() {
        return this.user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public String getTask_name() {
        return this.task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public String getTask_type() {
        return this.task_type;
    }

    public void setTask_type(String task_type) {
        this.task_type = task_type;
    }

    public String getCreate_time() {
        return this.create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
