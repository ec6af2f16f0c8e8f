/*
 * Plain serializable record for one customer: contact details, a del flag, a creation time string,
 * an id, a user_map_id, and two lists of CustomerTagDO. Every field is public, so callers may read
 * and write fields directly or go through the matching getters and setters, and both paths reach
 * the same storage. No method checks or changes a value.
 */
package com.brilavio.lubantuoke.api;

import java.io.Serializable;
import java.util.List;

public class CustomerDO implements Serializable {

    public int user_map_id;
    public String name;
    public String company;
    public String phone;
    public String email;
    public String address;
    public int del;
    public String create_time;
    public int id;
    public List<CustomerTagDO> tag_list;
    public List<CustomerTagDO> defaut_tag_list;

    public String getAddress() {
        return address;
    }

    public String getCompany() {
        return company;
    }

    public String getCreate_time() {
        return create_time;
    }

    public List<CustomerTagDO> getDefaut_tag_list() {
        return defaut_tag_list;
    }

    public int getDel() {
        return del;
    }

    public String getEmail() {
        return email;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public List<CustomerTagDO> getTag_list() {
        return tag_list;
    }

    /**
     * The bean name here is UserMapId, unlike the snake_case names of the other accessors, so
     * tools that infer property names from accessors will see userMapId rather than user_map_id.
     */
    public int getUserMapId() {
        return user_map_id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDefaut_tag_list(List<CustomerTagDO> defaut_tag_list) {
        this.defaut_tag_list = defaut_tag_list;
    }

    public void setDel(int del) {
        this.del = del;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTag_list(List<CustomerTagDO> tag_list) {
        this.tag_list = tag_list;
    }

    public void setUserMapId(int user_map_id) {
        this.user_map_id = user_map_id;
    }

    @Override
    public String toString() {
        // Leaves out id, tag_list, defaut_tag_list and isSelect, so log lines built from this
        // string will not show the record's key or its tags.
        return "CustomerDO{" +
                "user_map_id=" + user_map_id +
                ", name='" + name + '\'' +
                ", company='" + company + '\'' +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                ", address='" + address + '\'' +
                ", del=" + del +
                ", create_time='" + create_time + '\'' +
                '}';
    }

    /**
     * Public flag with no getter or setter, declared after the methods; code reads and writes it
     * directly, and it takes no part in toString.
     */
    public boolean isSelect;
}
