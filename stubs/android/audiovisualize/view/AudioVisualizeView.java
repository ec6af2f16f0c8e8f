// Stand-in for an audio visualizer library's view: draws the captured waveform as vertical bars.
package audiovisualize.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import audiovisualize.controller.VisualizerController;

public class AudioVisualizeView extends View {
    private static final int BARS = 48;

    public final VisualizerController controller = new VisualizerController(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private byte[] waveform;

    public AudioVisualizeView(Context context) {
        this(context, null);
    }

    public AudioVisualizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xff2eddc0);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** Takes 8-bit unsigned samples, as Visualizer delivers them. */
    public void setWaveform(byte[] waveform) {
        this.waveform = waveform;
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultHeight = Math.round(80 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float barWidth = (float) getWidth() / BARS;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < BARS; i++) {
            float level = 0;
            if (waveform != null && waveform.length > 0) {
                int sample = (waveform[i * waveform.length / BARS] & 0xff) - 128;
                level = Math.abs(sample) / 128f;
            }
            float half = Math.max(1f, level * centerY);
            float left = i * barWidth + barWidth * 0.2f;
            canvas.drawRect(left, centerY - half, left + barWidth * 0.6f, centerY + half, paint);
        }
    }
}
