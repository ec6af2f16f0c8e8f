/*
 * Plain holder, not Serializable, of an id, status text, creation time and selection flag.
 */
package com.brilavio.lubantuoke.api;

public class OpenStatusDO {
    public int id;
    public String open_status;
    public boolean isSelect;
    public String create_time;
}
