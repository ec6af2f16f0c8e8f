/*
 * Builds an AlertDialog whose message embeds two tappable links that open the given URLs in
 * H5WebviewActivity. The decline button hands control straight to the listener, while the agree
 * button saves consent first and then calls it. The links only respond to taps once show has
 * attached a movement method to the message view.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.privevia.assemble.base.H5WebviewActivity;

/**
 * The user agreement and privacy policy prompt shown before first use. Agreeing is saved in
 * preferences "privacy_policy", key "is_agree"; the listener then decides what follows.
 */
public class DialogCallbacks extends AlertDialog {

    /** What follows the user's choice. */
    public interface DialogListener {
        /** After agreeing (already saved): by default the screen starts over, now agreed. */
        default void onAgree(Activity activity) {
            // recreate rebuilds the activity, so its setup runs again after the flag has been
            // saved.
            activity.recreate();
        }

        /** After declining: by default the screen closes. */
        default void onDisagree(Activity activity) {
            // Callers can override either method; this default ends the current activity.
            activity.finish();
        }
    }

    /**
     * Kept so that link taps inside appendLink can start the web view from this activity.
     */
    private final Activity activity;

    public DialogCallbacks(final Activity activity, String disagreeText, final String userAgreementUrl,
                           final String privacyPolicyUrl, final DialogListener listener) {
        super(activity);
        this.activity = activity;
        setTitle("用户协议与隐私政策");

        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用！请您在使用前仔细阅读");
        appendLink(text, "《用户协议》", userAgreementUrl);
        text.append("和");
        appendLink(text, "《隐私政策》", privacyPolicyUrl);
        text.append("。点击“同意”即表示您已阅读并同意上述协议。");
        setMessage(text);

        // The decline label comes from the caller, while the agree label is fixed.
        setButton(BUTTON_NEGATIVE, disagreeText, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                listener.onDisagree(activity);
            }
        });
        setButton(BUTTON_POSITIVE, "同意", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // apply writes to disk asynchronously but updates the in-memory preferences at
                // once, so a read right after onAgree already sees true.
                activity.getSharedPreferences("privacy_policy", Context.MODE_PRIVATE)
                        .edit().putBoolean("is_agree", true).apply();
                dialog.dismiss();
                listener.onAgree(activity);
            }
        });
    }

    private void appendLink(SpannableStringBuilder text, String label, final String url) {
        // start is taken before appending so the span covers exactly the label. For example, the
        // 15-character prefix puts "《用户协议》" at 15 to 21.
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                H5WebviewActivity.start(activity, url);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void show() {
        super.show();
        // The message view exists only once super.show has created the dialog, which is why this
        // lookup comes after it. Without LinkMovementMethod the ClickableSpans are drawn but
        // ignore taps.
        TextView messageView = findViewById(android.R.id.message);
        if (messageView != null) {
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
