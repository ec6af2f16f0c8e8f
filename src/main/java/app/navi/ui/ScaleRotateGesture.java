/*
 * Drives a combined pinch-zoom and rotate gesture on the map engine. Begin marks the gesture as
 * started, stores the focus point as the animation pivot, and sends "start" scale and rotate
 * messages. End sends matching "end" messages and averages the buffered scale and rotate samples
 * into a final zoom step and angle. When either value changed, it animates the map around the
 * stored pivot. The listener methods cast themselves to MapGestureDetector.ScaleRotateState, whose
 * info, pivot, sample arrays and direction fields both methods share.
 */
package app.navi.ui;

import android.content.Context;

import com.autonavi.base.amap.mapcore.message.RotateGestureMapMessage;
import com.autonavi.base.amap.mapcore.message.ScaleGestureMapMessage;

/**
 * 旋转缩放手势
 */
public final class ScaleRotateGesture extends GestureDetectorBase {
    /**
     * All event handling is left to GestureDetectorBase; this class only passes on the context and
     * the listener.
     */
    public ScaleRotateGesture(Context context, ScaleRotateListener listener) {
        super(context, listener);
    }

    /**
     * Both methods cast this to MapGestureDetector.ScaleRotateState, so a subclass of any other
     * kind fails with ClassCastException.
     */
    public static abstract class ScaleRotateListener implements GestureDetectorBase.GestureListener {
        public final boolean onScaleRotateBegin(GestureDetectorBase detector) {
            MapGestureDetector.ScaleRotateState sr_state = (MapGestureDetector.ScaleRotateState) this;
            ScaleRotateGesture detectorBase = (ScaleRotateGesture) detector;
            // Gesture state 1 with type 4 goes into info, which getEngineIDWithGestureInfo uses to
            // choose the engine that receives the messages.
            sr_state.info.mGestureState = 1;
            sr_state.info.mGestureType = 4;
            sr_state.info.mLocation = new float[]{detectorBase.currentEvent.getX(), detectorBase.currentEvent.getY()};
            int nEngID = sr_state.detector.mapDelegate.getEngineIDWithGestureInfo(sr_state.info);
            final float FACTOR = 1;
            final int focusX = (int) detectorBase.focusX;
            final int focusY = (int) detectorBase.focusY;
            sr_state.flingPending = false;
            // The focus point saved here becomes the pivot for the closing animation in
            // onScaleRotateEnd.
            sr_state.pivot.x = focusX;
            sr_state.pivot.y = focusY;
            sr_state.scaleLocked = false;
            sr_state.rotateLocked = false;
            // Message code 100 with factor 1 opens the scale gesture at the focus point without
            // changing the zoom yet.
            sr_state.detector.mapDelegate.addGestureMapMessage(nEngID,
                    ScaleGestureMapMessage.obtain(
                            100, FACTOR, focusX, focusY));
            try {
                // The rotate start message is sent only when rotate gestures are enabled and the
                // angle is unlocked. Errors here are reported and swallowed, so begin always
                // returns true.
                if (sr_state.detector.mapDelegate.getUiSettings().isRotateGesturesEnabled()
                        && !sr_state.detector.mapDelegate.isLockMapAngle(nEngID)) {
                    sr_state.detector.mapDelegate.addGestureMapMessage(nEngID, RotateGestureMapMessage.obtain(
                            100, sr_state.detector.mapDelegate.getMapAngle(nEngID), focusX, focusY));
                }
            } catch (Throwable e) {
                ErrorReporter.reportException(e, "GLMapGestrureDetector", "onScaleRotateBegin");
                e.printStackTrace();
            }
            return true;
        }

