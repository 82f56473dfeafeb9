// Stand-in for the Baidu TTS SDK's SpeechSynthesizerListener (the real SDK is not on Maven Central); see README.
package com.baidu.tts.client;

/** Progress and errors of an utterance, identified by its utterance id. */
public interface SpeechSynthesizerListener {
    void onSynthesizeStart(String utteranceId);

    void onSynthesizeDataArrived(String utteranceId, byte[] audio, int progress);

    void onSynthesizeFinish(String utteranceId);

    void onSpeechStart(String utteranceId);

    void onSpeechProgressChanged(String utteranceId, int progress);

    void onSpeechFinish(String utteranceId);

    void onError(String utteranceId, SpeechError error);
}
