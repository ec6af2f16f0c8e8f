/*
 * Contact list entries report an int type. LetterItem reports 1.
 */
package app.contact;

public interface TypedItem {
    public int getType();
}
