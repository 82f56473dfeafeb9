// Stand-in for the Baidu TTS SDK's AuthInfo (the real SDK is not on Maven Central); see README.
package com.baidu.tts.auth;

import com.baidu.tts.client.SpeechError;

/** The licence check's answer. */
public class AuthInfo {
    private final boolean success;
    private final boolean mixSuccess;
    private final SpeechError ttsError;

    public AuthInfo(boolean success, boolean mixSuccess, SpeechError ttsError) {
        this.success = success;
        this.mixSuccess = mixSuccess;
        this.ttsError = ttsError;
    }

    public boolean isSuccess() {
        return success;
    }

    /** Whether the offline part of mixed mode is licensed. */
    public boolean isMixSuccess() {
        return mixSuccess;
    }

    /** Why the check failed; null on success. */
    public SpeechError getTtsError() {
        return ttsError;
    }
}
