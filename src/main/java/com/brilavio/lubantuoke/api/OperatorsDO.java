/*
 * Holds a name and a telephone string with a checked flag. setTelephone turns commas into ';'
 * through fixPhones, and getTelephoneHide returns the telephone with four chars replaced by '*'.
 */
package com.brilavio.lubantuoke.api;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Arrays;

public class OperatorsDO implements Serializable {

    public String name;
    public String telephone;
    public boolean isChecked = false;

    public void fixPhones(){
        if(!TextUtils.isEmpty(telephone)){
            if(telephone.contains(",")){
                telephone=telephone.replaceAll(",",";");
            }
        }
    }

    public String getName() {
        return name;
    }

    public String getTelephone() {
        return telephone;
    }

    /**
     * Masks the whole string, not each ';'-separated part: chars 3 to 6 become '*', so
     * "13812345678" gives "138****5678". A value shorter than 7 chars makes Arrays.fill throw, and
     * the catch returns it unchanged; null or empty gives ten asterisks.
     */
    public String getTelephoneHide() {
        if(TextUtils.isEmpty(telephone)){
            return "**********";
        }
        try {
            char[] chars = telephone.toCharArray();
            Arrays.fill(chars, 3, 7, '*');
            return new String(chars);
        } catch (Exception e) {
            e.printStackTrace();
            return telephone;
        }
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
        fixPhones();
    }
}
