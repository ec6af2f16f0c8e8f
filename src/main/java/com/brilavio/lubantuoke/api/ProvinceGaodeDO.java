/*
 * Builds a three-level region tree: a province with adcode and name holds City entries, and each
 * City holds County entries, every level with its own isSelect flag. The flags are separate
 * fields; nothing here keeps a parent's flag in step with its children. County repeats cityCode
 * and cityName on itself, and only County overrides toString, with its flag included.
 */
package com.brilavio.lubantuoke.api;

import java.io.Serializable;
import java.util.List;

public class ProvinceGaodeDO implements Serializable {

    public String adcode;
    public String name;
    public boolean isSelect;
    public List<City> list;

    public static class City implements Serializable{
        public String adcode;
        public String name;
        public String cityCode;
        public boolean isSelect;
        public List<County> list;
    }

    public static class County implements Serializable{
        public String name;
        public String cityCode;
        public String cityName;
        public String adcode;
        public boolean isSelect;

        @Override
        public String toString() {
            return "County{" +
                    "name='" + name + '\'' +
                    ", cityCode='" + cityCode + '\'' +
                    ", cityName='" + cityName + '\'' +
                    ", adcode='" + adcode + '\'' +
                    ", isSelect=" + isSelect +
                    '}';
        }
    }

}
