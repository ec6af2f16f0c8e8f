/*
 * Serializable record with public fields; getImg_detail is its only accessor and returns the
 * detail image field as is.
 */
package com.privevia.user.api.domain;

import java.io.Serializable;

/**
 * A banner: its title, detail image and the phone to contact about it.
 */
public class TuokeBannerDO implements Serializable {

    public String title;
    public String img_detail;
    public String contact_phone;

    public String getImg_detail() {
        return img_detail;
    }
}
