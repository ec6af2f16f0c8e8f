/*
 * Click handler that opens FriendCicleAddActivity with the GongxuFragment's context. It reads the
 * context at click time.
 */
package app.fragment.listener;

import android.view.View;

import com.privevia.user.friend.FriendCicleAddActivity;
import com.brilavio.lubantuoke.ui.fragment.GongxuFragment;

/**
 * 发布需求：打开发布动态页（需登录，未登录时只提示）。
 */
public class PublishDemandClickListener implements View.OnClickListener {
    public final GongxuFragment fragment;

    public PublishDemandClickListener(GongxuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FriendCicleAddActivity.launch(fragment.getContext());
    }
}
