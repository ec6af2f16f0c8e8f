/*
 * Lets a logged-in user view and edit their friend-circle profile: nickname, signature, sex, city,
 * avatar and background image. onCreate binds the views, routes the six editable rows to onClick
 * and asks UserApi for the current friend info, with FriendSettingCallback handling the reply.
 * Text fields are edited in dialogs whose confirm handler calls updateInfo with just that one
 * field filled in. Images go through a chain of activity results: pick the image (request 36 or
 * 38), crop it with uCrop into the shared cropFile (37 or 39), upload that file, then call
 * updateInfo with the URL the server returns. The profile and cropFile fields are the state shared
 * across these steps.
 */
package com.privevia.user.friend;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.privevia.assemble.image.ImageUtil;
import com.privevia.user.api.domain.UserDO;
import com.brilavio.lubantuoke.R;
import com.yalantis.ucrop.UCropActivity;

import app.api.StringHelper;
import app.common.ToastUtil;
import app.assemble.common.dialog.PermissionDialog;
import app.common.core.util.StatusBarHelper;
import app.net.http.HttpRequest;
import app.util.AppUtils;
import app.user.api.FriendInfoCallback;
import app.user.api.FriendItemType;
import app.user.api.UserApi;
import app.model.response.NumberDO;
import app.model.response.UserInfoDO;
import app.friend.ui.CloseClickListener;
import app.friend.ui.FriendSettingCallback;
import app.friend.ui.dialog.InputDialog;
import app.friend.ui.dialog.SexSelectDialog;
import app.kit.user.widget.LoadingDialog;

import java.io.File;

/**
 * Acts as the click listener for every editable row, so a single onClick dispatches on the view
 * id.
 */
