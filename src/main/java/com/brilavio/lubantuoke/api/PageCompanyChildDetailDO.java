/*
 * A generic page wrapper plus one nested record class per kind of company data; a request chooses
 * T, for example PageCompanyChildDetailDO<Patent>. Every record field is a public String, dates
 * and amounts included, so screens receive the server's text as is and do any formatting
 * themselves. Only Auction, MoveablePledge and Patent override toString, printing themselves as
 * JSON through fastjson.
 */
package com.brilavio.lubantuoke.api;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a company's records of one kind (patents, brands, court notices ...). totalSize is
 * the number of records the company has of that kind, list the records of the requested page.
 * Each record type is Serializable, because the list screens hand a whole record to its detail
 * screen as an Intent extra.
 */
public class PageCompanyChildDetailDO<T> implements Serializable {

    /**
     * Counts records across all pages, so it is larger than list.size() whenever the company has
     * more records than one page returns.
     */
    public long totalSize;
    /**
     * No default is assigned, so it stays null until something fills it.
     */
    public List<T> list;

    /**
     * App record. Like most nested types here it has no toString, so logging one prints only its
     * class name and hash.
     */
    public static class APP implements Serializable {
        public String app_name;
        public String app_type;
        public String logo;
        public String logo_brief;
    }

    public static class Auction implements Serializable {
        public String auction_date;
        public String basis;
        public String certificate;
        public String court;
        public String document;
        public String estprice;
        public String is_owner;
        public String remark;
        public String result;
        public String right_limit;
        public String startprice;
        public String title;

        @Override
        public String toString() {
            // fastjson writes the public fields by name and by default leaves out null ones, so a
            // record with no court shows no court key.
            return JSON.toJSONString(this);
        }
    }

    /**
     * Trademark record. Its dates stay strings, so comparing apply_date values compares text, not
     * time.
     */
    public static class Brand implements Serializable {
        public String apply_addr_en;
        public String apply_addr_zh;
        public String apply_date;
        public String apply_name_en;
        public String apply_name_zh;
        public String first_date;
        public String first_pub_date;
        public String first_pub_no;
        public String global_reg_date;
        public String global_type;
        public String hqzdrq_date;
        public String is_shared;
        public String logo_flow;
        public String logo_name;
        public String logo_url;
        public String proxy_reg;
        public String reg_no;
        public String reg_pub_no;
        public String service;
        public String time_limit;
    }

    /**
     * The status field is the server's text, not an enum, so any check against it is a string
     * comparison.
     */
    public static class CopyrightPledge implements Serializable {
        public String license_no;
        public String name;
        public String pawnee;
        public String pledger;
        public String publish_date;
        public String status;
        public String time_limit;
        public String type;
    }

    /**
     * Every field is free text, including date, which is not parsed.
     */
    public static class CourtNotice implements Serializable {
        public String cause;
        public String content;
        public String court;
        public String date;
        public String people;
        public String type;
    }

    /**
     * defendantlist and plaintifflist are single Strings, not lists, so splitting them into names
     * is left to the reader.
     */
    public static class CourtOpenNotice implements Serializable {
        public String case_no;
        public String case_reason;
        public String content;
        public String court;
        public String defendantlist;
        public String department;
        public String judge;
        public String judge_type;
        public String open_date;
        public String plaintifflist;
        public String region;
        public String tribunal;
    }

    /**
     * Keeps separate implement_ and verdict_ case numbers, court and date fields; all of them are
     * plain strings.
     */
    public static class DistrustPerson implements Serializable {
        public String company_name;
        public String implement_case_number;
        public String implement_court_name;
        public String implement_duty;
        public String perform_detail;
        public String perform_status;
        public String publish_date;
        public String verdict_case_number;
        public String verdict_date;
    }

    /**
     * exe_status and set_date are kept exactly as the server sent them.
     */
    public static class ExecutePerson implements Serializable {
        public String case_no;
        public String company_name;
        public String court;
        public String exe_status;
        public String exed_name;
        public String set_date;
        public String subject_matter;
    }

    /**
     * finance_amount is text, so any unit or wording stays as the server wrote it.
     */
    public static class Finance implements Serializable {
        public String finance_amount;
        public String finance_date;
        public String finance_investor;
        public String finance_round;
    }

    /**
     * Four strings per registered site; the record has no nesting.
     */
    public static class ICP implements Serializable {
        public String domain;
        public String home_site;
        public String icp_no;
        public String site_name;
    }

