// Stand-in for an audio visualizer library's controller: feeds a player's waveform from android.media.audiofx.Visualizer to an AudioVisualizeView.
package audiovisualize.controller;

import android.media.audiofx.Visualizer;

import audiovisualize.view.AudioVisualizeView;

public class VisualizerController {
    /** Samples per capture; every device takes 256 (the range is at least 128 to 1024). */
    private static final int CAPTURE_SIZE = 256;

    public Visualizer visualizer;
    private final AudioVisualizeView view;

    public VisualizerController(AudioVisualizeView view) {
        this.view = view;
    }

    /** Starts capturing the waveform of the given audio session; the caller releases the visualizer. */
    public void setAudioSessionId(int audioSessionId) {
        if (visualizer != null) {
            visualizer.release();
        }
        visualizer = new Visualizer(audioSessionId);
        visualizer.setEnabled(false);
        visualizer.setCaptureSize(CAPTURE_SIZE);
        visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
            @Override
            public void onWaveFormDataCapture(Visualizer v, byte[] waveform, int samplingRate) {
                view.setWaveform(waveform);
            }

            @Override
            public void onFftDataCapture(Visualizer v, byte[] fft, int samplingRate) {
            }
        }, Visualizer.getMaxCaptureRate() / 2, true, false);
        visualizer.setEnabled(true);
    }
}
