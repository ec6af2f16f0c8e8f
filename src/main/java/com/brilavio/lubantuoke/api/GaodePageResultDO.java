/*
 * One page of listing records with the total count, the page index and the page count.
 */
package com.brilavio.lubantuoke.api;

import java.io.Serializable;
import java.util.List;

public class GaodePageResultDO implements Serializable
{

    public int totalSize;
    public int currentPageIndex;
    public int totalpage;

    public List<GaodeDO> list;

    @Override
    public String toString() {
        // Prints only the list size, not its items; list.size() throws NullPointerException if
        // list is null, so list must be set before toString is called.
        return "GaodePageResultDO{" +
                "totalSize=" + totalSize +
                ", currentPageIndex=" + currentPageIndex +
                ", totalpage=" + totalpage +
                ", list=" + list.size() +
                '}';
    }
}
