/*
 * Value and description strings with a nullable Integer id.
 */
package com.brilavio.lubantuoke.api;

import java.io.Serializable;

/**
 * 联系方式等
 */
public class ContactDO implements Serializable {
    public String value;   //value
    public String desc;    //名称
    public Integer id;     //ID
}