public class FriendSettingActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView headImageView;
    public ImageView headBgView;
    public TextView nicknameView;
    public TextView sexView;
    public TextView cityView;
    public TextView signTextView;
    /**
     * Each of the four text values is shown in two views, and every edit path below writes the
     * same text to both.
     */
    public TextView nicknameView2;
    public TextView sexView2;
    public TextView cityView2;
    public TextView signTextView2;
    public TextView uploadHeadImgView;
    public TextView safetyLevelView;
    public TextView uploadHeadBgView;

    /**
     * Prefills the edit dialogs and is updated locally after each confirmed edit. While it is
     * null, onClick ignores every row except the two image rows.
     */
    public UserInfoDO profile;

    /**
     * Checks login first. A logged-out user gets a toast and the screen is not launched.
     */
    public static void start(Context context) {
        if (!AppUtils.isLogin()) {
            ToastUtil.showToast("请先登录");
            return;
        }
        StringHelper.startActivityOf(context, FriendSettingActivity.class);
    }

    /**
     * Set to this in onCreate and used as the Context for dialogs, toasts and image loading inside
     * the anonymous callbacks, so it is null before onCreate runs.
     */
    public FriendSettingActivity activity;

    public static String title = "朋友圈";

    /**
     * A single cache file used by both the avatar and the background crop. uCrop writes the
     * cropped image here and the upload reads it directly, so only one crop can be in flight at a
     * time.
     */
    public File cropFile;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_setting);
        StatusBarHelper.setTransparent(FriendSettingActivity.this);
        activity = FriendSettingActivity.this;
        // The back arrow uses its own listener, not this activity's onClick.
        findViewById(R.id.iv_back).setOnClickListener(new CloseClickListener(this));
        nicknameView = findViewById(R.id.tv_nickname);
        nicknameView2 = findViewById(R.id.tv_nickname2);
        cityView = findViewById(R.id.tv_city);
        cityView2 = findViewById(R.id.tv_city2);
        sexView = findViewById(R.id.tv_sex);
        sexView2 = findViewById(R.id.tv_sex2);
        signTextView = findViewById(R.id.tv_sign_text);
        signTextView2 = findViewById(R.id.tv_sign_text2);
        headImageView = findViewById(R.id.iv_headimg);
        uploadHeadBgView = findViewById(R.id.tv_upload_headbg);
        headBgView = findViewById(R.id.iv_headbg);
        uploadHeadImgView = findViewById(R.id.tv_upload_headimg);
        safetyLevelView = findViewById(R.id.tv_safety_level);

        // Only these six rows are routed to onClick. Its if-chain must have a branch for each id
        // registered here.
        findViewById(R.id.rl_headbg).setOnClickListener(FriendSettingActivity.this);
        findViewById(R.id.rl_headimg).setOnClickListener(FriendSettingActivity.this);
        findViewById(R.id.rl_nickname).setOnClickListener(FriendSettingActivity.this);
        findViewById(R.id.rl_sex).setOnClickListener(FriendSettingActivity.this);
        findViewById(R.id.rl_city).setOnClickListener(FriendSettingActivity.this);
        findViewById(R.id.rl_sign_text).setOnClickListener(FriendSettingActivity.this);

        // The logged-in user's id and the app package identify whose friend info is fetched.
        // FriendSettingCallback receives the result.
        String userId = String.valueOf(AppUtils.getLoginUser().getId());
        String appPackage = ToastUtil.getAppPackage(activity);
        new UserApi().fetchFriendInfo(userId, appPackage, new FriendSettingCallback(this));

        // 临时裁剪文件
        cropFile = new File(activity.getCacheDir(), "cropImage.jpeg");
        // Removes a crop left over from an earlier run, so the first crop of this session starts
        // with no file at the output path.
        if (cropFile.exists()) {
            cropFile.delete();
        }
    }

    /**
     * Posts only the non-empty arguments, so callers pass "" for every field they are not
     * changing, and no field can be set to an empty value this way. For example, updateInfo("",
     * "", "", "1", "", "") sends user_id, app_package and sex=1 only. A loading dialog stays up
     * until either callback dismisses it.
     */
    public void updateInfo(String nickname, String headimg, String headbg, String sex, String city, String sign_text) {
        LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        String userId = String.valueOf(AppUtils.getLoginUser().getId());
        String appPackage = ToastUtil.getAppPackage(activity);
        UserApi userApi = new UserApi();
        UserApi.UserCallbackListener callback = new UserApi.UserCallbackListener() {
            @Override
            public void onSuccess(Object data) {
                NumberDO response = (NumberDO) data;
                ToastUtil.showToast("已更新");
                loadingDialog.dismiss();
            }

            @Override
            public void onFail2(int code, String msg) {
                ToastUtil.showToast(msg);
                loadingDialog.dismiss();
            }
        };
        String url = "http://api.example/user" + "/updateMyFriendInfo";
        // The request is built by hand so it can carry a variable subset of optional parameters.
        HttpRequest request = HttpRequest.post(url);
        request.addParam("user_id", userId);
        request.addParam("app_package", appPackage);
        if (!TextUtils.isEmpty(nickname)) {
            request.addParam("nickname", nickname);
        }
        if (!TextUtils.isEmpty(headimg)) {
            request.addParam("headimg", headimg);
        }
        if (!TextUtils.isEmpty(headbg)) {
            request.addParam("headbg", headbg);
        }
        if (!TextUtils.isEmpty(sex)) {
            request.addParam("sex", sex);
        }
        if (!TextUtils.isEmpty(city)) {
            request.addParam("city", city);
        }
        if (!TextUtils.isEmpty(sign_text)) {
            request.addParam("sign_text", sign_text);
        }
        // Called only after every parameter has been added. The request is then sent through
        // UserApi, with FriendItemType and FriendInfoCallback passed in and the local callback
        // wrapped by FriendInfoCallback.
        request.sign();
        userApi.request(request, new FriendItemType(userApi), new FriendInfoCallback(userApi, callback));
    }

    /**
     * Handles a two-stage chain for each image type. Codes 36 and 38 return a picked image, which
     * is sent to uCrop as codes 37 and 39. Those crop results trigger the upload. A result that is
     * not RESULT_OK matches no branch and is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Avatar picked. The crop is forced to a square (aspect 1:1) and capped at 300x300 pixels.
        if (requestCode == 36 && resultCode == RESULT_OK) {
            // 头像，开始裁剪
            Bundle uconfig = new Bundle();
            // These keys are the uCrop option extras: toolbar and status bar colours, hidden
            // bottom controls, and JPEG output at quality 100.
            uconfig.putInt("com.yalantis.ucrop.ToolbarColor", getResources().getColor(R.color.colorPrimary));
            uconfig.putInt("com.yalantis.ucrop.StatusBarColor", getResources().getColor(R.color.colorPrimaryDark));
            uconfig.putBoolean("com.yalantis.ucrop.HideBottomControls", true);
            uconfig.putString("com.yalantis.ucrop.CompressionFormatName", Bitmap.CompressFormat.JPEG.name());
            uconfig.putInt("com.yalantis.ucrop.CompressionQuality", 100);
            // With RESULT_OK, the picker's data intent is expected to carry the chosen image's
            // Uri.
            Uri input = data.getData(); // source image
            // The crop always writes to cropFile, overwriting any earlier crop.
            Uri output = Uri.fromFile(cropFile);  // cropped image
            Intent cropIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("com.yalantis.ucrop.InputUri", input);
            bundle.putParcelable("com.yalantis.ucrop.OutputUri", output);
            bundle.putFloat("com.yalantis.ucrop.AspectRatioX", 1);
            bundle.putFloat("com.yalantis.ucrop.AspectRatioY", 1);
            bundle.putInt("com.yalantis.ucrop.MaxSizeX", 300);
            bundle.putInt("com.yalantis.ucrop.MaxSizeY", 300);
            // Merges the UI options into the same extras bundle, so UCropActivity receives input,
            // output, ratio, size and styling in one set of extras.
            bundle.putAll(uconfig);
            cropIntent.setClass(activity, UCropActivity.class);
            cropIntent.putExtras(bundle);
            activity.startActivityForResult(cropIntent, 37);
        } else if (requestCode == 37 && resultCode == RESULT_OK) {
            // uCrop returns the output Uri. A null Uri means the crop produced nothing, and the
            // else branch shows an error toast.
            final Uri resultUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
            if (resultUri != null) {
                String filePath = resultUri.getEncodedPath();
                // Uploads cropFile itself, which is the file the output Uri points to, under its
                // own file name.
                new UserApi().uploadHeadImage(cropFile, cropFile.getName(), new UserApi.UserCallbackListener() {
                    @Override
                    public void onSuccess(Object data) {
                        UserDO response = (UserDO) data;
                        // 新的用户信息
                        AppUtils.saveLoginUser(response);
                        ImageUtil.getInstance().loadImage(activity, response.getHeadimg(), headImageView);
                        uploadHeadImgView.setText("已上传");
                        // The uploaded avatar URL is then written to the friend info, with every
                        // other field left empty so it is not sent.
                        updateInfo("", response.getHeadimg(), "", "", "","");
                    }

                    @Override
                    public void onFail2(int code, String msg) {
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                Toast.makeText(activity, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 38 && resultCode == RESULT_OK) {
            // 背景
            Bundle uconfig = new Bundle();
            uconfig.putInt("com.yalantis.ucrop.ToolbarColor", getResources().getColor(R.color.colorPrimary));
            uconfig.putInt("com.yalantis.ucrop.StatusBarColor", getResources().getColor(R.color.colorPrimaryDark));
            uconfig.putBoolean("com.yalantis.ucrop.HideBottomControls", true);
            uconfig.putString("com.yalantis.ucrop.CompressionFormatName", Bitmap.CompressFormat.JPEG.name());
            uconfig.putInt("com.yalantis.ucrop.CompressionQuality", 100);
            Uri input = data.getData(); // source image
            Uri output = Uri.fromFile(cropFile);  // cropped image
            Intent cropIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("com.yalantis.ucrop.InputUri", input);
            bundle.putParcelable("com.yalantis.ucrop.OutputUri", output);
            bundle.putFloat("com.yalantis.ucrop.AspectRatioX", 3);
            bundle.putFloat("com.yalantis.ucrop.AspectRatioY", 2);
            bundle.putInt("com.yalantis.ucrop.MaxSizeX", 600);
            bundle.putInt("com.yalantis.ucrop.MaxSizeY", 400);
            bundle.putAll(uconfig);
            cropIntent.setClass(activity, UCropActivity.class);
            cropIntent.putExtras(bundle);
            activity.startActivityForResult(cropIntent, 39);
        } else if (requestCode == 39 && resultCode == RESULT_OK) {
            final Uri resultUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
            if (resultUri != null) {
                String filePath = resultUri.getEncodedPath();
                // Unlike the avatar upload, the result here is the image URL as a plain String,
                // with no user object to save.
                new UserApi().uploadFriendImage(cropFile, cropFile.getName(), new UserApi.UserCallbackListener() {
                    @Override
                    public void onSuccess(Object data) {
                        String response = (String) data;
                        ImageUtil.getInstance().loadImage(activity, response, headBgView);
                        uploadHeadBgView.setText("已上传");
                        // The returned URL becomes the headbg parameter, so only the background
                        // changes on the server.
                        updateInfo("", "", response, "", "","");
                    }

                    @Override
                    public void onFail2(int code, String msg) {
                        ToastUtil.showToast(msg);
                    }
                });
            } else {
                Toast.makeText(activity, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Each text branch opens a dialog prefilled from profile. On confirm it sends the change,
     * updates both views and updates profile, without waiting for the server's reply.
     */
    @Override
    public void onClick(View v) {
        // The nickname, sign text, sex and city branches read profile, so those rows do nothing
        // until profile is set.
        if (profile == null && v.getId() != R.id.rl_headimg && v.getId() != R.id.rl_headbg) {
            return;
        }
        if (v.getId() == R.id.rl_nickname) {
            InputDialog inputDialog = new InputDialog(activity);
            inputDialog.title = "输入昵称";
            inputDialog.text = profile.nickname;
            inputDialog.listener = new InputDialog.InputDialogListener() {
                @Override
                public void onConfirm(String text) {
                    // The friend-circle nickname is sent first, then both labels and profile
                    // change at once, whatever the outcome of the request.
                    FriendSettingActivity.this.updateInfo(text,"","","","","");
                    nicknameView.setText(text);
                    nicknameView2.setText(text);
                    profile.nickname = text;
                    // The nickname is also written to the account's user info in a separate
                    // request, which shows its own toast. The signature and city edits do only the
                    // friend-info update.
                    new UserApi().modifyUserInfo(AppUtils.getLoginUser().getId(), "nickname", text, new UserApi.UserCallbackListener() {
                        @Override
                        public void onSuccess(Object data) {
                            ToastUtil.showToast("昵称已更新");
                        }

                        @Override
                        public void onFail2(int code, String msg) {
                            ToastUtil.showToast(msg);
                        }
                    });
                }

                @Override
                public void onCancel() {

                }
            };
            inputDialog.show();
        } else if(v.getId()==R.id.rl_sign_text){
            InputDialog inputDialog = new InputDialog(activity);
            inputDialog.title = "输入签名文案";
            inputDialog.text = profile.signature;
            inputDialog.listener = new InputDialog.InputDialogListener() {
                @Override
                public void onConfirm(String text) {
                    // The signature is the sixth updateInfo argument (sign_text).
                    FriendSettingActivity.this.updateInfo("","","","","",text);
                    signTextView.setText(text);
                    signTextView2.setText(text);
                    profile.signature = text;
                }

                @Override
                public void onCancel() {

                }
            };
            inputDialog.show();
        } else if (v.getId() == R.id.rl_sex) {
            // The dialog is preselected with the current gender, and the choice is handled by
            // SexSelectListener.
            SexSelectDialog sexSelectDialog = new SexSelectDialog(activity);
            sexSelectDialog.sex = profile.gender;
            sexSelectDialog.listener = new SexSelectListener();
            sexSelectDialog.show();
        } else if (v.getId() == R.id.rl_city) {
            InputDialog inputDialog = new InputDialog(activity);
            inputDialog.title = "输入城市";
            inputDialog.text = profile.city;
            inputDialog.listener = new InputDialog.InputDialogListener() {
                @Override
                public void onConfirm(String text) {
                    // The city is the fifth updateInfo argument.
                    FriendSettingActivity.this.updateInfo("","","","",text,"");
                    cityView.setText(text);
                    cityView2.setText(text);
                    profile.city = text;
                }

                @Override
                public void onCancel() {

                }
            };
            inputDialog.show();
        } else if (v.getId() == R.id.rl_headimg) {
            // 头像裁剪
            //1、定义动态权限数组
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE};
            String message = "上传头像需要申请存储权限，目的用于选择手机中的照片当做头像，请确认是否赋权？";
            // From API level 33, the single READ_MEDIA_IMAGES permission replaces the two storage
            // permissions, and the prompt text changes to match.
            if (Build.VERSION.SDK_INT >= 33) {
                permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
                message = "上传头像需要申请访问相册权限，目的用于选择相册中的照片当做头像，请确认是否赋权？";
            }
            //2、弹出权限请求对话框
            PermissionDialog dialog = new PermissionDialog(this);
            dialog.permissions = permissions;
            dialog.message = message;
            dialog.listener = new PermissionDialog.ContentChangeListener() {
                @Override
                public void onGranted() {
                    // 选择任意类型的图片
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    FriendSettingActivity.this.startActivityForResult(intent, 36);
                }

                @Override
                public void onDenied() {
                    ToastUtil.showToast("权限被拒绝无法更换头像，如需更换请手动到手机设置-应用管理-权限管理 中打开存储权限");
                }
            };
            dialog.show();
        } else if (v.getId() == R.id.rl_headbg) {
            // 背景图裁剪
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE};
            String message = "上传背景图需要申请存储权限，目的用于选择手机中的照片当做背景图，请确认是否赋权？";
            // Same permission choice as for the avatar, but with background wording in the prompt.
            if (Build.VERSION.SDK_INT >= 33) {
                permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
                message = "上传背景图需要申请访问相册权限，目的用于选择相册中的照片当做背景图，请确认是否赋权？";
            }
            //2、弹出权限请求对话框
            PermissionDialog dialog = new PermissionDialog(this);
            dialog.permissions = permissions;
            dialog.message = message;
            dialog.listener = new PermissionDialog.ContentChangeListener() {
                @Override
                public void onGranted() {
                    // 选择任意类型的图片
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    // Request code 38 sends the picked image to the 3:2 background crop branch.
                    FriendSettingActivity.this.startActivityForResult(intent, 38);
                }

                @Override
                public void onDenied() {
                    ToastUtil.showToast("权限被拒绝无法更换头像，如需更换请手动到手机设置-应用管理-权限管理 中打开存储权限");
                }
            };
            dialog.show();
        }
    }

    /**
     * An inner class so the sex callback can reach the outer activity's views, profile and
     * updateInfo.
     */
    public class SexSelectListener implements SexSelectDialog.SexSelectListener {
        public FriendSettingActivity settingActivity = FriendSettingActivity.this;

        /**
         * Sends the sex value, updates both labels, then stores it in profile as an Integer.
         */
        public void onSex(String sex) {
            FriendSettingActivity.this.updateInfo("","","",sex,"","");
            sexView.setText(sex);
            sexView2.setText(sex);
            // The sex string must be a decimal integer. Otherwise Integer.valueOf throws
            // NumberFormatException after the request and the label updates have already run.
            profile.gender = Integer.valueOf(sex);
        }
    }
}
