/*
 * Builds and sends the user-related HTTP calls. Each method creates an HttpRequest for one
 * endpoint, adds form parameters or a file, signs it and hands it to the inherited request method
 * with a fastjson type token and an ApiCallback. The token fixes the type the response data is
 * parsed into. The ApiCallback casts that data and forwards it, or the failure code and message,
 * to the caller's UserCallbackListener. Every listener may be null, in which case results are
 * dropped. In every method, sign is called only after all parameters and files are added.
 */
package app.user.api;

import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;
import com.privevia.user.api.domain.UserDO;
import app.api.StringHelper;
import app.model.response.NumberDO;
import app.model.response.PageResult;
import app.model.response.UserInfoDO;
import app.net.http.HttpRequest;
import app.util.AppUtils;
import app.common.ToastUtil;
import app.core.common.config.AppConstants;
import app.common.security.crypto.AmountEncryptor;
import app.common.log.Logger;
import app.config.ConfigUtils;
import app.network.api.callback.ApiCallback;
import app.net.api.base.BaseApi;

import java.io.File;

public class UserApi extends BaseApi {

    /**
     * 朋友圈点赞
     */
    public void likeFriendCircle(String friendCircleItemId, final UserCallbackListener<Object> callback) {
        String url = "http://server.example/user/addFriendCircleLikeCount";
        HttpRequest request = HttpRequest.create(url);
        // The item id is the only parameter and is sent under the key id.
        request.addParam("id", friendCircleItemId);
        
        request.sign();
        
        // The anonymous callback forwards the parsed Object payload unchanged. onResult is empty,
        // so the listener hears only through onSuccess and onFail2.
        request(request, new TypeReference<ApiResult<Object>>() {
        }, new ApiCallback<Object>() {
            @Override
            public void onResult(ApiResult<Object> apiResult) {

            }

            @Override
            public void onSuccess(Object aLong) {
                if (callback != null) {
                    callback.onSuccess(aLong);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFail2(errorCode, errorMsg);
                }
            }
        });
    }


    /**
     * 获取朋友圈列表
     */
    public void fetchFriendCircleList(String appPackage, String pageIndex, final UserCallbackListener<PageResult<NumberDO>> callback) {
        String url = "http://server.example/user/fetchAllFriendCircleList";
        HttpRequest request = HttpRequest.create(url);
        request.addParam("app_package", appPackage);
        // pageIndex is sent as the given string; no parsing or range check happens here.
        request.addParam("page_index", pageIndex);
        
        request.sign();

        // FriendPageType parses the data as a PageResult of NumberDO, and FriendPageCallback hands
        // that page to the listener.
        request(request, new FriendPageType(this), new FriendPageCallback(this, callback));
    }

    /**
     * 获取好友信息
     */
    public void fetchFriendInfo(String user_id, String appPackage, final UserCallbackListener<UserInfoDO> callback) {
        String url = "http://server.example/user/fetchMyFriendInfo";
        HttpRequest request = HttpRequest.create(url);
        request.addParam("user_id", user_id);
        request.addParam("app_package", appPackage);
        
        request.sign();

        // The anonymous type token parses the data as UserInfoDO and onSuccess casts it back, so
        // the listener receives a UserInfoDO or, on failure, onFail2.
        request(request, new TypeReference<ApiResult<UserInfoDO>>() {
        }, new ApiCallback() {
            @Override
            public void onResult(ApiResult apiResult) {

            }

            @Override
            public void onSuccess(Object o) {
                UserInfoDO info = (UserInfoDO) o;
                if (callback != null) {
                    callback.onSuccess(info);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFail2(errorCode, errorMsg);
                }
            }
        });
    }


    /**
     * 用户/登录
     *
     * @param phone    手机号
     * @param password 密码
     */
    public void loginByPhonePass(String phone, String password, final UserCallbackListener callback) {
        String url = StringHelper.concatPair("https://server.example/user", "/loginByPhonePassV4");

        String deviceInfo = ToastUtil.getDeviceInfo(AppConstants.context);
        
        Logger.info("deviceInfo:"+deviceInfo);

        // Every value sent to the login endpoint goes through AmountEncryptor.encrypt first, and
        // each travels under a key ending in _encrypt.
        String phoneEncrypt = AmountEncryptor.encrypt(phone);
        // Despite its name, passwordMd5 holds the output of AmountEncryptor.encrypt, the same call
        // used for the phone.
        String passwordMd5 = AmountEncryptor.encrypt(password);
        
        String appPackageEncrypt = AmountEncryptor.encrypt(ToastUtil.getAppPackage(AppConstants.context));
        String appNameEncrypt = AmountEncryptor.encrypt(ToastUtil.getAppName(AppConstants.context));
        String channelEncrypt = AmountEncryptor.encrypt(ToastUtil.getChannel(AppConstants.context));
        String deviceInfoEncrypt = AmountEncryptor.encrypt(deviceInfo);

        HttpRequest request = HttpRequest.create(url);
        request.addParam("phone_encrypt", phoneEncrypt);

        request.addParam("password_encrypt", passwordMd5);
        request.addParam("app_package_encrypt",appPackageEncrypt);
        request.addParam("app_name_encrypt",appNameEncrypt);
        request.addParam("channel_encrypt",channelEncrypt);
        request.addParam("device_info_encrypt",deviceInfoEncrypt);
        
        
        request.sign();
        
        // UserType parses the data as UserDO, and UserCallback casts it and forwards it to the
        // listener.
        request(request, new UserType(this), new UserCallback(this, callback));
    }

