/*
 * Re-enables an AutoDialDialog's continue controls by setting its canContinue flag to true.
 */
package app.contact.ui.dialog;

public class ClickCooldownReset implements Runnable {
    public final AutoDialDialog dialog;

    public ClickCooldownReset(AutoDialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.canContinue = true;
    }
}
