/*
 * Serves the account, VIP, payment, feedback and friend-circle routes of an HTTP stub from
 * in-memory maps. Fixed values such as the SMS code lifetime, VIP price, app config, pages, WeChat
 * Pay ids and share money are read once from /stubdata/account.json. register builds one instance,
 * binds each path to a handler on it and stores it in current, so the static test helpers act on
 * the server started last. Calling a test helper before any register throws NullPointerException,
 * because it synchronizes on a null current. Handlers are synchronized on that instance, read
 * parameters through Request.require and Request.get, and report failure by throwing ApiError with
 * a status and a message for the app. Each login or register issues a fresh random token, and only
 * fetchUserInfo checks it; the other user routes accept whatever user_id they are given.
 */
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import app.common.security.crypto.AmountEncryptor;
import stub.server.StubServer.ApiError;
import stub.server.StubServer.Raw;
import stub.server.StubServer.Request;

/**
 * Users, SMS codes, app config, crash reports, VIP, coupons, VIP codes, payment, feedback, friend
 * circle, sharing, uploads. All state is in memory and starts empty: register creates users; VIP
 * comes only from a paid order (payment never completes here) or a VIP code, and coupons and VIP
 * codes exist only where {@link #addCoupon} / {@link #addVipCode} add them. Fields named *_encrypt
 * are decoded with the protocol's {@link AmountEncryptor}.
 */
public final class AccountRoutes {

    private static final long DAY = 24L * 3600 * 1000;
    private static final int PAGE_SIZE = 20;

    private static AccountRoutes current;

    private final StubServer server;
    private final JSONObject data;
    private final Random random = new Random();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, SmsCode> smsCodes = new LinkedHashMap<>();
    private final Map<Integer, Vip> vips = new LinkedHashMap<>();
    private final Map<String, Double> coupons = new LinkedHashMap<>();
    private final Map<String, VipCode> vipCodes = new LinkedHashMap<>();
    private final List<Map<String, Object>> feedbacks = new ArrayList<>();
    private final List<Map<String, Object>> circles = new ArrayList<>();
    private final List<Map<String, Object>> comments = new ArrayList<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();
    private final List<Map<String, String>> crashReports = new ArrayList<>();
    private int nextId = 10001;

    private AccountRoutes(StubServer server) {
        this.server = server;
        try (InputStream in = AccountRoutes.class.getResourceAsStream("/stubdata/account.json")) {
            this.data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("stubdata/account.json missing", e);
        }
    }

