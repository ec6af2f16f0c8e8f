/*
 * Catalogue of choices for each filter group, grouped as in the comments: company, contact,
 * intellectual property, social, licence, finance and insurance lists. It holds no selection state
 * of its own.
 */
package com.brilavio.lubantuoke.api;

import java.io.Serializable;
import java.util.List;

public class FilterParamsDO implements Serializable {

    public List<ProvinceDO> listCity;
    // 企业信息
    public List<CompanyTypeDO> listCompanyType;
    /**
     * Each comma-separated declaration creates two separate public list fields of the same element
     * type, here one per currency.
     */
    public List<RegMoneyDO> listRegMoneyRMB, listRegMoneyDollor;
    public List<RealMoneyDO> listRealMoneyRMB, listRealMoneyDollor;
    public List<OpenDateDO> listOpenDateStart, listOpenDateEnd;
    // 联系信息
    public List<ContactDO> listContact;
    public List<OpenStatusDO> listOpenStatus;

    // 知识产权信息
    public CopyRightParentDO brand, patent, websiteRecords, productionCopyright, software_copyright;

    public SocialParentDO app, microblog, wXOfficialAccounts, web;
    // 许可资质
    public List<LicenseDO> licenseList;

    // 金融信息
    public List<FinanceDO> financeInformationList;

    // 保险
    public List<InsuredDO> listInsured;


}
