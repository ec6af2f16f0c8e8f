/*
 * Serializable type entry with an id, a type string, an icon and a creation time.
 */
package com.brilavio.lubantuoke.api;

import java.io.Serializable;

public class GongxuTypeDO implements Serializable {
    public String create_time;
    public String icon;
    public int id;
    public String type;
}