    static void register(StubServer server) {
        AccountRoutes r = new AccountRoutes(server);
        current = r;
        // sign in and account
        server.route("/user/sendSMS", r::sendSms);
        server.route("/user/registerV4NoSmsCode", req -> r.userJson(r.register(req, false)));
        server.route("/user/registerV4NoSmsCodeV2", req -> r.userJson(r.register(req, true)));
        server.route("/user/registerV5ReturnEncryptData", req -> r.encrypted(r.register(req, true)));
        server.route("/user/loginByPhonePassV4", req -> r.userJson(r.loginByPassword(req)));
        server.route("/user/loginByPhonePassV5", req -> r.encrypted(r.loginByPassword(req)));
        server.route("/user/loginBySmsV4", r::loginBySms);
        server.route("/user/fetchUserInfo", r::fetchUserInfo);
        server.route("/user/resetPasswordCheckPhone", r::resetCheckPhone);
        server.route("/user/resetPasswordCheckBirthday", r::resetCheckBirthday);
        server.route("/user/resetPassword", r::resetPassword);
        server.route("/user/modPasswordV4", r::modPassword);
        server.route("/user/modPhoneV2", r::modPhone);
        server.route("/user/modUserInfo", r::modUserInfo);
        server.route("/user/delAccount", r::delAccount);
        server.route("/user/uploadHeadimg", r::uploadHeadimg);
        // app config, pages, crash reports
        server.route("/user/appConfigEncrypt", r::appConfig);
        server.route("/content/page", r::page);
        server.route("/user/uploadCrashInfo", r::crashInfo);
        // VIP, coupons, VIP codes, payment
        server.route("/lubantuoke/fetchUserVipInfo", r::vipInfo);
        server.route("/lubantuoke/fetchUserVipPrice", req -> r.data.getJSONObject("vip_price"));
        server.route("/lubantuoke/useCoupon", r::useCoupon);
        server.route("/user/fetchVipCode", r::fetchVipCode);
        server.route("/user/useVipCode", r::useVipCode);
        server.route("/user/fetchVipCodeList", r::vipCodeList);
        server.route("/user_payment/fetchWXPaymentInfo", req -> r.payOrder(req, "wx"));
        server.route("/user_payment/fetchAliPaymentInfo", req -> r.payOrder(req, "ali"));
        // feedback, sharing
        server.route("/user/feedback", r::feedback);
        server.route("/user/featchUserAllFeedback", r::feedbackList);
        server.route("/user/fetchUserShare", r::userShare);
        // friend circle
        server.route("/user/fetchMyFriendInfo", r::friendInfo);
        server.route("/user/updateMyFriendInfo", r::updateFriendInfo);
        server.route("/user/uploadImageOfFriend", r::uploadFriendImage);
        server.route("/user/addFriendCircle", r::addCircle);
        server.route("/user/fetchAllFriendCircleList", req -> r.circlePage(req, null));
        server.route("/user/fetchMyFriendCircleList", req -> r.circlePage(req, r.userOf(req, "user_id")));
        server.route("/user/addFriendCircleLikeCount", r::likeCircle);
        server.route("/user/fetchFriendCommentList", r::commentList);
        server.route("/user/addFriendComment", r::addComment);
    }

    // ---- for tests ---------------------------------------------------------------------------

    /** Adds a coupon code worth the given money to the last started server. */
    public static void addCoupon(String code, double money) {
        synchronized (current) {
            current.coupons.put(code, money);
        }
    }

    /** Adds an unused VIP code giving the given days, owned by the user (null: nobody). */
    public static void addVipCode(String code, int days, Integer ownerUserId) {
        synchronized (current) {
            current.vipCodes.put(code, new VipCode(code, days, ownerUserId));
        }
    }

    /** The SMS code last issued to the phone and not used yet, or null. */
    public static String smsCode(String phone) {
        synchronized (current) {
            SmsCode c = current.smsCodes.get(phone);
            return c == null ? null : c.code;
        }
    }

    /** The crash_info of every crash report the last started server got, in order. */
    public static List<String> crashInfos() {
        synchronized (current) {
            List<String> infos = new ArrayList<>();
            for (Map<String, String> report : current.crashReports) {
                infos.add(report.get("crash_info"));
            }
            return infos;
        }
    }

    // ---- sign in and account -----------------------------------------------------------------

    private synchronized Object sendSms(Request req) throws ApiError {
        String phone = req.require("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(400, "手机号不合法");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, new SmsCode(code, System.currentTimeMillis() + data.getIntValue("sms_code_minutes") * 60_000L));
        // The code never reaches a phone: it is only printed to the console and read back through
        // smsCode, so a developer or test takes it from there.
        System.out.println("[stub server] SMS code for " + phone + ": " + code);
        return null;
    }

    private synchronized User register(Request req, boolean withBirthday) throws ApiError {
        String phone = decrypt(req, "phone_encrypt");
        String password = decrypt(req, "password_encrypt");
        String birthday = withBirthday ? decrypt(req, "birthday_encrypt") : null;
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(400, "手机号不合法");
        }
        if (password.length() < 6) {
            throw new ApiError(400, "密码长度不得小于6位");
        }
        if (withBirthday && !birthday.matches("\\d{8}")) {
            throw new ApiError(400, "生日长度必须是8位");
        }
        if (findByPhone(phone) != null) {
            throw new ApiError(409, "该手机号已注册，请直接登录");
        }
        User u = new User();
        u.id = nextId++;
        u.phone = phone;
        u.password = password;
        u.birthday = birthday;
        u.nickname = "用户" + phone.substring(7);
        u.created = now();
        u.token = UUID.randomUUID().toString();
        users.put(u.id, u);
        return u;
    }

