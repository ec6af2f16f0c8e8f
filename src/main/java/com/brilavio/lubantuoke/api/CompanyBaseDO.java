/*
 * Holds a company's contact and identity fields and builds display strings from its two phone
 * fields. setTelephone and setPlanephone call fixPhones, which turns commas into ';' so that each
 * field reads as a ';'-separated list. getHidePhone joins the outputs of two private masking
 * helpers. getPhone and getRealPhone join the raw values and differ only when both are empty.
 */
package com.brilavio.lubantuoke.api;

import android.text.TextUtils;

import app.api.StringHelper;

import java.io.Serializable;
import java.util.Arrays;

public class CompanyBaseDO implements Serializable {

    public String email;
    public String planephone;
    public int province_code;
    public int province_id;
    public String company_name;
    public String website;
    public String legal_person;
    public int id;
    public String telephone;
    public String update_time;
    /**
     * Starts false, and is also read and written through isSelect() and setSelect.
     */
    public boolean isSelect;

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Masks each ';'-separated entry of 6 or more characters at indices 2 to 4, so "01012345"
     * becomes "01***345;". Shorter entries are copied as they are, and every entry gets a trailing
     * ';'. An empty field returns asterisks rather than "".
     */
    private String getPlanephoneHide() {
        if( TextUtils.isEmpty(planephone)) return "******";
        try{
            StringBuilder sb = new StringBuilder();
            String[] arr = planephone.split(";");
            // The loop variable shadows the telephone field. The catch block returns the
            // planephone field unmasked after printing the stack trace.
            for (String telephone : arr) {
                if( TextUtils.isEmpty(telephone) || telephone.length()<6 ) {
                    sb.append(telephone);
                    sb.append(";");
                }
                else {
                    char[] ch = telephone.toCharArray();
                    // toIndex 5 is exclusive, so three characters change, and the length check
                    // keeps them in range.
                    Arrays.fill(ch, 2, 5, '*');
                    String newTel = new String(ch);
                    sb.append(newTel);
                    sb.append(";");
                }
            }
            return sb.toString();
        }catch(Exception e){
            e.printStackTrace();
            return planephone;
        }
    }

    /**
     * Same scheme with wider bounds: entries of 8 or more characters get indices 3 to 6 masked, so
     * "12345678901" becomes "123****8901;". An empty field returns asterisks.
     */
    private String getTelephoneHide() {
        if( TextUtils.isEmpty(telephone)) return "**********";
        try{
            StringBuilder sb = new StringBuilder();
            String[] arr = telephone.split(";");
            for (String telephone : arr) {
                if( TextUtils.isEmpty(telephone) || telephone.length()<8 ) {
                    sb.append(telephone);
                    sb.append(";");
                }
                else {
                    char[] ch = telephone.toCharArray();
                    Arrays.fill(ch, 3, 7, '*');
                    String newTel = new String(ch);
                    sb.append(newTel);
                    sb.append(";");
                }
            }
            return sb.toString();
        }catch(Exception e){
            e.printStackTrace();
            return telephone;
        }
    }

    /**
     * Turns every comma in both phone fields into ';', so "a,b" becomes "a;b" and the helpers
     * split it into two entries. Null or empty fields are skipped.
     */
    public void fixPhones() {
        if( !TextUtils.isEmpty(telephone) && telephone.contains(",")) {
            telephone = telephone.replaceAll(",",";");
        }
        if( !TextUtils.isEmpty(planephone)  && planephone.contains(",")){
            planephone = planephone.replaceAll(",",";");
        }
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Both helpers return asterisks for an empty field, so the first branch is taken unless a
     * field holds only ';' and splits to no entries. That branch passes both parts and ';' to
     * StringHelper.concatTriple.
     */
    public String getHidePhone() {
        String ret = "";
        String mergedTelephone = getTelephoneHide();
        String mergedPlanephone = getPlanephoneHide();

        if (!TextUtils.isEmpty(mergedTelephone) && !TextUtils.isEmpty(mergedPlanephone)) {
            ret = StringHelper.concatTriple(mergedTelephone,";",mergedPlanephone);
        }
        else if (!TextUtils.isEmpty(mergedTelephone) && TextUtils.isEmpty(mergedPlanephone)) {
            ret = mergedTelephone;
        }
        else if (TextUtils.isEmpty(mergedTelephone) && !TextUtils.isEmpty(mergedPlanephone)) {
            ret = mergedPlanephone;
        }
        else {
            ret = "***********";
        }
        return ret;
    }

    public int getId() {
        return id;
    }

    public String getLegal_person() {
        return legal_person;
    }

    /**
     * Unmasked join of telephone then planephone with ';', or whichever one is non-empty;
     * asterisks when both are empty.
     */
    public String getPhone() {
        String ret = "";
        if (!TextUtils.isEmpty(telephone) && !TextUtils.isEmpty(planephone)) {
            ret = telephone + ";" + planephone;
        }
        else if (!TextUtils.isEmpty(telephone) && TextUtils.isEmpty(planephone)) {
            ret = telephone;
        }
        else if (TextUtils.isEmpty(telephone) && !TextUtils.isEmpty(planephone)) {
            ret = planephone;
        }
        else {
            ret = "***********";
        }
        return ret;
    }

    public String getPlanephone() {
        return planephone;
    }

    public int getProvince_code() {
        return province_code;
    }

    public int getProvince_id() {
        return province_id;
    }

    /**
     * Like getPhone, but returns "" when both fields are empty.
     */
    public String getRealPhone() {
        String ret = "";
        if (!TextUtils.isEmpty(telephone) && !TextUtils.isEmpty(planephone)) {
            ret = telephone + ";" + planephone;
        }
        else if (!TextUtils.isEmpty(telephone) && TextUtils.isEmpty(planephone)) {
            ret = telephone;
        }
        else if (TextUtils.isEmpty(telephone) && !TextUtils.isEmpty(planephone)) {
            ret = planephone;
        }
        return ret;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getWebsite() {
        return website;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLegal_person(String legal_person) {
        this.legal_person = legal_person;
    }

    /**
     * fixPhones runs after the assignment and normalises both phone fields. Writing the public
     * field directly skips it.
     */
    public void setPlanephone(String planephone) {
        this.planephone = planephone;
        fixPhones();
    }

    public void setProvince_code(int province_code) {
        this.province_code = province_code;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
        fixPhones();
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setWebsite(String website) {
        this.website = website;
    }
}
