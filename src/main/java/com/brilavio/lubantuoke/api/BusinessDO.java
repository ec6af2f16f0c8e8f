/*
 * Serializable business record whose fields are all Strings except an Integer id and an isSelect
 * flag that starts false.
 */
package com.brilavio.lubantuoke.api;

import java.io.Serializable;

/**
 * 工商信息
 */
public class BusinessDO implements Serializable {
    public Integer id;
    public String name;
    public String phone;
    public String province;
    public String city;
    public String county;
    public String adress;
    public String trade;
    public String start_date;
    public String create_time;
    public boolean isSelect;
}
