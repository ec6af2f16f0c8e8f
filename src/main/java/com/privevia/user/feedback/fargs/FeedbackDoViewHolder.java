/*
 * Binds one feedback record to a list row. The constructor looks up the row's views once, and bind
 * casts the item to FeedbackDo and fills them in. The reply status picks the state icon and
 * decides whether the reply author, time and text are shown at all.
 */
package com.privevia.user.feedback.fargs;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privevia.user.adapter.RecyclerAdapter;
import com.privevia.user.api.domain.FeedbackDo;
import com.brilavio.lubantuoke.R;

import app.api.StringHelper;

public class FeedbackDoViewHolder extends RecyclerAdapter.ViewHolder {

    public TextView createTimeView;
    public ImageView stateIcon;
    public TextView questionView;
    public TextView replyUserView;
    public TextView replyTimeView;
    public TextView replyView;

    public FeedbackDoViewHolder(View itemView) {
        super(itemView);
        createTimeView = itemView.findViewById(R.id.tv_create_time);
        stateIcon = itemView.findViewById(R.id.im_state);
        questionView = itemView.findViewById(R.id.tv_question);
        replyUserView = itemView.findViewById(R.id.tv_reply_user);
        replyTimeView = itemView.findViewById(R.id.tv_reply_time);
        replyView = itemView.findViewById(R.id.tv_reply);
        // Keeps RecyclerView from putting this holder back in its pool, so a new holder is built
        // for each row instead of reusing one.
        setIsRecyclable(false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bind(Object object) {

        // The adapter must pass a FeedbackDo, or this cast throws.
        FeedbackDo mFeedback = (FeedbackDo) object;

        createTimeView.setText(mFeedback.create_time);
        questionView.setText(mFeedback.feedback);

        // Only status 0 hides the reply block; any other value, not just 1, shows it. Both
        // branches set visibility on all three views, so the row never depends on what it showed
        // before.
        if(mFeedback.reply_status == 0){
            stateIcon.setImageResource(R.mipmap.feedback_icon_unanswered);
            replyTimeView.setVisibility(View.GONE);
            replyView.setVisibility(View.GONE);
            replyUserView.setVisibility(View.GONE);
        }else {
            stateIcon.setImageResource(R.mipmap.feedback_icon_answered);
            replyTimeView.setVisibility(View.VISIBLE);
            replyView.setVisibility(View.VISIBLE);
            replyUserView.setVisibility(View.VISIBLE);

            // Puts a fixed label in front of the reply time. For example, a reply_time of "10:30"
            // is shown as the label followed by "10:30".
            replyTimeView.setText(StringHelper.newBuilder("回复于 ").append(mFeedback.reply_time).toString());
            replyView.setText(mFeedback.reply);
        }
    }
}
