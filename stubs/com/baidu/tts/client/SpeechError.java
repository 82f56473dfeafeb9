// Stand-in for the Baidu TTS SDK's SpeechError (the real SDK is not on Maven Central); see README.
package com.baidu.tts.client;

/** An error from the speech engine: a code and a description. */
public class SpeechError {
    public final int code;
    public final String description;

    public SpeechError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getDetailMessage() {
        return "(" + code + ")" + description;
    }

    @Override
    public String toString() {
        return "SpeechError{code=" + code + ", description=" + description + "}";
    }
}
