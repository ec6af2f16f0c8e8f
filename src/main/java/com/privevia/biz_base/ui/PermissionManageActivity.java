/*
 * Lists the app's runtime and special permissions, each with its grant state and a button to
 * request it when missing. onCreate builds a fixed list of PermissionItem rows, checks each
 * current state once, and hands the list to ListAdapter. For rows not yet granted, the adapter's
 * click handler dispatches on the permissionName string: to ToastUtil.managePermission with a
 * callback built from the adapter and the item, to a system settings screen, or to a dialog for
 * all-files access. Each name in onCreate must match a branch in that dispatch exactly, or its
 * button does nothing.
 */
package com.privevia.biz_base.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.brilavio.lubantuoke.R;

import app.lib.business.ui.BackClickListener;
import app.lib.business.ui.CallLogPermissionCallback;
import app.lib.business.ui.CallPhonePermissionCallback;
import app.lib.business.ui.CameraPermissionCallback;
import app.lib.business.ui.ContactsPermissionCallback;
import app.lib.business.ui.LocationPermissionCallback;
import app.lib.business.ui.ManageStorageClickListener;
import app.lib.business.ui.MediaAudioPermissionCallback;
import app.lib.business.ui.MediaImagesPermissionCallback;
import app.lib.business.ui.MediaVideoPermissionCallback;
import app.lib.business.ui.PhoneStatePermissionCallback;
import app.lib.business.ui.RecordAudioPermissionCallback;
import app.lib.business.ui.StoragePermissionCallback;
import app.common.ToastUtil;
import app.common.core.util.StatusBarHelper;
import lib.common.base.widget.dialog.MessageDialog;

import java.util.ArrayList;

/**
 * 权限管理界面
 */
