/*
 * Receives the company search filter options from an Api request and spreads them over the search
 * screen. The city, company type, finance and license fragments get their lists, and each
 * multi-select and single-select view gets items built from the response. A fragment whose adapter
 * already exists gets the data pushed into it at once; otherwise only its field is set. On failure
 * the progress presenter is hidden, the error is toasted and the screen closes.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.api.Api;
import com.brilavio.lubantuoke.api.ContactDO;
import com.brilavio.lubantuoke.api.CopyRightParentDO;
import com.brilavio.lubantuoke.api.FilterParamsDO;
import com.brilavio.lubantuoke.api.InsuredDO;
import com.brilavio.lubantuoke.api.OpenStatusDO;
import com.brilavio.lubantuoke.api.SocialParentDO;
import com.brilavio.lubantuoke.ui.CompanySearchActivity;
import com.brilavio.lubantuoke.ui.widget.MoreSelectView;
import com.brilavio.lubantuoke.ui.widget.SingleSelectView;

import app.common.ToastUtil;

import java.util.ArrayList;

public class CompanySearchCallback implements Api.Callback{

    public final CompanySearchActivity activity;

    public CompanySearchCallback(CompanySearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the whole search screen after the toast, so a failed load never leaves the filter
     * page open with no options in it.
     */
    @Override
    public void onFial(int code, String error) {
        activity.presenter.dismiss();
        ToastUtil.showToast(error);
        activity.finish();
    }


    @Override
    public void onSuccess(Object data) {
        // The cast assumes the Api delivers a FilterParamsDO for this request; any other type
        // throws ClassCastException before the presenter is dismissed.
        FilterParamsDO filterParamsDO = (FilterParamsDO) data;

        activity.presenter.dismiss();

        // Stores the whole response on the activity first, because every later step reads its
        // lists back through activity.filterParamsDO.
        activity.filterParamsDO = filterParamsDO;
        activity.cityFragment.provinces = filterParamsDO.listCity;

        // The adapter may not exist yet; the null check avoids a NullPointerException, and in that
        // case only the provinces field holds the list.
        if (activity.cityFragment.provinceAdapter != null) {
            activity.cityFragment.provinceAdapter.setDataList(activity.cityFragment.provinces);
        }

        activity.companyTypeFragment.dataList = activity.filterParamsDO.listCompanyType;

        if (activity.companyTypeFragment.adapter != null) {
            activity.companyTypeFragment.adapter.setDataList(activity.companyTypeFragment.dataList);
        }

        // The money and open-date fragments each get two lists (RMB and dollar, start and end),
        // and no adapter is refreshed for them here.
        activity.regMoneyFragment.rmbList = activity.filterParamsDO.listRegMoneyRMB;
        activity.regMoneyFragment.dollarList = activity.filterParamsDO.listRegMoneyDollor;
        activity.realMoneyFragment.rmbList = activity.filterParamsDO.listRealMoneyRMB;
        activity.realMoneyFragment.dollarList = activity.filterParamsDO.listRealMoneyDollor;
        activity.openDateFragment.startList = activity.filterParamsDO.listOpenDateStart;
        activity.openDateFragment.endList = activity.filterParamsDO.listOpenDateEnd;

        activity.financeFragment.dataList = activity.filterParamsDO.financeInformationList;

        if (activity.financeFragment.adapter != null) {
            activity.financeFragment.adapter.setDataList(activity.financeFragment.dataList);
        }

        activity.licenseFragment.dataList = activity.filterParamsDO.licenseList;

        if (activity.licenseFragment.adapter != null) {
            activity.licenseFragment.adapter.setDataList(activity.licenseFragment.dataList);
        }

        // Each contact option becomes a multi-select item with desc as its label and value as its
        // key; a null listContact would throw here.
        ArrayList<MoreSelectView.MoreSelectItem> contactItems = new ArrayList<>();
        for (ContactDO contactDO : activity.filterParamsDO.listContact) {
            MoreSelectView.MoreSelectItem item = new MoreSelectView.MoreSelectItem(contactDO.desc, contactDO.value);
            contactItems.add(item);
        }
        activity.contactSelectView.setData(contactItems);

        ArrayList<MoreSelectView.MoreSelectItem> openStatusItems = new ArrayList<>();
        for (OpenStatusDO contactDO : activity.filterParamsDO.listOpenStatus) {
            // Open status options have no separate value, so open_status serves as both the label
            // and the value.
            MoreSelectView.MoreSelectItem item = new MoreSelectView.MoreSelectItem(contactDO.open_status, contactDO.open_status);
            openStatusItems.add(item);
        }
        activity.openStatusSelectView.setData(openStatusItems);

        ArrayList<MoreSelectView.MoreSelectItem> insuredItems = new ArrayList<>();
        for (InsuredDO contactDO : activity.filterParamsDO.listInsured) {
            MoreSelectView.MoreSelectItem item = new MoreSelectView.MoreSelectItem(contactDO.name, contactDO.value);
            insuredItems.add(item);
        }
        activity.insuredSelectView.setData(insuredItems);

        CopyRightParentDO copyRightParentDO = activity.filterParamsDO.brand;

        activity.brandSelectView.setOptions(new SingleSelectView.SingleSelectItem(copyRightParentDO.listHave.get(0).desc, copyRightParentDO.listHave.get(0).value),
                new SingleSelectView.SingleSelectItem(copyRightParentDO.listHave.get(1).desc, copyRightParentDO.listHave.get(1).value)
        );

        copyRightParentDO = activity.filterParamsDO.patent;

        activity.patentSelectView.setOptions(new SingleSelectView.SingleSelectItem(copyRightParentDO.listHave.get(0).desc, copyRightParentDO.listHave.get(0).value),
                new SingleSelectView.SingleSelectItem(copyRightParentDO.listHave.get(1).desc, copyRightParentDO.listHave.get(1).value)
        );

        copyRightParentDO = activity.filterParamsDO.websiteRecords;

        activity.icpSelectView.setOptions(new SingleSelectView.SingleSelectItem(copyRightParentDO.listHave.get(0).desc, copyRightParentDO.listHave.get(0).value),
                new SingleSelectView.SingleSelectItem(copyRightParentDO.listHave.get(1).desc, copyRightParentDO.listHave.get(1).value)
        );

        copyRightParentDO = activity.filterParamsDO.software_copyright;

        activity.softwareCopyrightView.setOptions(new SingleSelectView.SingleSelectItem(copyRightParentDO.listHave.get(0).desc, copyRightParentDO.listHave.get(0).value),
                new SingleSelectView.SingleSelectItem(copyRightParentDO.listHave.get(1).desc, copyRightParentDO.listHave.get(1).value)
        );

        copyRightParentDO = activity.filterParamsDO.productionCopyright;

        activity.productCopyrightView.setOptions(new SingleSelectView.SingleSelectItem(copyRightParentDO.listHave.get(0).desc, copyRightParentDO.listHave.get(0).value),
                new SingleSelectView.SingleSelectItem(copyRightParentDO.listHave.get(1).desc, copyRightParentDO.listHave.get(1).value)
        );

        SocialParentDO socialParentDO = activity.filterParamsDO.app;

        activity.appSelectView.setOptions(new SingleSelectView.SingleSelectItem(socialParentDO.listHave.get(0).desc, socialParentDO.listHave.get(0).value), new SingleSelectView.SingleSelectItem(socialParentDO.listHave.get(1).desc, socialParentDO.listHave.get(1).value));

        socialParentDO = activity.filterParamsDO.web;

        activity.webSelectView.setOptions(new SingleSelectView.SingleSelectItem(socialParentDO.listHave.get(0).desc, socialParentDO.listHave.get(0).value), new SingleSelectView.SingleSelectItem(socialParentDO.listHave.get(1).desc, socialParentDO.listHave.get(1).value));

        socialParentDO = activity.filterParamsDO.microblog;

        activity.weiboSelectView.setOptions(new SingleSelectView.SingleSelectItem(socialParentDO.listHave.get(0).desc, socialParentDO.listHave.get(0).value), new SingleSelectView.SingleSelectItem(socialParentDO.listHave.get(1).desc, socialParentDO.listHave.get(1).value));

        socialParentDO = activity.filterParamsDO.wXOfficialAccounts;

        activity.wechatSelectView.setOptions(new SingleSelectView.SingleSelectItem(socialParentDO.listHave.get(0).desc, socialParentDO.listHave.get(0).value), new SingleSelectView.SingleSelectItem(socialParentDO.listHave.get(1).desc, socialParentDO.listHave.get(1).value));
    }
}
