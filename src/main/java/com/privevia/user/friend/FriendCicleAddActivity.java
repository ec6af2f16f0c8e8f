/*
 * Lets a logged-in user write a post made of text, one of three labels and an optional image.
 * onCreate wires the views, starts a profile fetch whose callback receives this activity, and
 * deletes any leftover crop file. Tapping the image runs a permission dialog, then a gallery pick
 * (request 36), then a crop into cropFile (request 37), then an upload. The upload's returned path
 * goes into imagePath and is shown. The submit button sends the text, selectedLabel, imagePath and
 * userInfo's nickname and avatar in one signed request, and closes the screen on success.
 */
package com.privevia.user.friend;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.privevia.assemble.image.ImageUtil;
import com.brilavio.lubantuoke.R;
import com.yalantis.ucrop.UCropActivity;

import app.api.StringHelper;
import app.common.ToastUtil;
import app.assemble.common.dialog.PermissionDialog;
import app.common.core.util.StatusBarHelper;
import app.net.http.HttpRequest;
import app.util.AppUtils;
import app.user.api.FriendItemTypeB;
import app.user.api.ModelForwardCallback;
import app.user.api.UserApi;
import app.model.response.UserInfoDO;
import app.friend.ui.FriendCicleAddCallback;

import java.io.File;

