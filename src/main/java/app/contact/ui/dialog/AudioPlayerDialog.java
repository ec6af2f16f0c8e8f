/*
 * Plays one audio file in a dialog and draws a live waveform of it. onCreate builds the view,
 * points a MediaPlayer at path and starts asynchronous preparation. The listener classes then
 * start playback and bind the visualizer once the player is prepared, and dismiss the dialog on
 * completion or error. onStop releases both native resources.
 */
package app.contact.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.brilavio.lubantuoke.R;

import app.util.AppUtils;
import audiovisualize.controller.VisualizerController;
import audiovisualize.view.AudioVisualizeView;
import app.common.ToastUtil;

import java.io.IOException;

public class AudioPlayerDialog extends Dialog {
    public interface AudioPlayerListener {
    }

    public AudioVisualizeView visualizeView;
    public AudioPlayerListener listener;
    /**
     * Passed to setDataSource in onCreate, so it must be assigned before the first show.
     */
    public String path;
    public MediaPlayer player;

    public AudioPlayerDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_record_player);
        visualizeView = findViewById(R.id.audio_visualize_view);
        visualizeView.setColor(Color.parseColor("#2EDDC0"));
        // A player assigned from outside before showing is reused; otherwise a new one is created
        // here.
        if (player == null) {
            player = new MediaPlayer();
        }
        try {
            player.setDataSource(path);
            // Preparation runs in the background, and playback starts only in
            // AudioPreparedListener; errors during preparation reach AudioErrorListener, not this
            // catch.
            player.prepareAsync();
            player.setOnPreparedListener(new AudioPreparedListener(this));
            player.setOnCompletionListener(new AudioCompletionListener(this));
            player.setOnErrorListener(new AudioErrorListener(this));
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showToast(e.getMessage());
        }
    }

    @Override
    public void onStop() {
        // Every stop releases the visualizer and the player; the null checks cover a controller,
        // visualizer or player that was never set up.
        VisualizerController controller = visualizeView.controller;
        if (controller != null) {
            Visualizer visualizer = controller.visualizer;
            if (visualizer != null) {
                visualizer.release();
            }
        }
        if (player != null) {
            player.stop();
            player.release();
        }
        super.onStop();
    }

    @Override
    public void show() {
        // super.show() runs first so the window exists; the window is then centered, full width
        // with 24 dp side padding, and as tall as its content.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(AppUtils.dp2px(24), 0, AppUtils.dp2px(24), 0);
        getWindow().setAttributes(params);
    }
}
