/*
 * Serializable option row: int id, unit, value and desc strings, and a selection flag; value stays
 * a string.
 */
package com.brilavio.lubantuoke.api;

import java.io.Serializable;

public class RealMoneyDO implements Serializable {
    public int id;
    public String unit;
    public String value;
    public String desc;
    public boolean isSelect;

}