public class FriendCicleAddActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int DEFAULT_CODE = 0;
    public View settingButton;
    public TextView titleView;

    /**
     * Crop output file in the cache directory, assigned in onCreate. It is both where the crop is
     * written and the file that is uploaded afterwards.
     */
    public File cropFile;
    /**
     * Points to this same activity, so anonymous listeners can reach it. It is assigned in
     * onCreate.
     */
    public FriendCicleAddActivity activity;
    public ImageView imageView;
    /**
     * Server path from the last successful upload. It stays null when no image was uploaded and is
     * sent as is with the post.
     */
    public String imagePath;

    /**
     * Starts as the first of the three labels. onClick only ever sets it to one of those three
     * strings, and the value is posted unchanged as the label.
     */
    public String selectedLabel = "说说";
    public TextView shuoshuoLabelView;
    public TextView promoLabelView;
    public TextView selectLabelView;

    /**
     * Read only when submitting. While it is still null, pressing submit closes the screen instead
     * of posting.
     */
    public UserInfoDO userInfo;

    public TextView cityView;
    public EditText textEdit;

    /**
     * A signed-out user gets a toast and the screen is not opened.
     */
    public static void launch(Context context) {
        if (!AppUtils.isLogin()) {
            ToastUtil.showToast("请先登录");
            return;
        }
        StringHelper.startActivityOf(context, FriendCicleAddActivity.class);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result: sets up the crop. The options ask for JPEG at quality 75 with bitmaps
        // capped at 2048, and the output is limited to 1080 by 1080. The keys are the crop
        // library's own extra names.
        if (requestCode == 36 && resultCode == Activity.RESULT_OK) {//截取 img

            Bundle cropOptions = new Bundle();
            cropOptions.putInt("com.yalantis.ucrop.ToolbarColor", this.getResources().getColor(R.color.colorPrimary));
            cropOptions.putInt("com.yalantis.ucrop.StatusBarColor", this.getResources().getColor(R.color.colorPrimaryDark));
            cropOptions.putBoolean("com.yalantis.ucrop.HideBottomControls", true);
            cropOptions.putString("com.yalantis.ucrop.CompressionFormatName", Bitmap.CompressFormat.JPEG.name());
            cropOptions.putInt("com.yalantis.ucrop.MaxBitmapSize", 2048);
            cropOptions.putInt("com.yalantis.ucrop.CompressionQuality", 75);

            Uri sourceUri = data.getData();
            // The destination is always cropFile, so every crop overwrites the same cache file.
            Uri destUri = Uri.fromFile(cropFile);

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("com.yalantis.ucrop.InputUri", sourceUri);
            bundle.putParcelable("com.yalantis.ucrop.OutputUri", destUri);
            bundle.putInt("com.yalantis.ucrop.MaxSizeX", 1080);
            bundle.putInt("com.yalantis.ucrop.MaxSizeY", 1080);
            // The options are merged into the same bundle, so a single set of extras carries both
            // the URIs and the settings.
            bundle.putAll(cropOptions);
            intent.setClass(this.activity, UCropActivity.class);
            intent.putExtras(bundle);
            // Request code 37 sends the cropped result back into the second branch of this method.
            this.activity.startActivityForResult(intent, 37);
        } else if (requestCode == 37 && resultCode == Activity.RESULT_OK) {//上传 img
            Uri localUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
            // The crop library's output URI is only checked for null. The upload itself reads
            // cropFile directly.
            if (localUri != null) {
                UserApi userApi = new UserApi();
                userApi.uploadFriendImage(cropFile, cropFile.getName(), new UserApi.UserCallbackListener() {
                    @Override
                    public void onFail2(int code, String error) {
                        ToastUtil.showToast(error);
                    }

                    @Override
                    public void onSuccess(Object object) {
                        // The upload returns the stored image path as a String. That path is
                        // displayed in imageView and remembered for the post.
                        String response = (String) object;
                        ImageUtil.getInstance().loadImage(activity, response, imageView);
                        imagePath = response;
                    }
                });
            } else {
                Toast.makeText(activity, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Each label branch sets selectedLabel and gives the selected background only to its own
        // view, resetting the other two. The equals check skips the work when the current label is
        // tapped again.
        if (view.getId() == R.id.tv_label_shuoshuo) {//说说
            if (!"说说".equals(selectedLabel)) {//避免重选
                selectedLabel = "说说";
                shuoshuoLabelView.setBackgroundResource(R.drawable.bg_friend_shuoshuo_select);
                promoLabelView.setBackgroundResource(R.drawable.bg_friend_tuiguang);
                selectLabelView.setBackgroundResource(R.drawable.bg_friend_xuqiu);
            }
        } else if (view.getId() == R.id.tv_label_tuiguang) {//推广
            if (!"推广".equals(selectedLabel)) {//避免重选
                selectedLabel = "推广";
                shuoshuoLabelView.setBackgroundResource(R.drawable.bg_friend_shuoshuo);
                promoLabelView.setBackgroundResource(R.drawable.bg_friend_tuiguang_select);
                selectLabelView.setBackgroundResource(R.drawable.bg_friend_xuqiu);
            }
        } else if (view.getId() == R.id.tv_label_xuqiu) {//需求
            if (!"需求".equals(selectedLabel)) {//避免重选
                selectedLabel = "需求";
                shuoshuoLabelView.setBackgroundResource(R.drawable.bg_friend_shuoshuo);
                promoLabelView.setBackgroundResource(R.drawable.bg_friend_tuiguang);
                selectLabelView.setBackgroundResource(R.drawable.bg_friend_xuqiu_select);
            }
        } else if (view.getId() == R.id.iv_image) {
            //判断读写权限
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            String message = "上传图片需要申请存储权限，目的用于选择手机中的照片，请确认是否赋权？";
            // On Android 13 and later, the two storage permissions are replaced by
            // READ_MEDIA_IMAGES alone, and the message changes to match.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES,};
                message = "上传图片需要申请访问相册权限，目的用于选择相册中的照片，请确认是否赋权？";
            }

            PermissionDialog dialog = new PermissionDialog(this);
            dialog.permissions = permissions;
            dialog.message = message;
            // The gallery picker starts only from onGranted, so no pick happens without
            // permission.
            dialog.listener = new PermissionDialog.ContentChangeListener() {
                @Override
                public void onGranted() {
                    // pick an image from the gallery, cropped afterwards
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction("android.intent.action.GET_CONTENT");
                    // Request code 36 routes the picked image into the crop branch of
                    // onActivityResult.
                    FriendCicleAddActivity.this.startActivityForResult(intent, 36);
                }

                @Override
                public void onDenied() {
                    ToastUtil.showToast("权限被拒绝无法更换头像，如需更换请手动到手机设置-应用管理-权限管理，中打开存储权限");
                }
            };
            dialog.show();
        } else if (view.getId() == R.id.btn_add) {//确定
            String text = textEdit.getText().toString();//内容

            // Empty text stops submission here. The image is optional, so a null imagePath still
            // passes.
            if (TextUtils.isEmpty(text)) {
                ToastUtil.showToast("请输入文字");
                return;
            }

            // Without userInfo there is no nickname or avatar to send, so the screen closes
            // instead of posting.
            if(userInfo == null){
                ToastUtil.showToast("网络异常");
                finish();
                return;
            }

            UserApi userApi = new UserApi();
            String uid = StringHelper.currentUserId();
            String userNickName = userInfo.nickname;

            String content = text;
            String image = imagePath;
            String label = selectedLabel;
            String appPackage = ToastUtil.getAppPackage(activity);
            UserApi.UserCallbackListener listener = new UserApi.UserCallbackListener() {
                @Override
                public void onFail2(int code, String error) {
                    ToastUtil.showToast(error);
                }

                @Override
                public void onSuccess(Object object) {
                    ToastUtil.showToast("发表成功");
                    finish();
                }
            };
            // Along with the text, image path and label, the request sends userInfo's nickname and
            // headimg. On success the activity closes.
            HttpRequest request = HttpRequest.create("http://service.example/user" + "/addFriendCircle");
            request.addParam("user_id", uid);
            request.addParam("app_package", appPackage);
            request.addParam("nickname", userNickName);
            request.addParam("headimg", userInfo.headimg);
            request.addParam("text", content);
            request.addParam("image", image);
            request.addParam("label", label);
            request.sign();
            userApi.request(request, new FriendItemTypeB(userApi), new ModelForwardCallback(userApi, listener));
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_cicle_add);

        //状态栏着色
        StatusBarHelper.setup(this);

        // Must be assigned before any listener or the crop flow uses the activity field.
        activity = this;

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleView = findViewById(R.id.tv_toolbar_title);
        // The title is a fixed prefix plus the static FriendSettingActivity.title, so it reflects
        // whatever that field holds when this screen is created.
        titleView.setText(StringHelper.newBuilder("发布").append(FriendSettingActivity.title).toString());

        settingButton = findViewById(R.id.iv_friend_setting);
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FriendSettingActivity.start(activity);
            }
        });

        shuoshuoLabelView = findViewById(R.id.tv_label_shuoshuo);
        shuoshuoLabelView.setOnClickListener(this);

        promoLabelView = findViewById(R.id.tv_label_tuiguang);
        promoLabelView.setOnClickListener(this);

        selectLabelView = findViewById(R.id.tv_label_xuqiu);
        selectLabelView.setOnClickListener(this);

        textEdit = findViewById(R.id.et_text);
        imageView = findViewById(R.id.iv_image);
        imageView.setOnClickListener(this);

        cityView = findViewById(R.id.tv_city);

        findViewById(R.id.btn_add).setOnClickListener(this);

        String uid = String.valueOf(AppUtils.getLoginUser().getId());
        String appPackage = ToastUtil.getAppPackage(activity);
        // The callback receives this activity. Until userInfo is filled in, submitting closes the
        // screen.
        new UserApi().fetchFriendInfo(uid,  appPackage, new FriendCicleAddCallback(this));

        //裁剪图片
        cropFile = new File(activity.getCacheDir(), "cropImage.jpeg");
        // Removes a crop left over from an earlier session, so an old image cannot be mistaken for
        // a new crop.
        if (cropFile.exists()) {
            cropFile.delete();
        }
    }
}
