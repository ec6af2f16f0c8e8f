/*
 * Serializable record of one feedback and its reply, with public fields and no behavior, so it can
 * be passed whole in an Intent extra.
 */
package com.privevia.user.api.domain;

import java.io.Serializable;

/**
 * One feedback of the user and the reply to it; reply_status is 0 while unanswered.
 */
public class FeedbackDo implements Serializable {

    public Integer id;
    public String feedback;
    public String create_time;
    public int reply_status;
    public String reply;
    public String reply_time;
}
