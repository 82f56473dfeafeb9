// Stand-in for the Baidu TTS SDK's SpeechSynthesizer (the real SDK is not on Maven Central); see README.
package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.tts.auth.AuthInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The speech engine without its licence server: {@link #auth} always refuses, {@link #initTts}
 * fails, and {@link #speak} reports the refusal through the listener's onError and returns a
 * non-zero code. Like the engine's own callbacks, onError comes later, here on the main looper.
 * Nothing is ever spoken.
 */
public class SpeechSynthesizer {
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "tts_text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "tts_speech_model_file";
    public static final String PARAM_SPEAKER = "speaker";
    public static final String PARAM_VOLUME = "volume";
    public static final String PARAM_SPEED = "speed";
    public static final String PARAM_PITCH = "pitch";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String MIX_MODE_DEFAULT = "default";

    private static final int ERROR_LICENCE_REFUSED = -100;
    private static final String LICENCE_REFUSED = "licence refused: no licence server for this engine";

    private static SpeechSynthesizer instance;

    private final Map<String, String> params = new HashMap<>();
    private Context context;
    private SpeechSynthesizerListener listener;
    private String appId;
    private String apiKey;
    private String secretKey;
    private int audioStreamType;
    private int nextUtteranceId;

    private SpeechSynthesizer() {
    }

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public synchronized void setContext(Context context) {
        this.context = context;
    }

    public synchronized void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public synchronized int setAppId(String appId) {
        this.appId = appId;
        return 0;
    }

    public synchronized int setApiKey(String apiKey, String secretKey) {
        this.apiKey = apiKey;
        this.secretKey = secretKey;
        return 0;
    }

    public synchronized int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public synchronized int setAudioStreamType(int streamType) {
        this.audioStreamType = streamType;
        return 0;
    }

    /** Always refused. */
    public synchronized AuthInfo auth(TtsMode mode) {
        return new AuthInfo(false, false, new SpeechError(ERROR_LICENCE_REFUSED, LICENCE_REFUSED + " (appId " + appId + ")"));
    }

    /** Fails, as the engine is not licensed; returns a non-zero code. */
    public int initTts(TtsMode mode) {
        return ERROR_LICENCE_REFUSED;
    }

    /** Posts the licence refusal to the listener's onError and returns a non-zero code. */
    public int speak(String text) {
        final SpeechSynthesizerListener current;
        final String utteranceId;
        synchronized (this) {
            current = listener;
            utteranceId = String.valueOf(nextUtteranceId++);
        }
        if (current != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    current.onError(utteranceId, new SpeechError(ERROR_LICENCE_REFUSED, LICENCE_REFUSED));
                }
            });
        }
        return ERROR_LICENCE_REFUSED;
    }

    /** Nothing is ever playing, so there is nothing to stop. */
    public int stop() {
        return 0;
    }
}
