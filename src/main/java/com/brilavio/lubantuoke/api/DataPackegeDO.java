/*
 * Page of data-package items built from private fields behind getters and setters; it carries the
 * same item fields as DataPackagePageResultDO.DataPackageDO. Here the numeric fields are primitive
 * ints, so absent values read as 0, and totalSize is an int where the other page wrappers here use
 * long. The outer class does not implement Serializable, while its nested ListDTO does, so only
 * the items, not this wrapper, are eligible for Java serialization.
 */
package com.brilavio.lubantuoke.api;

import java.io.Serializable;
import java.util.List;

public class DataPackegeDO {

    /**
     * The page index, the total count and the page count are held separately; no code here derives
     * one from another or checks them against the list length.
     */
    private int currentPageIndex;
    private int totalSize;
    private int totalpage;
    /**
     * Stays null until setList is called; getList returns the same reference, so changes made
     * through it reach this object.
     */
    private List<ListDTO> list;

    public int getCurrentPageIndex() {
        return currentPageIndex;
    }

    public List<ListDTO> getList() {
        return list;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public int getTotalpage() {
        return totalpage;
    }

    public void setCurrentPageIndex(int currentPageIndex) {
        this.currentPageIndex = currentPageIndex;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public void setTotalpage(int totalpage) {
        this.totalpage = totalpage;
    }

    /**
     * Serializable item record; since delete and download_count are primitive ints, a missing
     * value cannot be told apart from a real 0.
     */
    public static class ListDTO implements Serializable {

        private String create_time;
        private String data_desc;
        private String data_title;
        private String data_url;
        private int delete;
        private int download_count;
        private int id;

        public String getCreate_time() {
            return create_time;
        }

        public String getData_desc() {
            return data_desc;
        }

        public String getData_title() {
            return data_title;
        }

        public String getData_url() {
            return data_url;
        }

        /**
         * Returns the int field named delete; it is an ordinary identifier in Java, not a keyword.
         */
        public int getDelete() {
            return delete;
        }

        public int getDownload_count() {
            return download_count;
        }

        public int getId() {
            return id;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setData_desc(String data_desc) {
            this.data_desc = data_desc;
        }

        public void setData_title(String data_title) {
            this.data_title = data_title;
        }

        public void setData_url(String data_url) {
            this.data_url = data_url;
        }

        public void setDelete(int delete) {
            this.delete = delete;
        }

        public void setDownload_count(int download_count) {
            this.download_count = download_count;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
