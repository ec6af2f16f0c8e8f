/*
 * Handles the permission dialog's result for the contact selection screen. On grant it loads
 * contacts through ToastUtil.loadContacts, reapplies the screen's selected contacts, and builds
 * the side bar index from the letter headers in the loaded list. On denial it closes the screen.
 */
package app.contact;

import com.privevia.assemble.contact.ContactSelectActivity;
import com.privevia.assemble.contact.SlideBarIconFontView;

import app.common.ToastUtil;
import app.assemble.common.dialog.PermissionDialog;

import java.util.ArrayList;
import java.util.List;

public class ContactSelectDataCallback implements PermissionDialog.ContentChangeListener {
    public final ContactSelectActivity activity;

    public ContactSelectDataCallback(ContactSelectActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onGranted() {


        List<TypedItem> items = ToastUtil.loadContacts(activity);
        activity.adapter.setItems(items);

        activity.adapter.setSelectedItems(activity.selectedContacts);

        // 设置右侧索引栏
        ArrayList<SlideBarIconFontView.IndexItem> indexItems = new ArrayList<>();
        for (TypedItem item : items) {
            // Type 1 is what LetterItem reports, so this test makes the cast below hold, and
            // contact rows are skipped. Index entries follow list order, so the bar shows letters
            // in the order their headers appear.
            if(item.getType() == 1) {
                LetterItem letterItem = (LetterItem) item;
                SlideBarIconFontView.IndexItem indexItem = new SlideBarIconFontView.IndexItem();
                indexItem.letter = letterItem.letter;
                // The letter size is 14dp converted to pixels for the current screen density.
                indexItem.textSize = ToastUtil.dp2px(14.0F);
                indexItems.add(indexItem);
            }
        }
        activity.slideBar.setIndexs(indexItems);
    }

    @Override
    public void onDenied() {
        activity.finish();

    }
}
