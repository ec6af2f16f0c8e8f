/*
 * Serializable record of the logged-in user with public fields and plain getters; isVip is the
 * only value it derives.
 */
package com.privevia.user.api.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * The logged-in user as the server sends it. vip is 1 for a member, 0 otherwise; sex is 1 for male,
 * 2 for female, 0 when unset; birthday is yyyyMMdd.
 */
public class UserDO implements Serializable {

    public Integer id;
    public String phone;
    public String password;
    public String nickname;
    public String headimg;
    public int sex;
    public String birthday;
    public int vip;
    public String token;
    public String login_type;
    public String wxunionid;

    public Integer getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getToken() {
        return token;
    }

    /**
     * serialize = false keeps fastjson from writing this getter, so only the int field vip goes
     * into the JSON. Any vip other than 1, such as 2, reads as not VIP.
     */
    @JSONField(serialize = false)
    public boolean isVip() {
        return vip == 1;
    }
}