    /**
     * Carries the same six enter/leave fields as OperationAbnormal, but as a separate type, so a
     * change to one is not reflected in the other.
     */
    public static class Illegal implements Serializable {
        public String enter_date;
        public String enter_org;
        public String enter_reason;
        public String leave_date;
        public String leave_org;
        public String leave_reason;
    }

    /**
     * The validity range is two strings, validity_from and validity_to, compared only as text.
     */
    public static class License implements Serializable {
        public String issue_authority;
        public String license_content;
        public String license_name;
        public String license_number;
        public String validity_from;
        public String validity_to;
    }

    /**
     * Mixes case data and party names in one flat record of ten strings.
     */
    public static class LimitHighPay implements Serializable {
        public String about_company;
        public String apply_exe;
        public String case_no;
        public String company_name;
        public String content;
        public String exe_court;
        public String limit_name;
        public String publish_date;
        public String reason;
        public String set_date;
    }

    /**
     * toString prints the whole pledge as JSON, amount included as text.
     */
    public static class MoveablePledge implements Serializable {
        public String amount;
        public String be_vouch_info;
        public String license_no;
        public String login_date;
        public String login_org;
        public String mortgage_person;
        public String status;
        public String thing_info;

        @Override
        public String toString() {
            return JSON.toJSONString(this);
        }
    }

    /**
     * Same shape as Illegal; the two types share no base class.
     */
    public static class OperationAbnormal implements Serializable {
        public String enter_date;
        public String enter_org;
        public String enter_reason;
        public String leave_date;
        public String leave_org;
        public String leave_reason;
    }

    /**
     * The longest record type; toString includes summary, so one logged patent can produce a long
     * line.
     */
    public static class Patent implements Serializable {
        public String apply_date;
        public String apply_no;
        public String apply_person;
        public String creater;
        public String law_status;
        public String main_no;
        public String patent_name;
        public String patent_no;
        public String patent_type;
        public String proxy_person;
        public String proxy_reg;
        public String public_date;
        public String summary;
        public String summary_imge;

        @Override
        public String toString() {
            return JSON.toJSONString(this);
        }
    }

    /**
     * Nine penalties_ fields, all kept as the server's text.
     */
    public static class Penalty implements Serializable {
        public String penalties_date;
        public String penalties_no;
        public String penalties_open_date;
        public String penalties_org;
        public String penalties_reason;
        public String penalties_result;
        public String penalties_status;
        public String penalties_type;
        public String penalties_with;
    }

    /**
     * The three dates, finsh_date, first_date and reg_date, are kept as unparsed strings.
     */
    public static class ProductCopyright implements Serializable {
        public String company_name;
        public String finsh_date;
        public String first_date;
        public String reg_date;
        public String reg_no;
        public String work_name;
        public String work_type;
    }

    /**
     * Parties, judges and dates of one case, flattened into thirteen strings.
     */
    public static class SetCaseInfo implements Serializable {
        public String appellee;
        public String case_no;
        public String case_status;
        public String court_name;
        public String defendant;
        public String end_date;
        public String first_trial;
        public String help_judge;
        public String judge;
        public String open_court_date;
        public String party;
        public String plaintiff;
        public String set_date;
    }

    /**
     * Fetched by searchSoftwareList / searchSoftwareDetail; no screen reads its fields.
     */
    public static class SoftwareCopyright implements Serializable {
    }

    /**
     * equity_amount is text, not a number.
     */
    public static class StockFreeze implements Serializable {
        public String court;
        public String equity_amount;
        public String executed_person;
        public String freeze_date;
        public String notice_no;
        public String status;
    }

    /**
     * Five strings; status is kept as the server's text.
     */
    public static class StockPledge implements Serializable {
        public String equality_pawnee;
        public String pledge_name;
        public String reg_date;
        public String reg_no;
        public String status;
    }

    /**
     * Seven strings; none of them is parsed here.
     */
    public static class TaxIllegal implements Serializable {
        public String case_type;
        public String error_real;
        public String law_person;
        public String middle_person;
        public String money_manager;
        public String report_date;
        public String with_basis;
    }

    /**
     * Field names are used exactly as they stand.
     */
    public static class Wechat implements Serializable {
        public String wechat_id;
        public String wechat_intruduction;
        public String wechat_logo;
        public String wechat_name;
    }

    /**
     * weibo_link is kept as the server's string and is not checked.
     */
    public static class Weibo implements Serializable {
        public String brief;
        public String logo;
        public String nickname;
        public String weibo_link;
    }
}
