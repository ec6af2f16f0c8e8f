/*
 * Carries the parameters of a number search as nullable strings: three code parts, province and
 * city codes, a city name, num, crop and mobileContains. Every field is public and also has a
 * plain getter and setter, so callers may use either form; nothing here validates, trims or
 * converts values, and num stays a string. Accessor names keep the fields' underscores, so
 * bean-style mapping sees province_code and city_code as property names.
 */
package com.brilavio.lubantuoke.api;

import java.io.Serializable;

public class MobileSearchParamDO implements Serializable {
    public String midCode;
    public String endCode;
    public String startCode;

    public String province_code;
    public String city_code;
    public String city;
    public String num;
    public String crop;

    public String mobileContains;

    public String getCity() {
        return city;
    }

    public String getCity_code() {
        return city_code;
    }

    public String getCrop() {
        return crop;
    }

    public String getEndCode() {
        return endCode;
    }

    public String getMidCode() {
        return midCode;
    }

    public String getMobileContains() {
        return mobileContains;
    }

    public String getNum() {
        return num;
    }

    public String getProvince_code() {
        return province_code;
    }

    public String getStartCode() {
        return startCode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public void setCrop(String crop) {
        this.crop = crop;
    }

    public void setEndCode(String endCode) {
        this.endCode = endCode;
    }

    public void setMidCode(String midCode) {
        this.midCode = midCode;
    }

    public void setMobileContains(String mobileContains) {
        this.mobileContains = mobileContains;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public void setStartCode(String startCode) {
        this.startCode = startCode;
    }
}
