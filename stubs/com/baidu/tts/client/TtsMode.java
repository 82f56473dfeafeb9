// Stand-in for the Baidu TTS SDK's TtsMode (the real SDK is not on Maven Central); see README.
package com.baidu.tts.client;

/** How the engine synthesises; only mixed (online with offline fallback) is used. */
public enum TtsMode {
    MIX
}
