/*
 * Navigation listener that speaks guidance text through a NativeNui TTS engine. initTts reads
 * settings, creates the engine and initializes it on ThreadPool, setting initialized only after a
 * successful native init that was not cancelled. onGetNavigationText filters texts and sends them
 * to the engine once it is ready. cancelTts and stopAndRelease halt playback through textCache and
 * the native cancel call. All native calls on the engine instance synchronize on that instance.
 */
package app.navi.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.navi.ui.WorkspaceUtil;

import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.NativeNui;
import com.alipay.sdk.app.PayResultActivity;
import com.amap.api.navi.SimpleNaviListener;

import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * TTS播报监听。
 */
public class TtsNaviListener extends SimpleNaviListener {
    /**
     * Null until initTts creates it; every speak and cancel path checks initialized first.
     */
    public NativeNui          nui;
    public boolean            initialized = false;

    /**
     * When false, only texts of type 4 get past the first filter in onGetNavigationText.
     */
    public boolean            playTts     = true;
    /**
     * Volatile because cancelTts writes it on the caller's thread while the init task reads it. If
     * it is set before init succeeds, initialized stays false.
     */
    public volatile boolean   cancelled   = false;
    public boolean ttsEnabled = true;

    public TtsTextCache       textCache;
    /**
     * Receives each text for which nui.d returned 140001.
     */
    public LinkedBlockingQueue<String> textQueue = new LinkedBlockingQueue<>();

    public Context context;
    public static TtsNaviListener instance = null;

    /**
     * The application context is kept; ttsEnabled takes the value b_2.A0 returns for
     * "tts_new_able", with true as the default argument.
     */
    public TtsNaviListener(Context ctx) {
        context = ctx.getApplicationContext();
        textCache = new TtsTextCache(context);
        ttsEnabled = PayResultActivity.b_2.A0(ctx, "tts_new_able", true);
    }

