/*
 * One page of CompanyDO items with an int page index, an int totalpage and a long totalSize.
 */
package com.brilavio.lubantuoke.api;

import java.io.Serializable;
import java.util.List;

/**
 * 企业分页
 */
public class CompanyPageResultDO implements Serializable {
    public int currentPageIndex;
    public int totalpage;
    public long totalSize;
    public List<CompanyDO> list;
}
