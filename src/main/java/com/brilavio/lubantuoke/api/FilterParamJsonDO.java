package com.brilavio.lubantuoke.api;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class FilterParamJsonDO implements Serializable {

    public City city;
    public CompanyName company_name;
    public CompanyScope company_scope;
    public CompanyType company_type;
    public RegMoney reg_money;
    public RealMoney real_money;
    public OpenDateParent open_date;
    public Contact contact;
    public CopyRight brand;
    public CopyRight patent;
    public CopyRight icp;
    public CopyRight software_copyright;
    public CopyRight product_copyright;
    public Social app;
    public Social weibo;
    public Social wechat;
    public Social web;
    public License license;
    public Finance finance;
    public Insured insured;

    public CompanyKeyword company_keyword;
    public OpenStatus open_status;

    // 清空筛选条件（insured、company_keyword、open_status 保留）
    public void reset() {
        // Nulling drops the whole group object along with its inner list, so a later read of, say,
        // city is null rather than an empty City.
        city = null;
        company_name = null;
        company_scope = null;
        company_type = null;
        reg_money = null;
        real_money = null;
        open_date = null;

        contact = null;
        brand = null;
        patent = null;
        icp = null;
        software_copyright = null;
        product_copyright = null;

        // The four Social-typed groups are cleared as a block.
        app = null;
        weibo = null;
        wechat = null;
        web = null;

        // The last groups reset clears; insured, company_keyword and open_status are not touched
        // anywhere in the method.
        license = null;
        finance = null;
    }


    /**
     * The only nested type here besides the outer class that implements Serializable; each place
     * level is stored as a name plus a code.
     */
    public static class City implements Serializable {

        public String city;
        public String city_code;
        public String county;
        public String county_code;
        public String province;
        public String province_code;
    }

    public static class CompanyName {
        public List<String> list;
    }

    public static class CompanyKeyword {
        public List<String> list;
    }

    public static class CompanyScope {
        public List<String> list;
    }

    public static class CompanyType {
        public List<String> list;
    }

    /**
     * Holds one optional bound object per currency; either may be null, and toString prints null
     * for it.
     */
    public static class RegMoney {
        public RMB rmb;
        public Dollor dollor;

        @Override
        public String toString() {
            return "RegMoney{" +
                    "rmb=" + rmb +
                    ", dollor=" + dollor +
                    '}';
        }
    }

    public static class RMB {
        @JSONField
        public Integer end;
        @JSONField
        public Integer start;
        @JSONField
        public String value;
        public String desc;

        @Override
        public String toString() {
            return "RMB{" +
                    "value='" + value + '\'' +
                    ", start=" + start +
                    ", end=" + end +
                    '}';
        }
    }

    /**
     * Has the same fields and layout as RMB but is a separate type, so a value of one cannot be
     * assigned to the other.
     */
    public static class Dollor {
        @JSONField
        public Integer end;
        @JSONField
        public Integer start;
        @JSONField
        public String value;
        public String desc;

        @Override
        public String toString() {
            return "Dollor{" +
                    "value='" + value + '\'' +
                    ", start=" + start +
                    ", end=" + end +
                    '}';
        }
    }

    public static class RealMoney {
        public RMB rmb;
        public Dollor dollor;

        @Override
        public String toString() {
            return "RealMoney{" +
                    "rmb=" + rmb +
                    ", dollor=" + dollor +
                    '}';
        }
    }

    /**
     * Nests two OpenDate objects, each with its own start, end and value strings, so a date range
     * is four bound strings plus two values.
     */
    public static class OpenDateParent {
        public OpenDate start_date;
        public OpenDate end_date;
    }

    public static class OpenDate {
        public String end;
        public String start;
        public String value;
    }

    public static class Contact {
        public List<String> list;
    }

    /**
     * Same five fields as Social; condition, value and num are stored as plain strings and an
     * Integer, with no check that they fit together.
     */
    public static class CopyRight {
        public String condition;
        public String desc;
        public String name;
        public Integer num;
        public String value;
    }

    public static class Social  {
        public String condition;
        public String desc;
        public String name;
        public Integer num;
        public String value;
    }

    public static class License {
        public List<String> list;
    }

    public static class Finance {
        public List<String> list;
    }

    public static class Insured {
        public List<String> list;
    }

    public static class OpenStatus {
        public List<String> list;
    }

}
