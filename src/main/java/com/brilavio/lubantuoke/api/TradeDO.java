/*
 * Two-level category tree: a titled group holds SubTrade entries, each with title, desc, keyword
 * and a search_priority kept as a string rather than a number.
 */
package com.brilavio.lubantuoke.api;

import java.io.Serializable;
import java.util.List;

public class TradeDO implements Serializable {

    public List<SubTrade> list;
    public String title;

    public static class SubTrade implements Serializable{
        public String title;
        public String desc;
        public String search_priority;
        public String keyword;
    }
}
