/*
 * Serializable record of the sharing account with public fields. share_list holds one
 * UserShareListDO per user brought in and stays null when nothing fills it.
 */
package com.privevia.user.api.domain;

import java.io.Serializable;
import java.util.List;

/**
 * The user's sharing account: share code and what it takes off a price (share_code_money, below 1
 * a discount rate), the money earned and not yet withdrawn, the Alipay account to withdraw to, the
 * counters shown on the share screen and the list of paying users brought in.
 */
public class UserShareDO implements Serializable {

    public String share_code;
    public double share_code_money;
    public double money;
    public double cashed_money;
    public String cash_alipay_account;
    public String cash_alipay_name;
    public int share_count;
    public int pay_count;
    public double share_money_count;
    public List<UserShareListDO> share_list;

    public double getShare_code_money() {
        return share_code_money;
    }
}
