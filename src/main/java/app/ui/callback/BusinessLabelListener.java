/*
 * Submit listener for the add-trade business dialog, built from a BusinessLabelActivity; it keeps
 * no reference to that activity.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.ui.BusinessLabelActivity;

import app.company.dialog.AddTradeBusinessDialog;

public
class BusinessLabelListener implements AddTradeBusinessDialog.SubmitListener {
    public BusinessLabelListener(BusinessLabelActivity businessLabelActivity) {

    }
}
