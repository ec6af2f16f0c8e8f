/*
 * Pairs a province name and int code with a list of ListCityDTO entries, each holding a city name
 * and an int code. The codes read 0 until they are set, and the list is null until setListCity is
 * called.
 */
package com.brilavio.lubantuoke.api;

import java.io.Serializable;
import java.util.List;

/**
 * 区号
 */
public class CityAndMobileDO implements Serializable {

    private String province;
    private int province_code;
    private List<ListCityDTO> listCity;

    public List<ListCityDTO> getListCity() {
        return listCity;
    }

    public String getProvince() {
        return province;
    }

    public int getProvince_code() {
        return province_code;
    }

    public void setListCity(List<ListCityDTO> listCity) {
        this.listCity = listCity;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvince_code(int province_code) {
        this.province_code = province_code;
    }

    /**
     * Static nested type, so entries can exist without an enclosing CityAndMobileDO instance.
     */
    public static class ListCityDTO {

        private String city;
        private int city_code;

        public String getCity() {
            return city;
        }

        public int getCity_code() {
            return city_code;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCity_code(int city_code) {
            this.city_code = city_code;
        }
    }
}
