/*
 * Serializable record for one export entry: file URL, creator details, platform, export count, and
 * a primitive complete flag that reads 0 until set.
 */
package com.brilavio.lubantuoke.api;

import java.io.Serializable;

public class ExportExcelDO implements Serializable {

    public String create_time;
    public String describe;
    public String file_url;
    public Integer id;
    public String platform;
    public Integer user_id;
    public String user_phone;
    public int complete;
    public Integer export_num;
}
