/*
 * Serializable page of OperatorsDO entries with total size, page size and page index counters.
 */
package com.brilavio.lubantuoke.api;

import java.io.Serializable;
import java.util.List;

public class MobileSearchPageResult implements Serializable{
    public int total_size;
    public int page_size;
    public int page_index;
    public List<OperatorsDO> list;
}
