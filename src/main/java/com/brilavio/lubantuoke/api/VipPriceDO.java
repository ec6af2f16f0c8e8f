/*
 * Groups five price entries, each a PriceDO with an original and a current price as doubles. Four
 * entries have plain getters and setters; vip_1_month has none and is reached only through its
 * public field, so bean-style access sees four properties.
 */
package com.brilavio.lubantuoke.api;

import java.io.Serializable;

public class VipPriceDO implements Serializable{
    public PriceDO vip_1_month,vip_1_year,vip_2_year,vip_3_year,vip_long_year;

    public PriceDO getVip_1_year() {
        return vip_1_year;
    }

    public PriceDO getVip_2_year() {
        return vip_2_year;
    }

    public PriceDO getVip_3_year() {
        return vip_3_year;
    }

    public PriceDO getVip_long_year() {
        return vip_long_year;
    }

    public void setVip_1_year(PriceDO vip_1_year) {
        this.vip_1_year = vip_1_year;
    }

    public void setVip_2_year(PriceDO vip_2_year) {
        this.vip_2_year = vip_2_year;
    }

    public void setVip_3_year(PriceDO vip_3_year) {
        this.vip_3_year = vip_3_year;
    }

    public void setVip_long_year(PriceDO vip_long_year) {
        this.vip_long_year = vip_long_year;
    }

    /**
     * Nothing ties nowPrice to originalPrice; either may be larger, or zero when unset.
     */
    public static class PriceDO implements Serializable{
        public double originalPrice,nowPrice;

        public double getNowPrice() {
            return nowPrice;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public void setNowPrice(double nowPrice) {
            this.nowPrice = nowPrice;
        }

        public void setOriginalPrice(double originalPrice) {
            this.originalPrice = originalPrice;
        }
    }
}