    private synchronized User loginByPassword(Request req) throws ApiError {
        String phone = decrypt(req, "phone_encrypt");
        String password = decrypt(req, "password_encrypt");
        User u = findByPhone(phone);
        if (u == null || !u.password.equals(password)) {
            throw new ApiError(401, "手机号或密码错误");
        }
        u.token = UUID.randomUUID().toString();
        return u;
    }

    private synchronized Object loginBySms(Request req) throws ApiError {
        String phone = decrypt(req, "phone_encrypt");
        checkSmsCode(phone, decrypt(req, "sms_code_encrypt"));
        User u = findByPhone(phone);
        if (u == null) {
            throw new ApiError(404, "该手机号未注册");
        }
        u.token = UUID.randomUUID().toString();
        return userJson(u);
    }

    private synchronized Object fetchUserInfo(Request req) throws ApiError {
        User u = userOf(req, "user_id");
        if (!u.token.equals(req.require("token"))) {
            throw new ApiError(401, "登录已失效，请重新登录");
        }
        return userJson(u);
    }

    private synchronized Object resetCheckPhone(Request req) throws ApiError {
        if (findByPhone(decrypt(req, "phone_encrypt")) == null) {
            throw new ApiError(404, "该手机号未注册");
        }
        return null;
    }

    private synchronized Object resetCheckBirthday(Request req) throws ApiError {
        byPhoneAndBirthday(req);
        return null;
    }

    private synchronized Object resetPassword(Request req) throws ApiError {
        User u = byPhoneAndBirthday(req);
        String password = decrypt(req, "password_encrypt");
        if (password.length() < 6) {
            throw new ApiError(400, "密码长度不得小于6位");
        }
        u.password = password;
        return userJson(u);
    }

    private User byPhoneAndBirthday(Request req) throws ApiError {
        User u = findByPhone(decrypt(req, "phone_encrypt"));
        if (u == null) {
            throw new ApiError(404, "该手机号未注册");
        }
        if (u.birthday == null || !u.birthday.equals(decrypt(req, "birthday_encrypt"))) {
            throw new ApiError(401, "生日与注册时填写的不一致");
        }
        return u;
    }

    private synchronized Object modPassword(Request req) throws ApiError {
        User u = user(parseId(decrypt(req, "user_id_encrypt")));
        if (!u.phone.equals(decrypt(req, "phone_encrypt"))) {
            throw new ApiError(401, "手机号与当前账号不一致");
        }
        String password = decrypt(req, "password_encrypt");
        if (password.length() < 6) {
            throw new ApiError(400, "密码长度不得小于6位");
        }
        u.password = password;
        return userJson(u);
    }

    private synchronized Object modPhone(Request req) throws ApiError {
        User u = userOf(req, "user_id");
        String phone = req.require("phone");
        checkSmsCode(phone, req.require("sms_code"));
        User other = findByPhone(phone);
        if (other != null && other != u) {
            throw new ApiError(409, "该手机号已被其他账号使用");
        }
        u.phone = phone;
        return userJson(u);
    }

    private synchronized Object modUserInfo(Request req) throws ApiError {
        User u = userOf(req, "user_id");
        String value = req.require("mod_value");
        switch (req.require("mod_type")) {
            case "nickname":
                u.nickname = value;
                break;
            case "sex":
                u.sex = parseInt(value);
                break;
            case "birthday":
                if (!value.matches("\\d{8}")) {
                    throw new ApiError(400, "生日长度必须是8位");
                }
                u.birthday = value;
                break;
            case "headimg":
                u.headimg = value;
                break;
            default:
                throw new ApiError(400, "不支持修改 " + req.get("mod_type"));
        }
        return userJson(u);
    }

