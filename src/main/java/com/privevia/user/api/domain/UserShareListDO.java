/*
 * Serializable record of one entry in UserShareDO.share_list. cashed and user_id are Integer, so
 * either can be null, and getCashed returns that null as is.
 */
package com.privevia.user.api.domain;

import java.io.Serializable;

/**
 * A user brought in by a share: what they paid, what it earned, and whether that was withdrawn
 * (cashed 1) or not (0).
 */
public class UserShareListDO implements Serializable {

    public Integer user_id;
    public String user_phone;
    public String create_time;
    public double pay_money;
    public double gen_share_money;
    public Integer cashed;

    public Integer getCashed() {
        return cashed;
    }
}
