/*
 * Models one day of a check-in calendar: display date, week day, reward gold, a Status, and
 * exactDate as yyyy-MM-dd. exactDate drives equality, ordering and the today and future checks.
 * getTimeStamp parses it to midnight epoch milliseconds in the default time zone, and compareTo
 * and isAboveToday build on that value.
 */
package com.privevia.user.sign;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SignEntity implements Serializable, Comparable<SignEntity> {
    public String date;
    public Status status;//状态
    public int gold;//签到奖励金币数
    public String weekDay;//周几
    public String exactDate;//精确到天，yyyy-MM-dd

    /**
     * Each status carries the label that the adapter shows as the row title.
     */
    public enum Status implements Serializable {//状态
        SIGNED("已签到"),
        RESIGN("可补签"),
        UNSIGN("未签到");

        public String label;

        Status(String label) {
            this.label = label;
        }

        public String getValue() {
            return label;
        }
    }

    /**
     * Two entries are equal when their exactDate strings match; every other field is ignored.
     */
    @Override
    public boolean equals(Object obj) {
        return ((SignEntity) obj).exactDate.equals(exactDate);
    }

    /**
     * Returns 0 when exactDate does not parse, so such an entry orders as the epoch.
     */
    public Long getTimeStamp() {
        Date date2 = null;
        SimpleDateFormat sb =new SimpleDateFormat("yyyy-MM-dd");
        try {
            date2 = (Date) sb.parse(exactDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long longDate =0;
        if(date2 != null){
            longDate=date2.getTime();
        }
        return longDate;
    }

    /**
     * Today's midnight has already passed, so today yields false and only later days yield true.
     */
    public boolean isAboveToday(){
        return getTimeStamp()>System.currentTimeMillis();
    }

    public boolean isToday(){
        Date date2 = new Date();
        SimpleDateFormat sb =new SimpleDateFormat("yyyy-MM-dd");
        String currentDate=sb.format(date2);
        if(exactDate.equals(currentDate)){
            return true;
        }
        return false;
    }

    @Override
    public int compareTo(SignEntity o) {
        return getTimeStamp().compareTo(o.getTimeStamp());
    }
}
