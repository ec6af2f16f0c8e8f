/*
 * Holds one static CallManagerHolder field, which nothing here assigns.
 */
package app.task.call;

public class CallManagerHolder {

    public static CallManagerHolder instance;
}