    private synchronized Object delAccount(Request req) throws ApiError {
        User u = userOf(req, "user_id");
        String phone = req.get("phone");
        String password = req.get("password");
        if ((phone != null && !phone.isEmpty() && !phone.equals(u.phone))
                || (password != null && !password.isEmpty() && !password.equals(u.password))) {
            throw new ApiError(401, "账号信息不符，无法注销");
        }
        users.remove(u.id);
        vips.remove(u.id);
        return null;
    }

    private synchronized Object uploadHeadimg(Request req) throws ApiError, IOException {
        User u = userOf(req, "user_id");
        u.headimg = store(req, "head_img", "head_" + u.id);
        return userJson(u);
    }

    // ---- app config, pages, crash reports -----------------------------------------------------

    private Object appConfig(Request req) throws ApiError {
        req.require("package");
        if (!"appConfig".equals(req.require("key"))) {
            throw new ApiError(404, "没有该配置：" + req.get("key"));
        }
        return AmountEncryptor.encrypt(data.getJSONObject("app_config").toJSONString());
    }

    private Object page(Request req) throws ApiError {
        JSONObject page = data.getJSONObject("pages").getJSONObject(req.require("id"));
        if (page == null) {
            throw new ApiError(404, "页面不存在");
        }
        String title = page.getString("title");
        return new Raw("text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h2>" + title + "</h2><p>" + page.getString("body") + "</p></body></html>");
    }

    private synchronized Object crashInfo(Request req) throws ApiError {
        req.require("crash_info");
        crashReports.add(new LinkedHashMap<>(req.params));
        return null;
    }

    // ---- VIP, coupons, VIP codes, payment -----------------------------------------------------

    private synchronized Object vipInfo(Request req) throws ApiError {
        Vip v = vips.get(parseId(req.require("user_id")));
        return v == null || v.end < System.currentTimeMillis() ? null : vipJson(v);
    }

    private synchronized Object useCoupon(Request req) throws ApiError {
        String code = req.require("code");
        Double money = coupons.get(code);
        if (money == null) {
            throw new ApiError(404, "优惠码无效");
        }
        Map<String, Object> coupon = new LinkedHashMap<>();
        coupon.put("code", code);
        coupon.put("money", money);
        return coupon;
    }

    private synchronized Object fetchVipCode(Request req) throws ApiError {
        return vipCodeJson(vipCode(req));
    }

    private synchronized Object useVipCode(Request req) throws ApiError {
        User u = userOf(req, "user_id");
        VipCode c = vipCode(req);
        if (c.usedBy != null) {
            throw new ApiError(409, "该激活码已被使用");
        }
        c.usedBy = u.id;
        c.usedTime = now();
        Vip v = vips.get(u.id);
        long start = System.currentTimeMillis();
        if (v == null || v.end < start) {
            v = new Vip(u, now());
            v.end = start;
            vips.put(u.id, v);
        }
        v.end += c.days * DAY;
        v.days += c.days;
        return null;
    }

    private synchronized Object vipCodeList(Request req) throws ApiError {
        User u = userOf(req, "user_id");
        List<Object> list = new ArrayList<>();
        for (VipCode c : vipCodes.values()) {
            if (u.id.equals(c.owner) || u.id.equals(c.usedBy)) {
                list.add(vipCodeJson(c));
            }
        }
        return list;
    }

    private VipCode vipCode(Request req) throws ApiError {
        VipCode c = vipCodes.get(req.require("vip_code").trim());
        if (c == null) {
            throw new ApiError(404, "激活码不存在");
        }
        return c;
    }

