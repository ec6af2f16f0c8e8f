/*
 * Static setter that forwards to AppConfigUtils and keeps no state of its own.
 */
package app.helper;

/**
 * Settings of the task screens.
 */
public class TaskSettingUtils {

    /**
     * Stores the AI call time limit in seconds, the value AppConfigUtils.getCallAiLimitSeconds reads.
     */
    public static void setTimeLimit(int seconds) {
        AppConfigUtils.setCallAiLimitSeconds(seconds);
    }
}
