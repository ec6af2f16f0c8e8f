/*
 * Pairs a province code with its name: getPickerViewText, from IPickerViewData, returns the name,
 * so the name is the text a picker gets for each item. Both fields are private and set through the
 * constructor or the setters.
 */
package com.brilavio.lubantuoke.api;

import lib.picker.model.IPickerViewData;

import java.io.Serializable;

public class ProvinceBean implements IPickerViewData, Serializable {
    private String province_code;
    private String province;

    public ProvinceBean(String province_code, String province) {
        this.province_code = province_code;
        this.province = province;
    }

    @Override
    public String getPickerViewText() {
        return province;
    }

    public String getProvince() {
        return province;
    }

    public String getProvince_code() {
        return province_code;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }
}
