/*
 * A city with its code and name strings, its county list and a selection flag, and no logic of its
 * own.
 */
package com.brilavio.lubantuoke.api;

import java.io.Serializable;
import java.util.List;

/**
 * 市
 */
public class CityDO implements Serializable{
    public String city_code;   //城市编码
    public String city;        //城市名字
    public boolean isSelect;   //判断是否选中
    public List<CountyDO> listCounty;//区县
}