public class PermissionManageActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public ListAdapter permissionAdapter;
    public PermissionManageActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_permission);
        StatusBarHelper.setup(this);
        // The activity reference is kept so it can be passed to the adapter as its Context.
        activity = this;

        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));

        recyclerView = findViewById(R.id.recyclerView);
        permissionAdapter = new ListAdapter(activity);
        recyclerView.setAdapter(permissionAdapter);
        ArrayList<PermissionItem> itemList = new ArrayList<>();
        // Before Android 11 (API 30) this row counts as granted; the short-circuit also avoids
        // calling isExternalStorageManager, which exists only from that level.
        itemList.add(new PermissionItem("MANAGE_EXTERNAL_STORAGE",
                Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager(),
                "文件管理权限",
                "申请目的：同步本地录音到服务端，如需使用网页端查看录音，请打开此权限。\n\n" +
                        "打开方式：跳转后找到本软件的图标或者名字，打开对应的权限即可"));
        // This row is always created as not granted, so it always shows the request button, and
        // clicking it opens the app's settings page.
        itemList.add(new PermissionItem("AUTO_RECORD_DIAL", false,
                "通话自动录音权限",
                "申请目的：生成通话录音，以用来随时查看跟客户的沟通录音记录。\n\n" +
                        "打开方式：跳转到手机设置页面，并在设置的上方搜索栏中输入通话自动录音等关键词，找打自动通话录音按钮，打开即可。"));

        itemList.add(new PermissionItem("LOCATION", ToastUtil.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION),
                "位置权限",
                "申请目的：在商家数据搜索界面自动定位等场景。"));
        // Several permissions can be passed to one hasPermission check, and the same pair is
        // requested together in the CONTACTS click branch.
        itemList.add(new PermissionItem("CONTACTS", ToastUtil.hasPermission(this,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS),
                "通讯录读写权限",
                "申请目的：保存客户联系方式到手机通讯录等场景。"));

        itemList.add(new PermissionItem("CALL_LOG", ToastUtil.hasPermission(this, Manifest.permission.READ_CALL_LOG),
                "通话记录权限",
                "申请目的：用于读取通话记录、保存客户通话记录到服务端等场景。"));
        itemList.add(new PermissionItem("CALL_PHONE", ToastUtil.hasPermission(this, Manifest.permission.CALL_PHONE),
                "拨打电话权限",
                "申请目的：用于拨打电话，方便用户复盘电销记录等场景。"));
        itemList.add(new PermissionItem("EXTERNAL_STORAGE", ToastUtil.hasPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                "存储权限",
                "申请目的：用于存储用户缓存、设置头像、保存通话记录等场景。"));
        itemList.add(new PermissionItem("MEDIA_IMAGES", ToastUtil.hasPermission(this,
                Manifest.permission.READ_MEDIA_IMAGES),
                "读取相册权限",
                "申请目的：用于选择照片设置头像和拍照导入等场景。"));
        itemList.add(new PermissionItem("MEDIA_VIDEO", ToastUtil.hasPermission(this,
                Manifest.permission.READ_MEDIA_VIDEO),
                "读取视频权限",
                "申请目的：用于选择视频等场景。"));
        itemList.add(new PermissionItem("MEDIA_AUDIO", ToastUtil.hasPermission(this,
                Manifest.permission.READ_MEDIA_AUDIO),
                "读取音频权限",
                "申请目的：用于选择音频等场景。"));
        itemList.add(new PermissionItem("PHONE_STATE", ToastUtil.hasPermission(this,
                Manifest.permission.READ_PHONE_STATE),
                "设备状态",
                "申请目的：用于自动切换SIM卡、读取通话记录等场景。"));
        // Overlay access is checked through canDrawOverlays rather than a runtime permission, and
        // its button opens the overlay settings screen.
        itemList.add(new PermissionItem("SYSTEM_OVERLAY_WINDOW", ToastUtil.canDrawOverlays(this),
                "悬浮窗权限",
                "申请目的：用户在通话界面显示客户信息"));

        itemList.add(new PermissionItem("CAMERA", ToastUtil.hasPermission(this,
                Manifest.permission.CAMERA),
                "拍照权限",
                "申请目的：拍照上传头像和拍照导入等场景"));
        itemList.add(new PermissionItem("RECORD_AUDIO", ToastUtil.hasPermission(this,
                Manifest.permission.RECORD_AUDIO),
                "录音权限",
                "申请目的：用户话术录音等场景"));

        // The name is spelled "ACCESSIBILTY" here and in the click dispatch, and the two must
        // match; the row always starts as not granted.
        itemList.add(new PermissionItem("ACCESSIBILTY", false,
                "无障碍权限",
                "申请目的：用于电话回拨功能中自动挂断电话的场景。\n\n" +
                        "打开方式：跳转后找到【已安装服务】找到本软件的图标，打开对应的权限即可"));

        // The rows appear in the order they were added above.
        permissionAdapter.setDataList(itemList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The row model; granted is mutable so click handlers can flip a row's state and redraw it.
     */
    public static class PermissionItem {
        public String permissionName;
        public boolean granted;
        public String title;
        public String description;

        public PermissionItem(String permissionName, boolean granted, String title, String description) {
            this.permissionName = permissionName;
            this.granted = granted;
            this.title = title;
            this.description = description;
        }
    }

    /**
     * An inner, non-static class, so the click handler can reach the enclosing activity through
     * PermissionManageActivity.this to build the dialog.
     */
    public class ListAdapter extends ListBaseAdapter<PermissionItem> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_permission;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int po) {
            // dataList and mContext come from ListBaseAdapter; mContext is the activity passed in
            // onCreate.
            PermissionItem item = dataList.get(po);
            View view = holder.getView(R.id.tv_permission_name);
            TextView nameTextView = (TextView) view;
            View descTextView = holder.getView(R.id.tv_permission_desc);
            TextView descTextView2 = (TextView) descTextView;
            View actionTextView = holder.getView(R.id.tv_permission_status);
            TextView actionTextView2 = (TextView) actionTextView;

            nameTextView.setText(item.title);
            descTextView2.setText(item.description);
            // Granted rows get an empty listener because row holders are recycled: a view first
            // bound to an ungranted row would otherwise keep that row's request handler.
            if (item.granted) {
                actionTextView2.setText("已赋权");
                actionTextView2.setTextColor(Color.parseColor("#a3a3a3"));
                actionTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            } else {
                actionTextView2.setText("申请权限");
                actionTextView2.setTextColor(Color.parseColor("#007AFF"));
                actionTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each branch compares the row's permissionName with a fixed string; a
                        // name that matches no branch makes the click do nothing.
                        if ("AUTO_RECORD_DIAL".equals(item.permissionName)) {
                            ToastUtil.openAppSettings(mContext);
                        } else if ("MANAGE_EXTERNAL_STORAGE".equals(item.permissionName)) {
                            PermissionManageActivity outerActivity = PermissionManageActivity.this;
                            int sdkInt = Build.VERSION.SDK_INT;
                            // The dialog appears only on Android 11+ when all-files access is
                            // missing; its positive button is handled by
                            // ManageStorageClickListener, built with this activity.
                            if (sdkInt >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                                MessageDialog dialog = new MessageDialog(outerActivity);
                                dialog.title = "权限提醒";
                                dialog.message = "本程序需要您同意允许访问所有文件权限，才能检测录音文件（Android 11 手机）";
                                ManageStorageClickListener confirmListener = new ManageStorageClickListener(outerActivity);
                                dialog.positiveText = "打开权限";
                                dialog.positiveListener = confirmListener;
                                dialog.show();
                            } else {
                                ToastUtil.showToast("已获得访问所有文件权限");
                            }
                            // The state is checked again right after the dialog is shown, before
                            // the user acts on it, and the whole list is rebound; for example,
                            // before Android 11 the row turns granted at once.
                            item.granted = (sdkInt < Build.VERSION_CODES.R || Environment.isExternalStorageManager());
                            notifyDataSetChanged();

                        } else if ("CONTACTS".equals(item.permissionName)) {
                            // Each runtime request gets its own callback type, built from this
                            // adapter and the clicked item, together with the permission strings
                            // the row was checked with in onCreate.
                            ToastUtil.managePermission(mContext, new ContactsPermissionCallback(ListAdapter.this, item),
                                    Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
                        } else if ("CALL_LOG".equals(item.permissionName)) {
                            ToastUtil.managePermission(mContext, new CallLogPermissionCallback(ListAdapter.this, item),
                                    Manifest.permission.READ_CALL_LOG);
                        } else if ("CALL_PHONE".equals(item.permissionName)) {
                            ToastUtil.managePermission(mContext, new CallPhonePermissionCallback(ListAdapter.this, item),
                                    Manifest.permission.CALL_PHONE);
                        } else if ("EXTERNAL_STORAGE".equals(item.permissionName)) {
                            ToastUtil.managePermission(mContext, new StoragePermissionCallback(ListAdapter.this, item),
                                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        } else if ("MEDIA_AUDIO".equals(item.permissionName)) {
                            ToastUtil.managePermission(mContext, new MediaAudioPermissionCallback(ListAdapter.this, item),
                                    Manifest.permission.READ_MEDIA_AUDIO);
                        } else if ("MEDIA_VIDEO".equals(item.permissionName)) {
                            ToastUtil.managePermission(mContext, new MediaVideoPermissionCallback(ListAdapter.this, item),
                                    Manifest.permission.READ_MEDIA_VIDEO);
                        } else if ("MEDIA_IMAGES".equals(item.permissionName)) {
                            ToastUtil.managePermission(mContext, new MediaImagesPermissionCallback(ListAdapter.this, item),
                                    Manifest.permission.READ_MEDIA_IMAGES);
                        } else if ("RECORD_AUDIO".equals(item.permissionName)) {
                            ToastUtil.managePermission(mContext, new RecordAudioPermissionCallback(ListAdapter.this, item),
                                    Manifest.permission.RECORD_AUDIO);
                        } else if ("CAMERA".equals(item.permissionName)) {
                            ToastUtil.managePermission(mContext, new CameraPermissionCallback(ListAdapter.this, item),
                                    Manifest.permission.CAMERA);
                        } else if ("PHONE_STATE".equals(item.permissionName)) {
                            ToastUtil.managePermission(mContext, new PhoneStatePermissionCallback(ListAdapter.this, item),
                                    Manifest.permission.READ_PHONE_STATE);
                        } else if ("SYSTEM_OVERLAY_WINDOW".equals(item.permissionName)) {
                            ToastUtil.openOverlaySettings(mContext);
                        } else if ("ACCESSIBILTY".equals(item.permissionName)) {
                            // FLAG_ACTIVITY_NEW_TASK lets the settings screen start whatever kind
                            // of Context mContext is.
                            mContext.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        } else if ("LOCATION".equals(item.permissionName)) {
                            ToastUtil.managePermission(mContext, new LocationPermissionCallback(ListAdapter.this, item),
                                    Manifest.permission.ACCESS_FINE_LOCATION);
                        }
                    }
                });
            }
        }
    }

    /**
     * Assigned in the static block below; 00 is an octal literal with the value 0.
     */
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 00;
    }

}
