/*
 * Holds one page of BusinessDO items with an int page index, an int totalpage and a long
 * totalSize.
 */
package com.brilavio.lubantuoke.api;

import java.io.Serializable;
import java.util.List;

/**
 * 分页
 */
public class BusinessPageResultDO implements Serializable {
    public int currentPageIndex;
    public int totalpage;
    public long totalSize;

    public List<BusinessDO> list;
}
