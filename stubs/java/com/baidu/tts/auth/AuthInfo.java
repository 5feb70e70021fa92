/* Stand-in for Baidu TTS's AuthInfo: the answer to SpeechSynthesizer.auth (always a success). */
package com.baidu.tts.auth;

public class AuthInfo {

    private final boolean success;

    public AuthInfo(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
