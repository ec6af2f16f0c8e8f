/*
 * Serializable record of one VIP code; used is an Integer that can be null, while vip_day defaults
 * to 0.
 */
package com.privevia.user.api.domain;

import java.io.Serializable;

/**
 * A VIP activation code: how many VIP days it gives, and whether it was used (1) and when.
 */
public class UserVipCodeDO implements Serializable {

    public String vip_code;
    public int vip_day;
    public Integer used;
    public String used_time;
}
