/*
 * Holds a coupon code string and a double money amount behind getters and setters.
 */
package com.brilavio.lubantuoke.api;

import java.io.Serializable;

public class CouponDO implements Serializable {

    private String code;
    /**
     * A double that defaults to 0.0, so fractional amounts are stored as binary approximations.
     */
    private double money;

    public String getCode() {
        return code;
    }

    public double getMoney() {
        return money;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMoney(double money) {
        this.money = money;
    }

}
