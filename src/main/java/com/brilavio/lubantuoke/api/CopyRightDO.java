/*
 * Serializable record of id, name, desc, value, condition and create_time, with no behaviour.
 */
package com.brilavio.lubantuoke.api;

import java.io.Serializable;

public class CopyRightDO implements Serializable {
    public int id;
    public String name;
    public String desc;
    public String value;
    public String condition;
    public String create_time;
}
