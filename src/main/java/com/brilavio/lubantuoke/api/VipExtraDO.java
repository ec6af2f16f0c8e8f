/*
 * Serializable bundle of int user_id, is_long_vip, vip_day and vip_year values and a share code
 * string.
 */
package com.brilavio.lubantuoke.api;

import java.io.Serializable;

public class VipExtraDO implements Serializable {
    public int user_id;
    public int is_long_vip;
    public int vip_day;
    public int vip_year;
    public String share_code;
}