    @Override
    public void onArriveDestination() {
        try {
            // Exceptions from the statistics check are printed and swallowed so the navigation
            // callback never throws.
            TtsConfig.checkStatistics(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEndEmulatorNavi() {
        try {
            TtsConfig.checkStatistics(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetNavigationText(int type, final String playText) {
        new StringBuilder("mInitialized = ").append(initialized).append("; isPlayTTS = ").append(playTts)
                .append("; type = ").append(type).append("; playText = ").append(playText);
        // 未开启播放时，仅处理 type 为 4 的文本
        if (!playTts && type != 4) {
            return;
        }
        if (5 == type) {
            stopAndRelease();
            return;
        }
        if (TextUtils.isEmpty(playText.trim())) {
            return;
        }
        if (!initialized || nui == null) {
            return;
        }
        // Text is sent to the engine only when checkStatistics returns false. composeCount still
        // rises below for every text that passes the earlier filters.
        if (!TtsConfig.checkStatistics(context)) {
            textCache.lastText = playText;

            String voiceName = "1";
            String trimPlayText = playText;
            // "少走" gets a pinyin phoneme tag, and the whole text is then wrapped in speak tags.
            // Texts without it are sent as plain text.
            if (playText.contains("少走")) {
                trimPlayText = playText.replace("少走", "<phoneme alphabet=\"py\" ph=\"shao3\">少</phoneme>走");
                trimPlayText = "<speak>" + trimPlayText + "</speak>";
            }
            int ret = nui.d(voiceName, "101", trimPlayText);
            if (ret == 140001) {
                textQueue.add(trimPlayText);
            }
        }
        TtsConfig.composeCount++;
    }

    /**
     * 初始化 TTS。
     */
    public final void initTts() {
        // A repeat call on an initialized engine only clears cancelled, which lets speech resume
        // after cancelTts.
        if (initialized) {
            cancelled = false;
            return;
        }
        if (!ttsEnabled) {
            // TTS 配置未开启，直接返回
            return;
        }
        cancelled = false;

        TtsConfig.composeCount = PayResultActivity.b_2.n0(context, "tts_compose_count", 0);
        TtsConfig.statisticsRate = PayResultActivity.b_2.n0(context, "tts_statistics_rate", 1);
        TtsConfig.statisticsEnabled = PayResultActivity.b_2.A0(context, "tts_statistics_able", false);
        // The stored id and secret replace the TtsConfig values only when both are non-empty.
        if (PayResultActivity.b_2.A0(context, "tts_ali_able", false)) {
            String ai = PayResultActivity.b_2.w0(context, "t_a_i", null);
            String as = PayResultActivity.b_2.w0(context, "t_a_s", null);
            if(!TextUtils.isEmpty(ai) && !TextUtils.isEmpty(as)) {
                TtsConfig.ttsAliId = ai;
                TtsConfig.ttsAliSecret = as;
            }
        }
        nui = new NativeNui(Constants.ModeType.MODE_TTS);
        ThreadPool.instance.submit(new BaseTask() {
            @Override
            public final void runTask() {
                try {
                    String deviceId = AppDirs.getDeviceId(context);
                    // With no device id the task stops before native init, so initialized stays
                    // false.
                    if (TextUtils.isEmpty(deviceId)) {
                        return;
                    }
                    NativeNui versionNui = nui;
                    String version;
                    synchronized (versionNui) {
                        if (!NativeNui.c) {
                            Log.e("NativeNui_JAVA", "library is not loaded");
                            version = "library is not loaded";
                        } else {
                            versionNui.a();
                            version = versionNui.native_get_version(versionNui.a);
                        }
                    }
                    // Resources are prepared again only when the engine version differs from the
                    // stored "tts_version". The version is saved only if preparation succeeds, so
                    // a failed preparation is retried on the next init.
                    if (!TextUtils.equals(version, PayResultActivity.b_2.w0(context, "tts_version", null))) {
                        System.currentTimeMillis();
                        if (WorkspaceUtil.prepareResources(context)) {
                            PayResultActivity.b_2.K(context, "tts_version", version);
                        }
                    }
                    NativeNui initNui = nui;
                    String config = buildConfigJson(deviceId);
                    Constants.LogLevel level = Constants.LogLevel.LOG_LEVEL_ERROR;
                    int ret;
                    synchronized (initNui) {
                        if (!NativeNui.c) {
                            Log.e("NativeNui_JAVA", "library is not loaded");
                            // A library that is not loaded yields ret 999999, which takes the
                            // failure branch.
                            ret = 999999;
                        } else {
                            initNui.b();
                            new StringBuilder("tts-handle:").append(initNui.b);
                            String initParams = WorkspaceUtil.prepareInitParams(config);
                            ret = initNui.native_tts_init(initNui.b, initParams, Constants.LogLevel.toInt(level), false);
                        }
                    }
                    if (ret == 0) {
                        // 成功回调
                        if (!cancelled) {
                            nui.c("debug_level", "4");
                            nui.c("mode_type", "0");
                            nui.c("volume", "2.6");
                            nui.c("encode_type", "pcm");
                            initialized = true;

                            // TtsReadyRunnable is posted to the main looper so that the ready
                            // notification runs on the UI thread.
                            new Handler(Looper.getMainLooper()).post(new TtsReadyRunnable(TtsNaviListener.this));
                        }
                    } else {
                        // 失败回调
                        NativeNui errorNui = nui;
                        String errorMsg;
                        if (!NativeNui.c) {
                            errorMsg = "library is not loaded";
                            Log.e("NativeNui_JAVA", "library is not loaded");
                        } else {
                            errorNui.b();
                            errorMsg = errorNui.native_tts_get_param(errorNui.b, "error_msg");
                        }
                        new StringBuilder("tts create failed : 错误码：[ ").append(ret)
                                .append(" ], 错误信息:[ ").append(errorMsg).append(" ]");
                        // For these two codes the stored version is cleared, so the next initTts
                        // prepares the resources again.
                        if (140900 == ret || 140902 == ret) {
                            PayResultActivity.b_2.K(context, "tts_version", null);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final String buildConfigJson(String deviceId) {
        JSONObject config = new JSONObject();
        try {
            config.put("url", "wss://nls-gateway-inner.aliyuncs.com:443/ws/v1"); // 合成服务地址
            // Credential entries are built from ConfigCodec.decode of the stored TtsConfig values.
            config.put(ConfigCodec.decode("IYWtfaWQ="), ConfigCodec.decode(TtsConfig.ttsAliId));
            config.put(ConfigCodec.decode("MYWtfc2VjcmV0"), ConfigCodec.decode(TtsConfig.ttsAliSecret));
            config.put(ConfigCodec.decode("MYXBwX2tleQ=="), ConfigCodec.decode("MMWFkM2JmOGE="));
            config.put(ConfigCodec.decode("Mc2RrX2NvZGU="), ConfigCodec.decode("QbnVpX3Nka19pbmM="));
            config.put(ConfigCodec.decode("IdG9rZW4="), ConfigCodec.decode("SODY5NWE1NzI3NGEzNGY1NjljNDE5MmQyN2QyMjllZmU="));
            // targetHost is added only when NaviConfig.hostMode is 1.
            if (NaviConfig.hostMode == 1) {
                config.put("targetHost", NaviConfig.targetHost);
            }
            config.put("device_id", deviceId);
            config.put("workspace", WorkspaceUtil.getWorkspacePath(context));
            config.put("mode_type", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return config.toString();
    }

    public final synchronized void cancelTts() {
        try {
            textCache.stop();
            textCache.pendingTexts.clear();
            cancelled = true;
            // 更新播放次数
            PayResultActivity.b_2.J(context, "tts_compose_count", TtsConfig.composeCount);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void stopAndRelease() {
        // The native cancel runs only after a successful init; textCache.stop runs in every case.
        if (initialized) {
            NativeNui cancelNui = nui;
            if (cancelNui != null) {
                synchronized (cancelNui) {
                    if (!NativeNui.c) {
                        Log.e("NativeNui_JAVA", "library is not loaded");
                    } else {
                        cancelNui.b();
                        cancelNui.native_tts_cancel(cancelNui.b, "");
                    }
                }
            }
        }
        textCache.stop();
    }

}
