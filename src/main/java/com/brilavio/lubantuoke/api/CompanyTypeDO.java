/*
 * Company type name with an int id and an isSelect flag.
 */
package com.brilavio.lubantuoke.api;

import java.io.Serializable;

/**
 * 企业类型
 */
public class CompanyTypeDO implements Serializable {

    public String company_type;
    public int id;
    public boolean isSelect;
}
