/*
 * Serializable province entry: name, code, selection flag and a list of CityDO children.
 */
package com.brilavio.lubantuoke.api;

import java.io.Serializable;
import java.util.List;

public class ProvinceDO implements Serializable {
    public boolean isSelect;
    public List<CityDO> listCity;
    public String province,province_code;
}
