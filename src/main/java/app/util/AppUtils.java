/*
 * Static helpers for storing, reading and clearing the logged-in user in preferences, unit and
 * date conversions, channel- and config-driven feature flags, and launching other apps or a
 * phone-number picker. getLoginUser is the single reader of the user JSON that saveLoginUser
 * writes and resetUserPrefs removes. isLogin and isVip derive from it, so any failure to read or
 * parse counts as logged out. Channel checks go through ConfigUtils, and isWechatPlugin builds on
 * isOppo.
 */
package app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.user.api.domain.UserDO;
import com.brilavio.lubantuoke.app.MyApp;
import com.brilavio.lubantuoke.ui.dialog.PhoneCallSelectDialog;

import app.api.StringHelper;
import app.common.AppUtilsForLibrary;
import app.core.common.config.AppConstants;
import app.common.log.Logger;
import app.company.dialog.VipDialog;
import app.config.ConfigUtils;
import app.helper.PhoneCallDialogHolder;
import app.helper.UserUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public final class AppUtils {

    /**
     * Removes only the user JSON key; the "login_page" int kept in the same preferences file
     * survives, and the stored head path is blanked rather than removed.
     */
    public static void resetUserPrefs() {
        String sp_name = "sp_name_user_login_info";
        String key = "user_login_info";
        AppUtilsForLibrary.remove(sp_name, key);

        AppUtilsForLibrary.putString("sp_name_user_head_path", "sp_key_user_head_path", "");
    }

    public static int dp2px(float dip) {
        final float density = AppConstants.context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to nearest: 3dp at density 2.5 gives
        // 7.5, plus 0.5 is 8.0, cast to 8, where plain truncation would give 7.
        return (int) (dip * density + 0.5f);
    }

    /**
     * @return 下载文件夹中的文件路径，文件夹不存在就创建
     */
    public static String getDownloadFilePath(String fileName) {
        // Builds "<app files dir>/download/" and creates it, with any missing parents, before
        // returning that path with fileName appended.
        String appFileFilePath = MyApp.context.getFilesDir().getAbsolutePath();
        String downloadPath = StringHelper.appendTripleBuilder(new StringBuilder(appFileFilePath), File.separator, "download", File.separator);
        File file = new File(downloadPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return StringHelper.concatPair(downloadPath, fileName);
    }

    public static String getKefuInfo(){
        return ConfigUtils.getConfig("kefu");
    }

    public static String getSalePhone(){
        return ConfigUtils.getConfig("sale_phone");
    }
    public static String getSaleWechat(){
        return ConfigUtils.getConfig("sale_wechat");
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the default time zone; unparseable text yields 0 instead of
     * an exception, so callers cannot tell a failed parse from the epoch.
     */
    public static long parseTimeMillis(String timeStr) {
        // A new formatter on each call avoids sharing a SimpleDateFormat, which is not
        // thread-safe; the two date getters below do the same.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long timeMillis = 0;
        try {
            timeMillis = dateFormat.parse(timeStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeMillis;
    }

    public static String getCurrentDate(){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return  dateFormat.format(System.currentTimeMillis());
    }

    public static String getCurrentDateTime(){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return  dateFormat.format(System.currentTimeMillis());
    }

    /**
     * Any exception from reading or parsing is printed and swallowed, leaving null, so a corrupt
     * entry is treated like no login.
     */
    public static UserDO getLoginUser(){
        UserDO userDO = null;
        try {
            String sp_name = "sp_name_user_login_info";
            String key = "user_login_info";
            String userJson = AppUtilsForLibrary.getString(sp_name, key, "");
            Logger.log("userJson:" + userJson);
            userDO = JSON.parseObject(userJson, UserDO.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        return userDO;
    }

    public static boolean isLogin(){
        return getLoginUser() != null ;
    }

    public static boolean isOppo(){
        String appChannel = ConfigUtils.getChannel(MyApp.context);
        return "oppo".equals(appChannel) ;
    }

    public static boolean isVip(){
        UserDO userDO = getLoginUser();
        return userDO != null && userDO.isVip();
    }

    /**
     * Checks run in order: channel "pugongying" always enables the plugin, the oppo channel always
     * disables it, and any other channel enables it only when config "wechat_plug" is exactly "1",
     * with any other value, including null, leaving it off.
     */
    public static boolean isWechatPlugin(){
        boolean plugin = false;
        String appChannel = ConfigUtils.getChannel(MyApp.context);
        if("pugongying".equals(appChannel)){
            plugin = true;
        } else {
            if(isOppo()){
                plugin = false;
            } else {
                if("1".equals(ConfigUtils.getConfig("wechat_plug"))){
                    plugin = true;
                }
            }
        }
        return plugin;
    }

    /**
     * Opens the package's launch intent if it has one, otherwise starts a market link to its store
     * page; openKuaishou and openXiaohongshu follow the same pattern.
     */
    public static void openDouyin(Context context){
        String douyinPkg = "com.ss.android.ugc.aweme";
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(douyinPkg);
        if(intent!= null){
            context.startActivity(intent);
        }else{
            Uri uri = Uri.parse("market://details?id="+douyinPkg);
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    /**
     * Name and coordinates are concatenated into the URI as given; when nothing handles the
     * androidamap scheme, startActivity throws ActivityNotFoundException and a short toast asks
     * the user to install the map app.
     */
    public static void openAmapNavigation(Context context,String name,String lat,String lon){
        try {
            Uri uri = Uri.parse("androidamap://viewMap?sourceApplication="
                    + AppUtilsForLibrary.getAppName(context)+"&poiname="
                    + name+"&lat="
                    + lat+"&lon="
                    + lon+"&dev=0");
            context.startActivity(new Intent(
                    Intent.ACTION_VIEW, uri));
        }catch (ActivityNotFoundException e){
            Toast.makeText(context, "未安装高德地图，请先下载", Toast.LENGTH_SHORT).show();
        }
    }

    public static void openKuaishou(Context context){
        String ksPkg = "com.smile.gifmaker";
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(ksPkg);
        if(intent!= null){
            context.startActivity(intent);
        }else{
            Uri uri = Uri.parse("market://details?id="+ksPkg);
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    public static void openXiaohongshu(Context context){
        String pkg = "me.xiaohongshu.app";
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
        if(intent!= null){
            context.startActivity(intent);
        }else{
            Uri uri = Uri.parse("market://details?id="+pkg);
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }


    public static void saveLoginPage(int login_page){
        String sp_name = "sp_name_user_login_info";
        String key = "login_page";
        AppUtilsForLibrary.putInt(sp_name, key, login_page);
    }

    /**
     * Serialization errors are printed and swallowed, so a failed save leaves the previous entry
     * in place.
     */
    public static void saveLoginUser(UserDO user){
        try {
            String userJson = JSON.toJSONString(user);
            Logger.log("userJson:" + userJson);
            String sp_name = "sp_name_user_login_info";
            String key = "user_login_info";
            AppUtilsForLibrary.putString(sp_name, key, userJson);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Users who are not VIP get the VIP dialog instead, judged by UserUtils.isVip rather than this
     * class's isVip.
     */
    public static void showPhoneCallDialog(Context context, String phoneNumbers){
        if(!UserUtils.isVip()){
            new VipDialog(context).show();
            return ;
        }
        // Numbers are separated by ";" and blanks are dropped, so "123;;456" yields ["123",
        // "456"].
        String[] array = phoneNumbers.split(";");
        ArrayList<String> phoneNumberList = new ArrayList<>();
        for(String number : array){
            if(!TextUtils.isEmpty(number)){
                phoneNumberList.add(number);
            }
        }
        PhoneCallSelectDialog dialog = new PhoneCallSelectDialog(context);
        dialog.phoneNumbers = phoneNumberList;
        // The list goes both to the dialog's field and, when the dialog already has an adapter,
        // straight into that adapter.
        ListBaseAdapter adapter = dialog.adapter;
        if (adapter != null) {
            adapter.setDataList(phoneNumberList);
        }
        dialog.listener = new PhoneCallDialogHolder(context);
        dialog.show();
    }

}