        public final void onScaleRotateEnd(GestureDetectorBase detector) {
            MapGestureDetector.ScaleRotateState sr_state = (MapGestureDetector.ScaleRotateState) this;
            ScaleRotateGesture detectorBase = (ScaleRotateGesture) detector;
            sr_state.info.mGestureState = 3;
            sr_state.info.mGestureType = 4;
            sr_state.info.mLocation = new float[]{detectorBase.currentEvent.getX(), detectorBase.currentEvent.getY()};

            // -9999 marks "no change"; the animation at the end runs only if at least one of the
            // two values is replaced.
            float newZoom = -9999;
            float newAngle = -9999;
            int nEngID = sr_state.detector.mapDelegate.getEngineIDWithGestureInfo(sr_state.info);
            float FACTOR;
            sr_state.flingPending = false;
            FACTOR = 1;
            int focusX = 0;
            int focusY = 0;
            // Message code 102 closes the scale gesture; the focus is passed as (0, 0).
            sr_state.detector.mapDelegate.addGestureMapMessage(nEngID, ScaleGestureMapMessage.obtain(
                    102, FACTOR, focusX, focusY));
            int scaleCount = sr_state.detector.scaleCount;
            if (scaleCount > 0) {
                if (scaleCount > 10) {
                    scaleCount = 10;
                }
                // 降噪后的均假缩放比例
                float finalAvgScale = 0;
                // All 10 slots are summed and cleared, but the sum is divided by the count clamped
                // to 10. For example, scaleCount 4 and a sample sum of 0.02 give an average of
                // 0.005.
                for (int i = 0; i < 10; i++) {
                    finalAvgScale += sr_state.scaleSamples[i];
                    sr_state.scaleSamples[i] = 0;
                }
                finalAvgScale = finalAvgScale / scaleCount;
                // The average must reach 0.004. Then 0.005 * 300 = 1.5, which is already the cap.
                // If scaleDirection is negative, the current precise level drops by 1.5; otherwise
                // it rises by 1.5.
                if (0.004F <= finalAvgScale) {
                    // 更新地图
                    float scaledeta = finalAvgScale * 300;
                    float scaledetamax = 1.5F;
                    if (scaledeta >= scaledetamax) {
                        scaledeta = scaledetamax;
                    }
                    // 先确定缩放方向。( [0, + ∞) 放大， (-∞, 0) 缩小)
                    scaledeta = sr_state.scaleDirection < 0 ? -scaledeta : scaledeta;
                    newZoom = sr_state.detector.mapDelegate.getPreciseLevel(nEngID);
                    // 更新放大级别
                    newZoom += scaledeta;
                } else {
                    newZoom = -9999;
                }
                sr_state.scaleDirection = 0;
            }

            // With a locked angle, no rotate end message, rotation averaging or rotateDirection
            // reset happens.
            if (!sr_state.detector.mapDelegate.isLockMapAngle(nEngID)) {
                // 关闭旋转手势
                try {
                    if (sr_state.detector.mapDelegate.getUiSettings().isRotateGesturesEnabled()) {
                        sr_state.detector.mapDelegate.addGestureMapMessage(nEngID, RotateGestureMapMessage.obtain(
                                102, sr_state.detector.mapDelegate.getMapAngle(nEngID), focusX, focusY));
                    }
                } catch (Throwable e) {
                    ErrorReporter.reportException(e, "GLMapGestrureDetector", "onScaleRotateEnd");
                    e.printStackTrace();
                }
                if (sr_state.detector.rotateCount > 0) {
                    sr_state.detector.mapDelegate.setGestureStatus(nEngID, 6);
                    int rotateCount = sr_state.detector.rotateCount;
                    if (rotateCount > 10) {
                        rotateCount = 10;
                    }
                    float finalAvgRotate = 0;
                    for (int i = 0; i < 10; i++) {
                        finalAvgRotate += sr_state.rotateSamples[i];
                        sr_state.rotateSamples[i] = 0;
                    }
                    // The rotation samples are averaged the same way as the scale samples and must
                    // reach 0.1. For example, an average of 0.2 gives 0.2 * 200 = 40 degrees,
                    // within the cap of 60.
                    finalAvgRotate = finalAvgRotate / rotateCount;
                    if (0.1F <= finalAvgRotate) {
                        float rotateDeta1 = finalAvgRotate * 200; // (-∞, +∞)
                        float rotateDeta = rotateDeta1;
                        int mapAngle = (int) sr_state.detector.mapDelegate.getMapAngle(nEngID) % 360;
                        final float ROTATE_DETA_MAX = 60;
                        if (rotateDeta >= ROTATE_DETA_MAX) {
                            rotateDeta = ROTATE_DETA_MAX;
                        }
                        rotateDeta = sr_state.rotateDirection < 0 ? -rotateDeta : rotateDeta;
                        // The delta is added to the integer map angle mod 360 and wrapped again. A
                        // map angle of 350 with +40 gives 390, which becomes 30; with -40 it gives
                        // 310.
                        newAngle = mapAngle + rotateDeta;
                        // 更新旋转角度
                        newAngle = ((int) (newAngle)) % 360;
                    }
                }
                sr_state.rotateDirection = 0;
            }
            // The animation runs for 500 around the pivot stored at begin; any value left
            // unchanged is passed on as -9999.
            if (newZoom != -9999 || newAngle != -9999) {
                sr_state.detector.mapDelegate.getGLMapEngine()
                        .startPivotZoomRotateAnim(nEngID, sr_state.pivot, newZoom, (int) newAngle, 500);
            }
        }

    }
}