    /**
     * Opens an order and answers with what the payment SDK needs, in the payment service's own
     * envelope (code 0 is success there, see WxPaymentListener / StringResultCallback). The order
     * stays unpaid: no payment ever completes against this server.
     */
    private synchronized Object payOrder(Request req, String channel) throws ApiError {
        User u = userOf(req, "user_id");
        double money;
        try {
            money = Double.parseDouble(decrypt(req, "encrypt_money"));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "金额不合法");
        }
        if (money <= 0) {
            throw new ApiError(400, "金额不合法");
        }
        String orderNo = "ord" + System.currentTimeMillis() + random.nextInt(1000);
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("order_no", orderNo);
        order.put("user_id", u.id);
        order.put("money", money);
        order.put("desc", req.get("desc"));
        order.put("extra", req.get("extra"));
        order.put("channel", channel);
        order.put("paid", 0);
        orders.add(order);
        Object payData;
        if ("wx".equals(channel)) {
            JSONObject wx = data.getJSONObject("wx_pay");
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("appId", wx.getString("appId"));
            info.put("mchId", wx.getString("mchId"));
            // prepayId and sign are made up here, while WeChat Pay issues the prepay id from its
            // unified order API and signs the sorted pay fields with the merchant's API key. These
            // values therefore fill the shape of the answer only.
            info.put("prepayId", "wx" + orderNo);
            info.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            info.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            info.put("sign", md5(orderNo + info.get("nonceStr") + info.get("timeStamp")));
            payData = info;
        } else {
            // The order string carries only three fields, while an Alipay app order string also
            // carries app_id, method, biz_content, timestamp, version and a sign.
            payData = "out_trade_no=" + orderNo + "&total_amount=" + money + "&subject=" + req.get("desc", "");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 0);
        answer.put("msg", "ok");
        answer.put("data", payData);
        return new Raw("application/json; charset=utf-8", JSON.toJSONString(answer));
    }

    // ---- feedback, sharing --------------------------------------------------------------------

    private synchronized Object feedback(Request req) throws ApiError {
        User u = userOf(req, "user_id");
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("id", feedbacks.size() + 1);
        f.put("user_id", u.id);
        f.put("feedback", req.require("feedback"));
        f.put("create_time", now());
        f.put("reply_status", 0);
        f.put("reply", null);
        f.put("reply_time", null);
        feedbacks.add(f);
        return null;
    }

    private synchronized Object feedbackList(Request req) throws ApiError {
        User u = userOf(req, "user_id");
        List<Object> list = new ArrayList<>();
        for (int i = feedbacks.size() - 1; i >= 0; i--) {
            if (u.id.equals(feedbacks.get(i).get("user_id"))) {
                list.add(feedbacks.get(i));
            }
        }
        return list;
    }

    private synchronized Object userShare(Request req) throws ApiError {
        User u = userOf(req, "user_id");
        Map<String, Object> share = new LinkedHashMap<>();
        share.put("share_code", shareCode(u));
        share.put("share_code_money", data.getDouble("share_code_money"));
        share.put("money", 0);
        share.put("cashed_money", 0);
        share.put("cash_alipay_account", "");
        share.put("cash_alipay_name", "");
        share.put("share_count", 0);
        share.put("pay_count", 0);
        share.put("share_money_count", 0);
        share.put("share_list", new ArrayList<>());
        return share;
    }

    // ---- friend circle ------------------------------------------------------------------------

    private synchronized Object friendInfo(Request req) throws ApiError {
        return friendJson(userOf(req, "user_id"));
    }

    private synchronized Object updateFriendInfo(Request req) throws ApiError {
        User u = userOf(req, "user_id");
        u.friendNickname = req.get("nickname", u.friendNickname);
        u.friendHeadimg = req.get("headimg", u.friendHeadimg);
        u.headbg = req.get("headbg", u.headbg);
        if (req.get("sex") != null) {
            u.gender = parseInt(req.get("sex"));
        }
        u.city = req.get("city", u.city);
        u.signature = req.get("sign_text", u.signature);
        Map<String, Object> number = new LinkedHashMap<>();
        number.put("value", u.id);
        return number;
    }

    private synchronized Object uploadFriendImage(Request req) throws ApiError, IOException {
        User u = userOf(req, "user_id");
        return store(req, "image", "friend_" + u.id);
    }

    private synchronized Object addCircle(Request req) throws ApiError {
        User u = userOf(req, "user_id");
        if (req.get("text", "").isEmpty() && req.get("image", "").isEmpty()) {
            throw new ApiError(400, "内容不能为空");
        }
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", circles.size() + 1);
        c.put("user_id", u.id);
        c.put("nickname", req.get("nickname", u.nickname));
        c.put("headimg", req.get("headimg"));
        c.put("text", req.get("text"));
        c.put("image", req.get("image"));
        c.put("label", req.get("label"));
        c.put("like_count", 0);
        c.put("comment_count", 0);
        c.put("create_time", now());
        circles.add(c);
        Map<String, Object> number = new LinkedHashMap<>();
        number.put("value", c.get("id"));
        return number;
    }

    private synchronized Object circlePage(Request req, User of) {
        List<Map<String, Object>> matching = new ArrayList<>();
        for (int i = circles.size() - 1; i >= 0; i--) {
            if (of == null || of.id.equals(circles.get(i).get("user_id"))) {
                matching.add(circles.get(i));
            }
        }
        int page = Math.max(0, req.getInt("page_index", 0));
        int from = Math.min(matching.size(), page * PAGE_SIZE);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("totalSize", matching.size());
        result.put("currentPageIndex", page);
        result.put("totalpage", (matching.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        result.put("list", new ArrayList<>(matching.subList(from, Math.min(matching.size(), from + PAGE_SIZE))));
        return result;
    }

    private synchronized Object likeCircle(Request req) throws ApiError {
        Map<String, Object> c = circle(req.require("id"));
        c.put("like_count", (Integer) c.get("like_count") + 1);
        return c.get("like_count");
    }

    private synchronized Object commentList(Request req) throws ApiError {
        Object circleId = circle(req.require("circle_id")).get("id");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> m : comments) {
            if (circleId.equals(m.get("circle_id"))) {
                list.add(m);
            }
        }
        return list;
    }

    private synchronized Object addComment(Request req) throws ApiError {
        User u = userOf(req, "user_id");
        Map<String, Object> c = circle(req.require("to_circle_id"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", comments.size() + 1);
        m.put("circle_id", c.get("id"));
        m.put("user_id", u.id);
        m.put("nickname", req.get("nickname"));
        m.put("headimg", req.get("headimg"));
        m.put("city", req.get("city"));
        m.put("comment", req.require("comment"));
        m.put("create_time", now());
        comments.add(m);
        c.put("comment_count", (Integer) c.get("comment_count") + 1);
        return null;
    }

    private Map<String, Object> circle(String id) throws ApiError {
        int n;
        try {
            n = Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(404, "动态不存在");
        }
        if (n < 1 || n > circles.size()) {
            throw new ApiError(404, "动态不存在");
        }
        return circles.get(n - 1);
    }

    // ---- helpers ------------------------------------------------------------------------------

    private static String decrypt(Request req, String name) throws ApiError {
        String value = req.require(name);
        try {
            return AmountEncryptor.decrypt(value);
        } catch (IllegalArgumentException e) {
            throw new ApiError(400, "参数 " + name + " 无法解密");
        }
    }

    private void checkSmsCode(String phone, String code) throws ApiError {
        SmsCode issued = smsCodes.get(phone);
        if (issued == null || issued.expires < System.currentTimeMillis()) {
            throw new ApiError(401, "验证码已失效，请重新获取");
        }
        if (!issued.code.equals(code.trim())) {
            throw new ApiError(401, "验证码错误");
        }
        smsCodes.remove(phone);
    }

    private User findByPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    private synchronized User userOf(Request req, String param) throws ApiError {
        return user(parseId(req.require(param)));
    }

    private User user(int id) throws ApiError {
        User u = users.get(id);
        if (u == null) {
            throw new ApiError(404, "用户不存在");
        }
        return u;
    }

    private static int parseId(String id) throws ApiError {
        try {
            return Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "用户编号不合法");
        }
    }

    private static int parseInt(String value) throws ApiError {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "数值不合法：" + value);
        }
    }

    /** Stores the uploaded file under the server's files and returns its download URL. */
    private String store(Request req, String field, String prefix) throws ApiError, IOException {
        byte[] content = req.files.get(field);
        if (content == null || content.length == 0) {
            throw new ApiError(400, "缺少文件 " + field);
        }
        String original = req.fileNames.get(field);
        int dot = original == null ? -1 : original.lastIndexOf('.');
        String ext = dot < 0 ? "" : original.substring(dot).replaceAll("[^.A-Za-z0-9]", "");
        String name = prefix + "_" + System.currentTimeMillis() + ext;
        Files.write(new File(server.files, name).toPath(), content);
        return server.baseUrl() + "/download/" + name;
    }

    private String shareCode(User u) {
        return "S" + u.id;
    }

    private synchronized Map<String, Object> userJson(User u) {
        Vip v = vips.get(u.id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("phone", u.phone);
        m.put("password", u.password);
        m.put("nickname", u.nickname);
        m.put("headimg", u.headimg);
        m.put("sex", u.sex);
        m.put("birthday", u.birthday);
        m.put("vip", v != null && v.end >= System.currentTimeMillis() ? 1 : 0);
        m.put("token", u.token);
        m.put("login_type", "phone");
        m.put("wxunionid", "");
        return m;
    }

    private String encrypted(User u) {
        return AmountEncryptor.encrypt(JSON.toJSONString(userJson(u)));
    }

    private Map<String, Object> friendJson(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_id", u.id);
        m.put("nickname", u.friendNickname != null ? u.friendNickname : u.nickname);
        m.put("headimg", u.friendHeadimg != null ? u.friendHeadimg : u.headimg);
        m.put("headbg", u.headbg);
        m.put("gender", u.gender);
        m.put("city", u.city);
        m.put("signature", u.signature);
        return m;
    }

    private static Map<String, Object> vipJson(Vip v) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(v.userId));
        m.put("user_id", v.userId);
        m.put("user_phone", v.userPhone);
        m.put("create_time", v.created);
        m.put("vip_end", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(v.end)));
        m.put("vip_month", String.valueOf(v.days / 30));
        m.put("is_long_vip", 0);
        m.put("delete", 0);
        return m;
    }

    private static Map<String, Object> vipCodeJson(VipCode c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("vip_code", c.code);
        m.put("vip_day", c.days);
        m.put("used", c.usedBy == null ? 0 : 1);
        m.put("used_time", c.usedTime);
        return m;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class User {
        Integer id;
        String phone;
        String password;
        String birthday;
        String nickname;
        String headimg;
        int sex;
        String token;
        String created;
        String friendNickname;
        String friendHeadimg;
        String headbg;
        int gender;
        String city;
        String signature;
    }

    private static final class SmsCode {
        final String code;
        final long expires;

        SmsCode(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    private static final class Vip {
        final int userId;
        final String userPhone;
        final String created;
        long end;
        int days;

        Vip(User u, String created) {
            this.userId = u.id;
            this.userPhone = u.phone;
            this.created = created;
        }
    }

    private static final class VipCode {
        final String code;
        final int days;
        final Integer owner;
        Integer usedBy;
        String usedTime;

        VipCode(String code, int days, Integer owner) {
            this.code = code;
            this.days = days;
            this.owner = owner;
        }
    }
}
