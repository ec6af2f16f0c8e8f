/*
 * Serializable insurance option as a name and value pair of strings.
 */
package com.brilavio.lubantuoke.api;

import java.io.Serializable;

public class InsuredDO implements Serializable {

    public String name;
    public String value;
}
