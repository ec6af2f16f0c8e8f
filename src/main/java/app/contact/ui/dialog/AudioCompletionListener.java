/*
 * Closes the audio player dialog when playback reaches its end; AudioPlayerDialog registers it on
 * its MediaPlayer.
 */
package app.contact.ui.dialog;

import android.media.MediaPlayer;

class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    private final AudioPlayerDialog dialog;

    public AudioCompletionListener(AudioPlayerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        dialog.dismiss();
    }
}
