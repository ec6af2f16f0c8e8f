/*
 * One page of GongxuDO entries with the total count, the page count and the current page index.
 */
package com.brilavio.lubantuoke.api;

import java.io.Serializable;
import java.util.List;

public class GongxuPageResultDO implements Serializable
{
    public long totalSize;
    public int totalpage;
    public int currentPageIndex;

    public List<GongxuDO> list;
}
