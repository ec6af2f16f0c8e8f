/*
 * Serializable record of one follow-up on a customer; the follow_type value sets which of the
 * content fields is relevant. Getters and setters mirror the public fields one to one. getDialType
 * is the only derived value: it turns the numeric dial_type into a text label using the DIAL_TYPE_
 * constants. The DIAL, VISIT, TAKE_SEE, WECHAT and SMS constants give the string values
 * follow_type may hold.
 */
package com.brilavio.lubantuoke.api;

import java.io.Serializable;

public class FollowRecordDO implements Serializable {

    public int id;
    public String create_time;
    /**
     * Links the record to a customer by the customer's int id; nothing here checks that the id
     * exists.
     */
    public int customer_id;
    public String sms_content;
    public String dial_record;
    public String follow_comment;
    public String visit_address;
    public String visit_photos;
    public String take_see_address;
    public String take_see_photos;
    public String wechat_screenshots;
    public String follow_type;
    public String follow_type_name;
    /**
     * Both dial fields are primitive ints, so a record that is not a call reads 0 for each.
     */
    public int dial_seconds;
    public int dial_type;
    public String follow_time;

    public String getCreate_time() {
        return create_time;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    /**
     * Maps codes 1 to 7 in order to DIAL_TYPE_1 to DIAL_TYPE_7; for example dial_type 2 returns
     * the outgoing-call label.
     */
    public String getDialType() {
        if (dial_type == 1) {
            return DIAL_TYPE_1;
        } else if (dial_type == 2) {
            return DIAL_TYPE_2;
        } else if (dial_type == 3) {
            return DIAL_TYPE_3;
        } else if (dial_type == 4) {
            return DIAL_TYPE_4;
        } else if (dial_type == 5) {
            return DIAL_TYPE_5;
        } else if (dial_type == 6) {
            return DIAL_TYPE_6;
        } else if (dial_type == 7) {
            return DIAL_TYPE_7;
        } else {
            // Any other code, including the default 0 or a negative value, gives an empty string
            // rather than null, so callers can show the result without a null check.
            return "";
        }
    }

    public String getDial_record() {
        return dial_record;
    }

    public int getDial_seconds() {
        return dial_seconds;
    }

    /**
     * Returns the raw code; use getDialType for its label.
     */
    public int getDial_type() {
        return dial_type;
    }

    public String getFollow_comment() {
        return follow_comment;
    }

    public String getFollow_time() {
        return follow_time;
    }

    public String getFollow_type() {
        return follow_type;
    }

    public String getFollow_type_name() {
        return follow_type_name;
    }

    public String getSms_content() {
        return sms_content;
    }

    public String getTake_see_address() {
        return take_see_address;
    }

    public String getTake_see_photos() {
        return take_see_photos;
    }

    public String getVisit_address() {
        return visit_address;
    }

    public String getVisit_photos() {
        return visit_photos;
    }

    public String getWechat_screenshots() {
        return wechat_screenshots;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public void setDial_record(String dial_record) {
        this.dial_record = dial_record;
    }

    public void setDial_seconds(int dial_seconds) {
        this.dial_seconds = dial_seconds;
    }

    public void setDial_type(int dial_type) {
        this.dial_type = dial_type;
    }

    public void setFollow_comment(String follow_comment) {
        this.follow_comment = follow_comment;
    }

    public void setFollow_time(String follow_time) {
        this.follow_time = follow_time;
    }

    public void setFollow_type(String follow_type) {
        this.follow_type = follow_type;
    }

    public void setFollow_type_name(String follow_type_name) {
        this.follow_type_name = follow_type_name;
    }

    public void setSms_content(String sms_content) {
        this.sms_content = sms_content;
    }

    public void setTake_see_address(String take_see_address) {
        this.take_see_address = take_see_address;
    }

    public void setTake_see_photos(String take_see_photos) {
        this.take_see_photos = take_see_photos;
    }

    public void setVisit_address(String visit_address) {
        this.visit_address = visit_address;
    }

    public void setVisit_photos(String visit_photos) {
        this.visit_photos = visit_photos;
    }

    public void setWechat_screenshots(String wechat_screenshots) {
        this.wechat_screenshots = wechat_screenshots;
    }

    /**
     * The constant values equal their names, and nothing in this class checks follow_type against
     * them.
     */
    public static final String DIAL = "DIAL";
    public static final String VISIT = "VISIT";
    public static final String TAKE_SEE = "TAKE_SEE";
    public static final String WECHAT = "WECHAT";
    public static final String SMS = "SMS";

    /**
     * The labels run as incoming, outgoing, missed or unanswered, voicemail, rejected, blocked,
     * and answered on another device.
     */
    public static final String DIAL_TYPE_1 = "呼入";
    public static final String DIAL_TYPE_2 = "呼出";
    public static final String DIAL_TYPE_3 = "错过、未接到的客户电话";
    public static final String DIAL_TYPE_4 = "语音信箱";
    public static final String DIAL_TYPE_5 = "拒接客户电话";
    public static final String DIAL_TYPE_6 = "被阻断";
    public static final String DIAL_TYPE_7 = "被其他设备接听";




}
