/*
 * Serializable option row with a nullable Integer id, type, value, desc text and a selection flag.
 */
package com.brilavio.lubantuoke.api;

import java.io.Serializable;

public class OpenDateDO implements Serializable {
    public Integer id;
    public String type;
    public String value;
    public  String desc;
    public boolean isSelect;
}
