/*
 * Serializable licence option with an id and a name, plus a public isSelect flag that defaults to
 * false.
 */
package com.brilavio.lubantuoke.api;

import java.io.Serializable;

public class LicenseDO implements Serializable {

    public String create_time;
    public int id;
    public String name;

    public boolean isSelect;
}
