/*
 * Serializable tag attached to a customer, with value-based equality over all five fields. The
 * TYPE_ constants give string values that tag_type may hold, though the class does not check that
 * it holds one. Since equals and hashCode use every field, two tags with the same id but a
 * different create_time are treated as different, for example in a HashSet or a List.contains
 * check.
 */
package com.brilavio.lubantuoke.api;

import java.io.Serializable;
import java.util.Objects;

public class CustomerTagDO implements Serializable {

    /**
     * The string constants equal their own names, so a tag_type compared against them must match
     * exactly, case included.
     */
    public static final String TYPE_NORMAL = "TYPE_NORMAL";
    public static final String TYPE_WAIT_FOLLOW = "TYPE_WAIT_FOLLOW";
    public static final String TYPE_FOLLOWED = "TYPE_FOLLOWED";
    public static final String TYPE_GOOD_CUSTOMER = "TYPE_GOOD_CUSTOMER";
    public static final String TYPE_DEALED = "TYPE_DEALED";

    /**
     * The no-argument constructor leaves both ints at 0 and the strings null.
     */
    public CustomerTagDO() {
    }

    /**
     * Sets all five fields at once; no argument is validated, and nulls are kept as given.
     */
    public CustomerTagDO(int id, int user_map_id, String tag_name, String tag_type, String create_time) {
        this.id = id;
        this.user_map_id = user_map_id;
        this.tag_name = tag_name;
        this.tag_type = tag_type;
        this.create_time = create_time;
    }

    public int id;
    public int user_map_id;
    public String tag_name;
    public String tag_type;
    public String create_time;

    public String getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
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

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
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

    @Override
    public boolean equals(Object o) {
        // Identity short-circuits; the getClass comparison means a subclass instance is never
        // equal to a plain CustomerTagDO.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CustomerTagDO ctdo = (CustomerTagDO) o;
        // Objects.equals treats two null strings as equal, so tags whose names are both null still
        // match when the other fields agree.
        return id == ctdo.id && user_map_id == ctdo.user_map_id && Objects.equals(tag_name, ctdo.tag_name) && Objects.equals(tag_type, ctdo.tag_type) && Objects.equals(create_time, ctdo.create_time);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal tags always give equal hash
        // codes.
        return Objects.hash(id, user_map_id, tag_name, tag_type, create_time);
    }
}
