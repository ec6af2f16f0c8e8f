/*
 * Serializable listing record with a name, an address, place names, location and phone data. tel
 * may hold several numbers separated by ';'. setTel normalises ',' separators to ';' through
 * fixPhones, so hasPhone and getTelHide, which split on ';', see each number. Public fields
 * written directly skip that step. getTelHide masks digits for display, and isSelect is a flag
 * with its own accessors.
 */
package com.brilavio.lubantuoke.api;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Arrays;

public class GaodeDO implements Serializable {
    public String id;
    public String name;
    public String address;
    public String poiid;
    public String type;
    public String tel;  //电话号码，多个用半角 ";" 分隔
    public String urls; // 网址
    public String cityname;
    public String adname;
    public String pname;
    public String status;// 营业状态
    public String location;

    /**
     * TextUtils.isEmpty treats null and "" alike, so both leave tel unchanged; for example
     * "123,456" becomes "123;456".
     */
    public void fixPhones() {
        if (!TextUtils.isEmpty(tel)) {
            if (tel.contains(",")) {
                tel = tel.replaceAll(",", ";");
            }
        }
    }

    // 是否含有以 1 开头的 11 位手机号
    public boolean hasPhone() {
        // A number counts when it starts with "1" and is exactly 11 characters long; for example
        // "13800000000;0571-1234" returns true, and "0571-1234" alone returns false.
        boolean hasPhone = false;
        if (!TextUtils.isEmpty(tel)) {
            // Splits only on ';', so numbers still joined by ',' (tel set directly, bypassing
            // setTel) are checked as one long string.
            String[] phones = tel.split(";");
            for (String phone : phones) {
                // Only the first character and the length are checked, not whether every character
                // is a digit.
                if (!TextUtils.isEmpty(phone) && phone.startsWith("1") && phone.length() == 11) {
                    hasPhone = true;
                }
            }
        }
        return hasPhone;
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

    public String getPoiid() {
        return poiid;
    }

    public String getStatus() {
        return status;
    }

    public String getTel() {
        return tel;
    }

    public String getTelHide() {
        // A null or empty tel gives a fixed string of ten asterisks instead of an empty result.
        if(TextUtils.isEmpty(tel)) {
            return "**********";
        }

        try {
            StringBuilder telHideBuilder = new StringBuilder();
            String[] phones = tel.split(";");
            for (String phone : phones) {
                // Entries of 7 characters or fewer are copied unchanged, since they are too short
                // to mask positions 3 to 6 and keep a tail.
                if(TextUtils.isEmpty(phone) || phone.length() <= 7) {
                    telHideBuilder.append(phone).append(";");
                    continue;
                }

                char[] phoneChars = phone.toCharArray();
                // Replaces indexes 3 to 6; for example "13812345678" becomes "138****5678", and an
                // 8-character "12345678" becomes "123****8".
                Arrays.fill(phoneChars, 3, 7, '*');

                // Every entry, the last one too, is followed by ';', so "13812345678" yields
                // "138****5678;".
                telHideBuilder.append(new String(phoneChars)).append(";");
            }
            return telHideBuilder.toString();
        }catch (Exception e) {
            e.printStackTrace();
        }
        return tel;
    }

    public String getType() {
        return type;
    }

    public String getUrls() {
        return urls;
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

    public void setPoiid(String poiid) {
        this.poiid = poiid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTel(String tel) {
        this.tel = tel;
        // The raw value is stored first and then normalised, so getTel returns the version with
        // ';' separators.
        fixPhones();
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

    /**
     * Declared as a public field and also exposed through isSelect and setSelect, which read and
     * write the same value.
     */
    public boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
