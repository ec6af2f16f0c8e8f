/*
 * Dismisses the audio player dialog when its MediaPlayer reports any error.
 */
package app.contact.ui.dialog;

import android.media.MediaPlayer;

class AudioErrorListener implements MediaPlayer.OnErrorListener {
    private final AudioPlayerDialog dialog;

    public AudioErrorListener(AudioPlayerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        dialog.dismiss();
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        return true;
    }
}
