/*
 * Profile fields read by the friend screens; every field may be null, and gender uses 1 for male
 * and 2 for female.
 */
package app.model.response;

/**
 * 用户信息类
 */
public class UserInfoDO {

    /**
     * 用户昵称
     */
    public String nickname;
    /**
     * 用户城市
     */
    public String city;
    /**
     * 签名
     */
    public String signature;
    /**
     * 性别
     */
    public Integer gender;
    /**
     * 头像、背景图
     */
    public String headimg;
    public String headbg;

}
