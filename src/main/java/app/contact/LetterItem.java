/*
 * List entry of type 1 that holds a section letter for the contact list.
 */
package app.contact;

public class LetterItem implements TypedItem {
    public String letter;

    @Override
    public int getType() {
        return 1;
    }
}
