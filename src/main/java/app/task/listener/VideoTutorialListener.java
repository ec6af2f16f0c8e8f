/*
 * Click handler on the accessibility step screen that opens the shared video player. It passes a
 * fixed tutorial video address as the "extra_url" extra and starts the player from the owning
 * screen's context.
 */
package app.task.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.privevia.biz_base.ui.VideoPlayActivity;
import com.brilavio.lubantuoke.ui.task.AiStepAccessibiltyActivity;

public class VideoTutorialListener implements View.OnClickListener {
    public final AiStepAccessibiltyActivity activity;

    public VideoTutorialListener(AiStepAccessibiltyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Context context = activity.context;
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("extra_url", "http://media.example/AppData/AutoDial/upload/video_wuzhangai.mp4");
        context.startActivity(intent);
    }
}
