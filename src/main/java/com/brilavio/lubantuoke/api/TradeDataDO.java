/*
 * Holds one trade record with name, person, address, source and two phone strings, phone and
 * phoneCopy, plus a selection flag. Unlike most neighbors it is not Serializable. setPhone stores
 * phone and then runs fixPhones, which turns commas into ';' in both phone and phoneCopy;
 * setPhoneCopy does not normalize, so a phoneCopy set after phone keeps its commas until fixPhones
 * runs again.
 */
package com.brilavio.lubantuoke.api;

import android.text.TextUtils;

import java.util.Arrays;

public class TradeDataDO {
    public int id;
    public String name;
    public String phone;
    public String phoneCopy;
    public String person;
    public String address;
    public String from;

    public boolean isSelect=false;

    public void fixPhones(){
        if(!TextUtils.isEmpty(phone)){
            if(phone.contains(",")){
                phone=phone.replaceAll(",",";");
            }

        }

        if (!TextUtils.isEmpty(phoneCopy)) {
            if (phoneCopy.contains(",")) {
                phoneCopy = phoneCopy.replaceAll(",", ";");
            }
        }
    }

    public String getAddress() {
        return address;
    }

    public String getFrom() {
        return from;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPerson() {
        return person;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneCopy() {
        return phoneCopy;
    }

    /**
     * Masks phone part by part on ';': each part longer than 7 chars gets indexes 3 to 6 replaced
     * by '*', shorter parts are kept, and each part ends with ';', so "13812345678,110" stored
     * through setPhone gives "138****5678;110;". Only phone is masked; phoneCopy is not read. Null
     * or empty phone gives ten asterisks.
     */
    public String getPhoneHide() {
        if(TextUtils.isEmpty(phone)){
            return "**********";
        }
        try {
            StringBuilder stringBuilder = new StringBuilder();
            String[] phones = phone.split(";");
            for (String p : phones) {
                if (!TextUtils.isEmpty(p) && p.length() > 7) {
                    char[] chars = p.toCharArray();
                    Arrays.fill(chars, 3, 7, '*');
                    stringBuilder.append(new String(chars));
                    stringBuilder.append(";");
                } else {
                    stringBuilder.append(p);
                    stringBuilder.append(";");
                }
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return phone;
        }
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        fixPhones();
    }

    public void setPhoneCopy(String phoneCopy) {
        this.phoneCopy = phoneCopy;
    }
}
