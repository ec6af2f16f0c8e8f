/*
 * Plain serializable record pairing a tag (id, name, type) with a count and a user_map_id; getters
 * and setters simply read and write the public fields.
 */
package com.brilavio.lubantuoke.api;

import java.io.Serializable;

public class CustomerTagCountDO implements Serializable{
    /**
     * An int, so a count that was never set reads as 0 rather than null.
     */
    public int tag_count;
    public int tag_id;
    public String tag_name;
    public String tag_type;
    public int user_map_id;

    public int getTag_count() {
        return tag_count;
    }

    public int getTag_id() {
        return tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public String getTag_type() {
        return tag_type;
    }

    public int getUser_map_id() {
        return user_map_id;
    }

    public void setTag_count(int tag_count) {
        this.tag_count = tag_count;
    }

    public void setTag_id(int tag_id) {
        this.tag_id = tag_id;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public void setTag_type(String tag_type) {
        this.tag_type = tag_type;
    }

    public void setUser_map_id(int user_map_id) {
        this.user_map_id = user_map_id;
    }
}
