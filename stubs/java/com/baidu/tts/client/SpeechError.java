/* Stand-in for Baidu TTS's SpeechError. */
package com.baidu.tts.client;

public class SpeechError {

    public int code;
    public String description;
}
