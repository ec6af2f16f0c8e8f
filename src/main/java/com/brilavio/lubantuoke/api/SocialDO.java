/*
 * Serializable row of an int id, value, name, desc and condition strings, and a creation time
 * string.
 */
package com.brilavio.lubantuoke.api;

import java.io.Serializable;

public class SocialDO implements Serializable {
    public int id;
    public String value;
    public String create_time;
    public String name;
    public String desc;
    public String condition;
}
