/*
 * Holds one page of data-package items with the total item count, the page count and the current
 * page index.
 */
package com.brilavio.lubantuoke.api;

import java.io.Serializable;
import java.util.List;

public class DataPackagePageResultDO implements Serializable {

    public long totalSize;
    public int totalpage;
    public int currentPageIndex;

    public List<DataPackageDO> list;


    /**
     * Uses boxed Integer fields, so a value absent from the source stays null rather than becoming
     * 0.
     */
    public static class DataPackageDO implements Serializable {

        public String create_time;
        public String data_desc;
        public String data_title;
        public String data_url;
        public Integer delete;
        public Integer download_count;
        public Integer id;
    }
}
