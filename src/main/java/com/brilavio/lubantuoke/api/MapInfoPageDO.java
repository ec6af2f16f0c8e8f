/*
 * Holds one page of place records with counters for count, page number and page size. Each
 * MapInfoDO keeps its phone numbers in tel separated by ';': setTel runs fixPhones to turn commas
 * into semicolons, and getTelHide and hasPhone then split on ';'. Writing the public tel field
 * directly skips that step, so commas can remain. Records compare and hash by id alone.
 */
package com.brilavio.lubantuoke.api;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class MapInfoPageDO implements Serializable{
    public int count;
    public int page;
    public int pageSize;
    /**
     * Entries compare by id, so contains, indexOf or remove on this list match any entry with an
     * equal id, including two entries whose ids are both null.
     */
    public List<MapInfoDO> list;

    public static class MapInfoDO implements Serializable{
        public String id; //id唯一标识符，不能为空
        public String name;//代表POI名称，如"北京大学"
        public String tel;//POI的联系电话
        public String type;//POI分类如汽车服务；汽车销售；商铺；美食等
        public String location;//POI的经纬度,包含经度信息(lon)和纬度信息(lat)的字符串，经度和纬度之间用","分隔，比如："116.470328, 39.989584"
        public String address;//POI地址信息
        public String adname;//POI所在区域名称,如:浦东区
        public String cityname;//	POI所在城市名称，如:上海市
        public String pname;//POI所在省份名，如:上海市
        public String urls;//POI的主页URL
        public String from;//这就是刚才需要的数据是 ：tx,bd等，

        /**
         * Mutable selection flag, left out of equals, hashCode and toString, so toggling it never
         * changes how a record matches.
         */
        public boolean isSelect;

        /**
         * replaceAll takes a regex, but ',' has no special meaning there, so each comma becomes
         * ';', e.g. "010-1234,13812345678" becomes "010-1234;13812345678". Null or empty tel is
         * left alone.
         */
        public void fixPhones(){
            if(!TextUtils.isEmpty(tel)){
                if(tel.contains(",")){
                    tel=tel.replaceAll(",",";");
                }
            }
        }

        public String getAddress() {
            return address;
        }

        public String getAdname() {
            return adname;
        }

        public String getCityname() {
            return cityname;
        }

        public String getFrom() {
            return from;
        }

        public String getId() {
            return id;
        }

        public String getLocation() {
            return location;
        }

        public String getName() {
            return name;
        }

        public String getPname() {
            return pname;
        }

        public String getTel() {
            return tel;
        }

        /**
         * Masks each ';'-separated part longer than 7 chars by replacing its chars at indexes 3 to
         * 6 with four '*', e.g. "13812345678" becomes "138****5678". Shorter parts are copied as
         * they are, and every part, the last included, is followed by ';', so "13812345678;110"
         * gives "138****5678;110;". Null or empty tel yields ten asterisks.
         */
        public String getTelHide() {
            if(TextUtils.isEmpty(tel)){
                return "**********";
            }
            try {
                StringBuilder stringBuilder = new StringBuilder();
                String[] phones = tel.split(";");
                for(String phone:phones){
                    // The length check keeps the end index 7 of Arrays.fill inside the array.
                    if(!TextUtils.isEmpty(phone) && phone.length() > 7){
                        char[] chars = phone.toCharArray();
                        Arrays.fill(chars, 3, 7, '*');
                        stringBuilder.append(new String(chars));
                        stringBuilder.append(";");
                    }else{
                        stringBuilder.append(phone);
                        stringBuilder.append(";");
                    }

                }
                return stringBuilder.toString();
            } catch (Exception e) {
                e.printStackTrace();
                return tel;
            }
        }

        public String getType() {
            return type;
        }

        public String getUrls() {
            return urls;
        }

        /**
         * Returns true as soon as one ';'-separated part starts with '1' and has exactly 11 chars;
         * the other chars are not checked. For "010-1234;13812345678" the second part matches;
         * "02112345678" alone does not, since it starts with '0'.
         */
        public boolean hasPhone(){
            boolean bRet=false;
            if(!TextUtils.isEmpty(tel)){
                String[] tels=tel.split(";");
                for(String t:tels){
                    if(!TextUtils.isEmpty(t) && t.startsWith("1") && t.length()==11){
                        bRet=true;
                        break;
                    }

                }

            }
            return bRet;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAdname(String adname) {
            this.adname = adname;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        /**
         * Unlike the other setters, this one normalizes the stored value through fixPhones right
         * away.
         */
        public void setTel(String tel) {
            this.tel = tel;
            fixPhones();
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrls(String urls) {
            this.urls = urls;
        }

        /**
         * Places are the same when their ids are.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof MapInfoDO && Objects.equals(id, ((MapInfoDO) o).id);
        }

        /**
         * Hashes only id, in step with equals; Objects.hashCode gives 0 for a null id.
         */
        @Override
        public int hashCode() {
            return Objects.hashCode(id);
        }

        @Override
        public String toString() {
            return "MapInfoDO{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", tel='" + tel + '\'' +
                    ", type='" + type + '\'' +
                    ", location='" + location + '\'' +
                    ", address='" + address + '\'' +
                    ", adname='" + adname + '\'' +
                    ", cityname='" + cityname + '\'' +
                    ", pname='" + pname + '\'' +
                    ", urls='" + urls + '\'' +
                    ", from='" + from + '\'' +
                    '}';
        }
    }
}
