/*
 * Serializable holder of one public list of strings, mobileBegins, with no logic.
 */
package com.brilavio.lubantuoke.api;

import java.io.Serializable;
import java.util.List;

public class MobileBeginDO implements Serializable{
    public List<String> mobileBegins;
}
