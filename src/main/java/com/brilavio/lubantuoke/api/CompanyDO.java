/*
 * Holds the full set of company fields, nearly all as Strings stored unchanged, and builds display
 * strings from the two phone fields. setTelephone and setPlanephone call fixPhones, which turns
 * commas into ';' in both fields so that each reads as a ';'-separated list. getHidePhone runs
 * each field through its private mask helper and joins the results. getPhone and getRealPhone join
 * the raw values and differ only when both are empty. The fields are public, so code that writes
 * them directly skips the comma normalisation until fixPhones is called.
 */
package com.brilavio.lubantuoke.api;

import android.text.TextUtils;

import app.api.StringHelper;

import java.io.Serializable;
import java.util.Arrays;

public class CompanyDO implements Serializable {

    /**
     * All fields are public. Apart from the int id and province_code and the boolean isSelect they
     * are Strings, and no method here parses the dates, amounts or codes held in them.
     */
    public String administrative;
    public String annual_date;
    public String app;
    public String auction;
    public String brand;
    public String brand_project;
    public String change_record;
    public String company_name;
    public String company_name_old; //原名
    public String company_type;
    public String copyright_pledge;
    public String court_notice;
    public String court_open_notice;
    public String create_time;
    public String distrust_person;
    public String email;
    public String end_date;
    public String execute_person;
    public String finance;
    public String icp;
    /**
     * An int, so an id that was never set reads as 0, not null.
     */
    public int id;
    public String illegal;
    public String industry;
    public String investor;
    public String legal_person;
    public String license;
    public String license_no;
    public String limit_high_pay;
    public String moveable_pledge;
    public String open_status;
    public String open_time;
    public String operation_abnormal;
    public String org_no;
    public String patent;
    public String penalty;
    /**
     * Read by getPlanephoneHide, getPhone and getRealPhone; setPlanephone rewrites any commas in
     * it to ';'.
     */
    public String planephone;
    public String product_copyright;
    public String province;
    /**
     * Defaults to 0 when not set.
     */
    public int province_code;
    /**
     * Amount and unit are separate Strings, and nothing in this class combines them; the same
     * holds for reg_money and reg_money_unit.
     */
    public String real_money;
    public String real_money_unit;
    public String reg_address;
    public String reg_money;
    public String reg_money_unit;
    public String reg_org;
    public String scrope;
    public String set_case_info;
    public String socal_credit_code;
    public String software_copyright;
    public String start_date;
    public String stock_freeze;
    public String stock_pledge;
    public String tax_code;
    public String tax_illegal;
    /**
     * Split on ';' by getTelephoneHide. A value that still has commas is therefore masked as one
     * entry unless fixPhones has already run.
     */
    public String telephone;
    public String website;
    public String wechat;
    public String weibo;
    /**
     * Starts false, and is also reachable through isSelect() and setSelect.
     */
    public boolean isSelect;

