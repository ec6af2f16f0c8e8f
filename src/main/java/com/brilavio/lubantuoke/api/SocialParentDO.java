/*
 * Groups SocialDO rows under a name in listHave; no logic.
 */
package com.brilavio.lubantuoke.api;

import java.io.Serializable;
import java.util.List;

public class SocialParentDO implements Serializable {
    public String name;
    public List<SocialDO> listHave;
}
