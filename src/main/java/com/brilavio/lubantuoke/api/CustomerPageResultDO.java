/*
 * Holds one page of customers with the total item count, the page count and the index of the page
 * held.
 */
package com.brilavio.lubantuoke.api;

import java.io.Serializable;
import java.util.List;

public class CustomerPageResultDO implements Serializable
{
    public long totalSize;
    public int totalpage;
    public int currentPageIndex;

    public List<CustomerDO> list;
}
