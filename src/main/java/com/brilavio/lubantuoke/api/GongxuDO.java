/*
 * Serializable entry with a title, a description, an image, a phone and a type string, plus its id
 * and creation time.
 */
package com.brilavio.lubantuoke.api;

import java.io.Serializable;

public class GongxuDO implements Serializable {

    public String create_time;
    public String desc;
    public int id;
    public String image;
    public String phone;
    public String title;
    public String type;
}
