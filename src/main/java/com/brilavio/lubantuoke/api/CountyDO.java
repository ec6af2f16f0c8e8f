/*
 * County code and name strings with an isSelect flag.
 */
package com.brilavio.lubantuoke.api;

import java.io.Serializable;

/**
 * 区县
 */
public class CountyDO implements Serializable{
    public String county_code;
    public String county;
    public boolean isSelect;
}
