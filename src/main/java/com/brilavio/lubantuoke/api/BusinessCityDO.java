/*
 * Serializable region record with province, city and county names, an Integer id, a creation-time
 * string and an isSelect flag.
 */
package com.brilavio.lubantuoke.api;

import java.io.Serializable;

/**
 * 客户区域
 */
public class BusinessCityDO implements Serializable {
    public Integer id;
    public String province;
    public String city;
    public String county;
    public String create_time;
    public boolean isSelect;
}
