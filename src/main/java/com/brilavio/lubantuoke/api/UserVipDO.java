/*
 * Holds a user's VIP record in snake_case fields: id, phone, creation time, end time and month
 * count as strings, with delete, is_long_vip and user_id as ints. Each field is public and also
 * has a plain getter and setter; nothing validates or parses the values, so time strings stay
 * unparsed and the int fields carry no meaning in this class.
 */
package com.brilavio.lubantuoke.api;

import java.io.Serializable;

public class UserVipDO implements Serializable {
    public String create_time;
    /**
     * An int, not a boolean; any value, not just 0 or 1, is stored as given.
     */
    public int delete;
    public String id;
    public int is_long_vip;
    public int user_id;
    public String user_phone;
    public String vip_end;
    public String vip_month;

    public String getCreate_time() {
        return create_time;
    }

    public int getDelete() {
        return delete;
    }

    public String getId() {
        return id;
    }

    public int getIs_long_vip() {
        return is_long_vip;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public String getVip_end() {
        return vip_end;
    }

    public String getVip_month() {
        return vip_month;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDelete(int delete) {
        this.delete = delete;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_long_vip(int is_long_vip) {
        this.is_long_vip = is_long_vip;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public void setVip_end(String vip_end) {
        this.vip_end = vip_end;
    }

    public void setVip_month(String vip_month) {
        this.vip_month = vip_month;
    }
}
