/*
 * Declares no fields or methods of its own, so it relies on whatever SearchCancelListener
 * provides, and its constructor stores nothing.
 */
package app.ui.callback;

import com.brilavio.lubantuoke.ui.TradeSearchActivity;

import app.company.dialog.SearchingDialog;

public class TradeSearchPickerListener implements SearchingDialog.SearchCancelListener {
    public TradeSearchPickerListener(TradeSearchActivity tradeSearchActivity) {
    }
}
