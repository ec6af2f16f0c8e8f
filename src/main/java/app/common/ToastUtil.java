/*
 * Stateless static helpers over Android APIs, grouped by section. Some reach resources and
 * preferences through MyApp.context, while the rest use the Context passed in. Toasts are routed
 * to the main thread through one shared Handler. managePermission walks the context down to a
 * FragmentActivity and adds a window-less PermissionRequestFragment, which launches the system
 * request and removes itself when the answer arrives. loadContacts uses getFirstLetter to group
 * rows under letter headers. Every intent launcher goes through the private startActivity.
 */
package app.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brilavio.lubantuoke.app.MyApp;
import com.privevia.assemble.contact.ContactModel;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import app.contact.LetterItem;
import app.contact.TypedItem;
import base.permission.PermissionCallback;

/**
 * Small shared helpers: toasts, clipboard, sizes, app and device info, preferences, fragments,
 * permissions, opening files and other apps, and the contact list.
 */
public class ToastUtil {

    /**
     * Bound to the main looper when the class loads, so work posted from any thread runs on the
     * main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    // ---------------------------------------------------------------- toasts

    public static void showToast(String msg) {
        makeToast(msg, Toast.LENGTH_SHORT);
    }

    public static void showToastLong(String msg) {
        makeToast(msg, Toast.LENGTH_LONG);
    }

    /** Toasts may be asked for from worker threads; they are always shown on the main thread. */
    private static void makeToast(final String msg, final int duration) {
        // Looper.myLooper() is null on a thread without a looper, so every worker thread takes the
        // posting branch. msg and duration are final so the Runnable can capture them.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyApp.context, msg, duration).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyApp.context, msg, duration).show();
                }
            });
        }
    }

    // ---------------------------------------------------------------- clipboard, sizes, text

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the current primary clip. "text" is only the clip's label, not its content.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static int dp2px(float dp) {
        float density = MyApp.context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px, where a plain cast would give
        // 27.
        return (int) (dp * density + 0.5f);
    }

    public static int sp2px(float sp) {
        // scaledDensity includes the user's font size setting. Rounding works as in dp2px: 14 sp
        // at scale 3.0 gives 42 px.
        float scale = MyApp.context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    /** URL-encodes the text (UTF-8). */
    public static String encodePackage(String text) {
        try {
            // Every Java platform supports UTF-8, so the fallback to the raw text does not run in
            // practice. Spaces become "+", as in form encoding.
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /** Value times multiplier without trailing zeros: (0.85, 10) gives "8.5", (0.8, 10) gives "8". */
    public static String formatDiscount(double value, int multiplier) {
        // Rounds to two places half up before the trailing zeros are stripped. For example,
        // (0.1235, 10) gives 1.2350, which rounds to "1.24". toPlainString turns (10, 10),
        // stripped to 1E+2, back into "100".
        return BigDecimal.valueOf(value).multiply(BigDecimal.valueOf(multiplier))
                .setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    // First GB2312 code of each pinyin initial's block (level-1 hanzi), ending with the block end.
    private static final int[] GB_BOUNDS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1,
            0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    /**
     * Letter i covers codes from GB_BOUNDS[i] up to, but not including, GB_BOUNDS[i + 1].
     * GB_BOUNDS must therefore hold exactly one more entry than GB_LETTERS (24 against 23). I, U
     * and V are absent, so they are never returned.
     */
    private static final String GB_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    /**
     * Upper-case index letter of a name: its first Latin letter, or the pinyin initial of its
     * first Chinese character; the fallback for anything else.
     */
    public static char getFirstLetter(String name, char fallback) {
        if (TextUtils.isEmpty(name)) {
            return fallback;
        }
        // A name made only of whitespace passes isEmpty but trims to nothing. The space used in
        // its place then matches no branch and yields the fallback.
        char c = name.trim().isEmpty() ? ' ' : name.trim().charAt(0);
        // Only ASCII letters count here. Accented or full-width letters fall through to the
        // fallback.
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return Character.toUpperCase(c);
        }
        // The CJK Unified Ideographs range up to 0x9FA5. Digits, punctuation and other scripts end
        // in the fallback.
        if (c >= 0x4E00 && c <= 0x9FA5) {
            byte[] bytes = String.valueOf(c).getBytes(Charset.forName("GB2312"));
            // A character GB2312 cannot encode comes back as a single replacement byte, so only
            // two-byte results are looked up.
            if (bytes.length == 2) {
                // The & 0xff undoes sign extension: (byte) 0xC1 is -63 in Java and becomes 193
                // again. So bytes 0xC1 and 0xF5 give (193 << 8) | 245 = 0xC1F5.
                int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
                for (int i = 0; i < GB_LETTERS.length(); i++) {
                    // A code below the first bound, or at or past the last one, matches no
                    // interval and falls through to the fallback.
                    if (code >= GB_BOUNDS[i] && code < GB_BOUNDS[i + 1]) {
                        return GB_LETTERS.charAt(i);
                    }
                }
            }
        }
        return fallback;
    }

    // ---------------------------------------------------------------- app and device info

    public static String getAppPackage(Context context) {
        return context.getPackageName();
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // loadLabel resolves the manifest label, whether it is a resource or a literal string;
        // String.valueOf turns the CharSequence into a String.
        return String.valueOf(info.loadLabel(context.getPackageManager()));
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A missing package and an unset versionName both give "", so this never returns null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // NameNotFoundException is checked, so it is caught here and turned into null, which
            // both callers handle.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The distribution channel, from the application's meta-data "CHANNEL"; "" when not set. */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("CHANNEL");
                if (channel != null) {
                    return String.valueOf(channel);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getDeviceInfo(Context context) {
        return Build.BRAND + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE
                + " (API " + Build.VERSION.SDK_INT + ")";
    }

    // ---------------------------------------------------------------- preferences

    private static SharedPreferences prefs(String name) {
        // MODE_PRIVATE keeps the file to this app. The file is looked up by name on each call, so
        // equal names share one file.
        return MyApp.context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static int getInt(String name, String key, int defValue) {
        return prefs(name).getInt(key, defValue);
    }

    public static void putInt(String name, String key, int value) {
        // apply() updates memory at once and writes to disk in the background. A get right after
        // sees the value, but a process death before the write may lose it.
        prefs(name).edit().putInt(key, value).apply();
    }

    public static String getSpString(String name, String key, String defValue) {
        return prefs(name).getString(key, defValue);
    }

    public static void putString(String name, String key, String value) {
        prefs(name).edit().putString(key, value).apply();
    }

    // ---------------------------------------------------------------- fragments

    public static void addFragment(FragmentManager fm, Fragment fragment, String tag, int containerId) {
        // commitAllowingStateLoss runs even after the activity has saved its state, where commit()
        // would throw; the change may then be lost on restore. These commits are asynchronous, so
        // findFragmentByTag right after may not see the result yet.
        fm.beginTransaction().add(containerId, fragment, tag).commitAllowingStateLoss();
    }

    public static void replaceFragment(FragmentManager fm, Fragment fragment, String tag, int containerId) {
        fm.beginTransaction().replace(containerId, fragment, tag).commitAllowingStateLoss();
    }

    public static void removeFragment(FragmentManager fm, String tag) {
        // An unknown tag does nothing, here and in hideFragment.
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment != null) {
            fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    public static void hideFragment(FragmentManager fm, String tag) {
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment != null) {
            fm.beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
    }

    /** Shows the fragment again if it is added, else adds it, with the given animations. */
    public static void showFragment(FragmentManager fm, Fragment fragment, String tag, int containerId,
                                    int enter, int exit, int popEnter, int popExit) {
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setCustomAnimations(enter, exit, popEnter, popExit);
        // A fragment that is already added is only shown again, so tag and containerId matter only
        // on the first add. The animations apply either way.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(containerId, fragment, tag);
        }
        transaction.commitAllowingStateLoss();
    }

    // ---------------------------------------------------------------- permissions

    public static boolean hasPermission(Context context, String... permissions) {
        // Stops at the first missing permission. An empty array passes the loop and counts as all
        // granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean canDrawOverlays(Context context) {
        // Before API 23 the overlay permission is granted at install, so older systems always
        // report true.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /**
     * Calls onGranted at once when every permission is held. Otherwise asks for them through the
     * context's activity and reports the answer; without an activity to ask from, onDenied.
     */
    public static void managePermission(Context context, PermissionCallback callback, String... permissions) {
        if (hasPermission(context, permissions)) {
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }
        // The request needs a FragmentActivity to host the fragment. A context with none, such as
        // the application context, is answered with onDenied without asking.
        FragmentActivity activity = findActivity(context);
        if (activity == null) {
            if (callback != null) {
                callback.onDenied();
            }
            return;
        }
        PermissionRequestFragment fragment = new PermissionRequestFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        // The nanoTime suffix gives each request its own tag, so concurrent requests do not
        // collide. commitNow adds the fragment synchronously rather than queueing the transaction.
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, "permission_request_" + System.nanoTime())
                .commitNowAllowingStateLoss();
    }

    private static FragmentActivity findActivity(Context context) {
        // Unwraps layers such as a ContextThemeWrapper around an activity by following
        // getBaseContext, until it reaches a FragmentActivity or a context that is not a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Window-less fragment that asks for permissions once and hands the answer on. */
    public static class PermissionRequestFragment extends Fragment {
        /**
         * These fields are not saved with the fragment's state. A fragment recreated by the system
         * therefore has both of them null, which onCreate checks.
         */
        public String[] permissions;
        public PermissionCallback callback;

        /**
         * registerForActivityResult must be called before the fragment is created, and a field
         * initializer guarantees that. The result map is not read: granting is decided by checking
         * every permission again. A partial grant therefore reports onDenied, and so does a
         * detached fragment with no context.
         */
        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    Context context = getContext();
                    boolean granted = context != null && hasPermission(context, permissions);
                    // Removed on every answer, so one fragment serves exactly one request.
                    getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                    if (callback != null) {
                        if (granted) {
                            callback.onGranted();
                        } else {
                            callback.onDenied();
                        }
                    }
                });

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Recreated after a restart: the request and its callback are gone.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // Launching in onCreate is allowed because registration already happened at
            // construction. The answer arrives in the launcher callback above.
            launcher.launch(permissions);
        }
    }

    // ---------------------------------------------------------------- settings, other apps

    public static void openAppSettings(Context context) {
        // Opens this app's details page in system settings, where the user can change permissions
        // by hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        startActivity(context, intent);
    }

    public static void openOverlaySettings(Context context) {
        // The package: URI leads straight to this app's overlay toggle instead of the list of all
        // apps.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        startActivity(context, intent);
    }

    public static void openWechat(Context context) {
        // null means the package is not installed or has no launcher activity; both cases show the
        // install toast.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (intent == null) {
            showToast("未安装微信，请先安装微信");
            return;
        }
        startActivity(context, intent);
    }

    public static void sendSms(Context context, String phone, String body) {
        // ACTION_SENDTO with an smsto: URI limits the choice to apps that handle SMS. The body
        // travels in the "sms_body" extra.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        intent.putExtra("sms_body", body);
        startActivity(context, intent);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view supplies the window token, so the keyboard can
        // still be hidden.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // ---------------------------------------------------------------- files

    public static void makeDirs(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            // mkdirs also creates any missing parent directories.
            dir.mkdirs();
        }
    }

    /** Opens the file in an app that can view it. */
    public static void openFile(Context context, File file, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The MIME type is derived from path, not from file, so both arguments must name the same
        // file.
        intent.setDataAndType(fileUri(context, file), mimeType(path));
        // The read grant lets the receiving app open the content URI that fileUri produced.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(context, intent);
        } catch (ActivityNotFoundException e) {
            showToast("没有可以打开该文件的应用");
        }
    }

    /** Offers the file to other apps; the chooser shows the given title. */
    public static void shareFile(Context context, File file, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, fileUri(context, file));
        // A broad type, so the chooser offers apps that accept any application file.
        intent.setType("application/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(context, Intent.createChooser(intent, title));
    }

    private static Uri fileUri(Context context, File file) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file)
                : Uri.fromFile(file);
    }

    private static String mimeType(String path) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(path)).toString());
        String type = TextUtils.isEmpty(ext) ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        return type == null ? "*/*" : type;
    }

    private static void startActivity(Context context, Intent intent) {
        // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws,
        // so application and service contexts get the flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // ---------------------------------------------------------------- contacts

    /**
     * All phone contacts, sorted by their sort key, each run of one index letter preceded by a
     * letter header; one row per contact.
     */
    public static List<TypedItem> loadContacts(Context context) {
        ArrayList<TypedItem> items = new ArrayList<>();
        // Columns are read by position below, so this order must keep id, name and number at
        // indexes 0, 1 and 2.
        String[] projection = {
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY
        };
        // COLLATE LOCALIZED orders the sort keys by the device locale's rules.
        String sortOrder = ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY + " COLLATE LOCALIZED asc";
        Cursor cursor = context.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, sortOrder);
        // The query needs READ_CONTACTS and throws SecurityException without it. A null cursor
        // yields the empty list.
        if (cursor == null) {
            return items;
        }
        try {
            // The starting values differ from any real row, so the first row always opens a header
            // and adds a contact.
            int lastContactId = -1;
            String lastLetter = "";
            while (cursor.moveToNext()) {
                int contactId = cursor.getInt(0);
                String name = cursor.getString(1);
                String number = cursor.getString(2);
                String letter = String.valueOf(getFirstLetter(name, '#'));
                // A header is added whenever the letter differs from the previous row's. For
                // example, rows lettered A, A, B give header A, two contact rows, header B and one
                // contact row.
                if (!TextUtils.equals(lastLetter, letter)) {
                    LetterItem letterItem = new LetterItem();
                    letterItem.letter = letter;
                    items.add(letterItem);
                    lastLetter = letter;
                }
                // The phone table has one row per number, so a contact with several numbers spans
                // several rows. Only the first row of each consecutive run with the same id is
                // kept, with its number trimmed and null turned into "".
                if (contactId != lastContactId) {
                    items.add(new ContactModel(contactId, name, letter, number == null ? "" : number.trim()));
                    lastContactId = contactId;
                }
            }
        } finally {
            cursor.close();
        }
        return items;
    }

    /** Deletes the contacts with these ids from the phone's address book and says how many went. */
    public static String deleteContacts(Context context, ArrayList<Integer> contactIds) {
        ContentResolver resolver = context.getContentResolver();
        int deleted = 0;
        for (Integer id : contactIds) {
            // Deleting through RawContacts by CONTACT_ID removes every raw contact joined into
            // that contact. One id may therefore delete several rows, but it counts once. This
            // needs WRITE_CONTACTS.
            int rows = resolver.delete(ContactsContract.RawContacts.CONTENT_URI,
                    ContactsContract.RawContacts.CONTACT_ID + " = ?", new String[]{String.valueOf(id)});
            if (rows > 0) {
                deleted++;
            }
        }
        // The count covers ids for which at least one row was deleted; an empty list gives 0.
        return "已删除 " + deleted + " 个联系人";
    }
}
