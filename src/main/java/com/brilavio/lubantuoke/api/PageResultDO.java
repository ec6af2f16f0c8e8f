/*
 * Generic page wrapper: totalSize is a long while the page index and page count are ints, and list
 * holds that page's items. The no-arg constructor leaves every field at its default, list as null;
 * the other constructor stores the given list reference as is.
 */
package com.brilavio.lubantuoke.api;

import java.io.Serializable;
import java.util.List;

public class PageResultDO<T> implements Serializable {

    public long totalSize;
    public int currentPageIndex;
    public int totalpage;
    public List<T> list;

    public PageResultDO() {
    }

    public PageResultDO(long totalSize, int currentPageIndex, int totalpage, List<T> list) {
        this.totalSize = totalSize;
        this.currentPageIndex = currentPageIndex;
        this.totalpage = totalpage;
        this.list = list;
    }

    @Override
    public String toString() {
        return "PageResultDO{" +
                "totalSize=" + totalSize +
                ", currentPageIndex=" + currentPageIndex +
                ", totalpage=" + totalpage +
                ", list=" + list +
                '}';
    }
}
