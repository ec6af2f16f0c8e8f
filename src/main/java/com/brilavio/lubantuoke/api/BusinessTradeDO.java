/*
 * Serializable trade entry with Integer id and status, a string creation time and an isSelect
 * flag.
 */
package com.brilavio.lubantuoke.api;

import java.io.Serializable;

/**
 * 客户行业
 */
public class BusinessTradeDO implements Serializable {
    public Integer id;
    public Integer status;
    public String create_time;
    public String trade;
    public boolean isSelect;
}