    /**
     * Splits planephone on ';' and masks each entry of 6 or more characters by replacing indices 2
     * to 4 with '*', so "01012345" becomes "01***345;". Shorter entries are copied unchanged, and
     * every entry is followed by ';'. An empty field yields "", which getHidePhone treats as no
     * planephone.
     */
    private String getPlanephoneHide() {
        if( TextUtils.isEmpty(planephone)) return "";
        try{
            StringBuilder sb = new StringBuilder();
            // String.split drops trailing empty parts, so "a;" gives one entry. "a;;b" keeps an
            // empty middle entry, which is copied through as "" plus ';'.
            String[] arr = planephone.split(";");
            // The loop variable shadows the telephone field; the catch block returns the
            // planephone field.
            for (String telephone : arr) {
                if( TextUtils.isEmpty(telephone) || telephone.length()<6 ) {
                    sb.append(telephone);
                    sb.append(";");
                }
                else {
                    char[] ch = telephone.toCharArray();
                    // toIndex 5 is exclusive, so exactly three characters change, and the length
                    // check keeps them in range.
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
     * Same scheme for telephone with wider bounds: entries of 8 or more characters get indices 3
     * to 6 replaced, so "12345678901" becomes "123****8901;". Shorter entries pass through, and an
     * empty field yields "".
     */
    private String getTelephoneHide() {
        if( TextUtils.isEmpty(telephone)) return "";
        try{
            StringBuilder sb = new StringBuilder();
            String[] arr = telephone.split(";");
            // Inside the loop this name is one split entry, not the field that the catch block
            // returns.
            for (String telephone : arr) {
                if( TextUtils.isEmpty(telephone) || telephone.length()<8 ) {
                    sb.append(telephone);
                    sb.append(";");
                }
                else {
                    char[] ch = telephone.toCharArray();
                    // Four characters, indices 3 through 6, are overwritten, because toIndex 7 is
                    // exclusive.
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
     * Rewrites every comma in both phone fields to ';', so "a,b;c" becomes "a;b;c" and the mask
     * helpers split each number apart. Null or empty fields are left alone, and a second call
     * changes nothing.
     */
    public void fixPhones() {
        if( !TextUtils.isEmpty(telephone) && telephone.contains(",")) {
            // replaceAll takes a regex, but a lone comma has no special meaning there, so it
            // matches literally.
            telephone = telephone.replaceAll(",",";");
        }
        if( !TextUtils.isEmpty(planephone)  && planephone.contains(",")){
            planephone = planephone.replaceAll(",",";");
        }
    }

    /**
     * The getters return fields as stored, with null for Strings that were never set. Among them
     * only getHidePhone, getPhone and getRealPhone compute a value.
     */
    public String getAdministrative() {
        return administrative;
    }

    public String getAnnual_date() {
        return annual_date;
    }

    public String getApp() {
        return app;
    }

    public String getAuction() {
        return auction;
    }

    public String getBrand() {
        return brand;
    }

    public String getBrand_project() {
        return brand_project;
    }

    public String getChange_record() {
        return change_record;
    }

    public String getCompany_name() {
        return company_name;
    }

    /**
     * Returns company_name_old unchanged; nothing here keeps it in step with company_name.
     */
    public String getCompany_name_old() {
        return company_name_old;
    }

    public String getCompany_type() {
        return company_type;
    }

    public String getCopyright_pledge() {
        return copyright_pledge;
    }

    public String getCourt_notice() {
        return court_notice;
    }

    public String getCourt_open_notice() {
        return court_open_notice;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDistrust_person() {
        return distrust_person;
    }

    public String getEmail() {
        return email;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getExecute_person() {
        return execute_person;
    }

    public String getFinance() {
        return finance;
    }

    /**
     * Picks a branch by which masked strings are non-empty. If both are present, they are passed
     * with ';' to StringHelper.concatTriple; if one is present, it is returned alone; if neither
     * is, a run of asterisks is returned. For example, telephone "12345678901" with no planephone
     * returns "123****8901;".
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
            // Reached when both fields are empty, or when each holds only ';' separators and so
            // splits to no entries.
            ret = "***********";
        }
        return ret;
    }

    public String getIcp() {
        return icp;
    }

    public int getId() {
        return id;
    }

    public String getIllegal() {
        return illegal;
    }

    public String getIndustry() {
        return industry;
    }

    public String getInvestor() {
        return investor;
    }

    public String getLegal_person() {
        return legal_person;
    }

    public String getLicense() {
        return license;
    }

    public String getLicense_no() {
        return license_no;
    }

    public String getLimit_high_pay() {
        return limit_high_pay;
    }

    public String getMoveable_pledge() {
        return moveable_pledge;
    }

    public String getOpen_status() {
        return open_status;
    }

    public String getOpen_time() {
        return open_time;
    }

    public String getOperation_abnormal() {
        return operation_abnormal;
    }

    public String getOrg_no() {
        return org_no;
    }

    public String getPatent() {
        return patent;
    }

    public String getPenalty() {
        return penalty;
    }

    /**
     * Unmasked: joins telephone and planephone with ';' when both are non-empty, otherwise returns
     * the non-empty one. With neither set it returns a run of asterisks.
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

    public String getProduct_copyright() {
        return product_copyright;
    }

    public String getProvince() {
        return province;
    }

    public int getProvince_code() {
        return province_code;
    }

    /**
     * Same join as getPhone, but with both fields empty it returns "" rather than a placeholder,
     * so an empty result means no number is stored.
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

    public String getReal_money() {
        return real_money;
    }

    public String getReal_money_unit() {
        return real_money_unit;
    }

    public String getReg_address() {
        return reg_address;
    }

    public String getReg_money() {
        return reg_money;
    }

    public String getReg_money_unit() {
        return reg_money_unit;
    }

    public String getReg_org() {
        return reg_org;
    }

    public String getScrope() {
        return scrope;
    }

    public String getSet_case_info() {
        return set_case_info;
    }

    public String getSocal_credit_code() {
        return socal_credit_code;
    }

    public String getSoftware_copyright() {
        return software_copyright;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getStock_freeze() {
        return stock_freeze;
    }

    public String getStock_pledge() {
        return stock_pledge;
    }

    public String getTax_code() {
        return tax_code;
    }

    public String getTax_illegal() {
        return tax_illegal;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getWebsite() {
        return website;
    }

    public String getWechat() {
        return wechat;
    }

    public String getWeibo() {
        return weibo;
    }

    /**
     * Accessor for the public isSelect flag, which setSelect writes.
     */
    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Setters store the value as given without checks. Only setPlanephone and setTelephone do
     * more, by calling fixPhones.
     */
    public void setAdministrative(String administrative) {
        this.administrative = administrative;
    }

    public void setAnnual_date(String annual_date) {
        this.annual_date = annual_date;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setAuction(String auction) {
        this.auction = auction;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBrand_project(String brand_project) {
        this.brand_project = brand_project;
    }

    public void setChange_record(String change_record) {
        this.change_record = change_record;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setCompany_name_old(String company_name_old) {
        this.company_name_old = company_name_old;
    }

    public void setCompany_type(String company_type) {
        this.company_type = company_type;
    }

    public void setCopyright_pledge(String copyright_pledge) {
        this.copyright_pledge = copyright_pledge;
    }

    public void setCourt_notice(String court_notice) {
        this.court_notice = court_notice;
    }

    public void setCourt_open_notice(String court_open_notice) {
        this.court_open_notice = court_open_notice;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDistrust_person(String distrust_person) {
        this.distrust_person = distrust_person;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setExecute_person(String execute_person) {
        this.execute_person = execute_person;
    }

    public void setFinance(String finance) {
        this.finance = finance;
    }

    public void setIcp(String icp) {
        this.icp = icp;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIllegal(String illegal) {
        this.illegal = illegal;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setInvestor(String investor) {
        this.investor = investor;
    }

    public void setLegal_person(String legal_person) {
        this.legal_person = legal_person;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setLicense_no(String license_no) {
        this.license_no = license_no;
    }

    public void setLimit_high_pay(String limit_high_pay) {
        this.limit_high_pay = limit_high_pay;
    }

    public void setMoveable_pledge(String moveable_pledge) {
        this.moveable_pledge = moveable_pledge;
    }

    public void setOpen_status(String open_status) {
        this.open_status = open_status;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public void setOperation_abnormal(String operation_abnormal) {
        this.operation_abnormal = operation_abnormal;
    }

    public void setOrg_no(String org_no) {
        this.org_no = org_no;
    }

    public void setPatent(String patent) {
        this.patent = patent;
    }

    public void setPenalty(String penalty) {
        this.penalty = penalty;
    }

    /**
     * Assigns first, then fixPhones normalises commas in both phone fields, not just this one.
     */
    public void setPlanephone(String planephone) {
        this.planephone = planephone;
        fixPhones();
    }

    public void setProduct_copyright(String product_copyright) {
        this.product_copyright = product_copyright;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvince_code(int province_code) {
        this.province_code = province_code;
    }

    public void setReal_money(String real_money) {
        this.real_money = real_money;
    }

    public void setReal_money_unit(String real_money_unit) {
        this.real_money_unit = real_money_unit;
    }

    public void setReg_address(String reg_address) {
        this.reg_address = reg_address;
    }

    public void setReg_money(String reg_money) {
        this.reg_money = reg_money;
    }

    public void setReg_money_unit(String reg_money_unit) {
        this.reg_money_unit = reg_money_unit;
    }

    public void setReg_org(String reg_org) {
        this.reg_org = reg_org;
    }

    public void setScrope(String scrope) {
        this.scrope = scrope;
    }

    /**
     * Writes the public isSelect field that isSelect() reads.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSet_case_info(String set_case_info) {
        this.set_case_info = set_case_info;
    }

    public void setSocal_credit_code(String socal_credit_code) {
        this.socal_credit_code = socal_credit_code;
    }

    public void setSoftware_copyright(String software_copyright) {
        this.software_copyright = software_copyright;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public void setStock_freeze(String stock_freeze) {
        this.stock_freeze = stock_freeze;
    }

    public void setStock_pledge(String stock_pledge) {
        this.stock_pledge = stock_pledge;
    }

    public void setTax_code(String tax_code) {
        this.tax_code = tax_code;
    }

    public void setTax_illegal(String tax_illegal) {
        this.tax_illegal = tax_illegal;
    }

    /**
     * As in setPlanephone, the assignment comes before fixPhones so that the new value is the one
     * normalised.
     */
    public void setTelephone(String telephone) {
        this.telephone = telephone;
        fixPhones();
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }
}
