package com.brilavio.lubantuoke.api;

import java.io.Serializable;
import java.util.List;

public class CopyRightParentDO implements Serializable {
    public String name;
    /**
     * Child entries grouped under name; may be null.
     */
    public List<CopyRightDO> listHave;
}
