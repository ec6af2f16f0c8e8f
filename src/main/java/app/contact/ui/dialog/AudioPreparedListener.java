/*
 * Starts playback once the dialog's MediaPlayer is prepared, then connects the dialog's waveform
 * view to the player's audio session.
 */
package app.contact.ui.dialog;

import android.media.MediaPlayer;
import android.util.Log;

import audiovisualize.view.AudioVisualizeView;

class AudioPreparedListener implements MediaPlayer.OnPreparedListener {
    private final AudioPlayerDialog dialog;

    public AudioPreparedListener(AudioPlayerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        int id = mp.getAudioSessionId();
        mp.start();
        AudioVisualizeView view = dialog.visualizeView;
        try {
            // A failure to bind the visualizer is only logged, so the audio keeps playing without
            // a waveform.
            view.controller.setAudioSessionId(id);
        } catch (Exception e) {
            Log.e("AudioVisualize", e.getMessage());
        }
    }
}