    /**
     * 修改用户信息
     */
    public void modifyUserInfo(int userId, String modifyType, String modifyValue, final UserCallbackListener callback) {
        // These URLs pass through ConfigUtils.buildUrl, unlike the friend endpoints, which use the
        // literal string with HttpRequest.create.
        String url = ConfigUtils.buildUrl("http://server.example/user/modUserInfo");

        // The two-argument constructor with the value 2 is the same form used by resetPassword,
        // sendSmsCode and uploadHeadImage.
        HttpRequest request = new HttpRequest(url, 2);
        // userId is sent as its decimal string; for example, 42 is sent as "42".
        request.addParam("user_id", String.valueOf(userId));
        request.addParam("mod_type", modifyType);
        request.addParam("mod_value", modifyValue);
        
        request.sign();

        // UserTypeB and UserCallbackB deliver the response data to the listener as a UserDO.
        request(request, new UserTypeB(this), new UserCallbackB(this, callback));
    }

    /**
     * 重置用户密码
     */
    public void resetPassword(String phone, String birthday, String modifyValue, final UserCallbackListener callback) {
    
        // All four values are encrypted before the request is built, so the plain phone, birthday
        // and new password never reach addParam.
        String phoneEncrypt = AmountEncryptor.encrypt(phone);
        String birthdayEncrypt = AmountEncryptor.encrypt(birthday);
        String passwordEncrypt = AmountEncryptor.encrypt(modifyValue);
        String appPackageEncrypt = AmountEncryptor.encrypt(ToastUtil.getAppPackage(AppConstants.context));
        
        String url = ConfigUtils.buildUrl("https://server.example/user/resetPassword");

        HttpRequest request = new HttpRequest(url, 2);
        request.addParam("phone_encrypt", phoneEncrypt);
        request.addParam("birthday_encrypt", birthdayEncrypt);
        request.addParam("password_encrypt", passwordEncrypt);
        request.addParam("app_package_encrypt",appPackageEncrypt);
        
        request.sign();

        // Shares UserTypeAlt and UserCallbackC with uploadHeadImage, so the listener receives a
        // UserDO here as well.
        request(request, new UserTypeAlt(this), new UserCallbackC(this, callback));
    }


    /**
     * 用户/发送短信验证
     *
     * @param phone 手机
     */
    public void sendSmsCode(String phone, final UserCallbackListener callback) {
        String url = ConfigUtils.buildUrl("http://server.example/user/sendSMS");

        HttpRequest request = new HttpRequest(url, 2);
        request.addParam("phone", phone);
        // The app package is sent in plain form here, whereas loginByPhonePass and resetPassword
        // encrypt it.
        request.addParam("app_package", ToastUtil.getAppPackage(AppConstants.context));
        request.sign();

        // GenericResultType leaves the data as Object; the callback below discards it.
        request(request, new GenericResultType(this), new ApiCallback<Object>() {
            @Override
            public void onResult(ApiResult<Object> apiResult) {

            }

            @Override
            public void onSuccess(Object o) {
                // 发送成功时不回传结果
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFail2(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 上传用户头像
     */
    public void uploadHeadImage(File videoFile, String category, final UserCallbackListener<UserDO> callback) {
        String url = ConfigUtils.buildUrl("http://server.example/user/uploadHeadimg");

        HttpRequest request = new HttpRequest(url, 2);
        // The file goes in the head_img part with category passed to addFile. The parameter is
        // named videoFile, but it is sent as the head image.
        request.addFile("head_img", videoFile, category);
        // AppUtils.getLoginUser() is dereferenced directly, so it must return a user; a null
        // result would throw NullPointerException before the request is sent.
        request.addParam("user_id", String.valueOf(AppUtils.getLoginUser().id));
        request.sign();

        request(request, new UserTypeAlt(this), new UserCallbackC(this, callback));
    }

    /**
     * 上传朋友圈图片
     */
    public void uploadFriendImage(File videoFile, String category, final UserCallbackListener<String> callback) {
        String url = "http://server.example/user/uploadImageOfFriend";
        HttpRequest request = HttpRequest.create(url);
        request.addFile("image", videoFile, category);
        // Like uploadHeadImage, this requires getLoginUser to return a non-null user.
        request.addParam("user_id", String.valueOf(AppUtils.getLoginUser().id));
        request.sign();

        // The data is parsed as a String, cast in onSuccess and handed on as the image URL.
        request(request, new TypeReference<ApiResult<String>>() {
        }, new ApiCallback() {
            @Override
            public void onResult(ApiResult apiResult) {

            }

            @Override
            public void onSuccess(Object o) {
                String imageUrl = (String) o;
                if (callback != null) {
                    callback.onSuccess(imageUrl);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFail2(errorCode, errorMsg);
                }
            }
        });
    }



    /**
     * Result listener shared by every method and callback class here. Failures arrive through
     * onFail2 with the code and message from the request layer.
     */
    public interface UserCallbackListener<T> {
        void onSuccess(T t);

        void onFail2(int code, String msg);
    }

}
