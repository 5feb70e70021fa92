/* Stand-in for Baidu TTS's SpeechSynthesizer: a singleton that hands text on to Android's
   TextToSpeech (made with the context given, at initTts or the first speak), queued in order.
   Speed and volume levels (1-9, 5 = normal) set the rate and volume; the speaker is only kept.
   auth always succeeds. The listener (may be null) hears onSpeechStart/onSpeechFinish on the main
   thread. Android's engine cannot pause an utterance, so pause and resume leave it playing. A null
   text is refused with -1, as the engine refuses it. */
package com.baidu.tts.client;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.baidu.tts.auth.AuthInfo;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SpeechSynthesizer {

    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_SPEAKER = "per";
    public static final String PARAM_VOLUME = "vol";

    private static SpeechSynthesizer instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private Context context;
    private SpeechSynthesizerListener listener;
    private TextToSpeech tts;
    private int utterances;

    private SpeechSynthesizer() {
    }

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    /**
     * The keys are ignored and 0 is returned here, while the Baidu TTS SDK uses them to authorise
     * online synthesis.
     */
    public int setApiKey(String apiKey, String secretKey) {
        return 0;
    }

    public int setAppId(String appId) {
        return 0;
    }

    public int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public AuthInfo auth(TtsMode mode) {
        return new AuthInfo(true);
    }

    public int initTts(TtsMode mode) {
        engine();
        return 0;
    }

    public int speak(String text) {
        if (text == null) {
            return -1;
        }
        TextToSpeech engine = engine();
        engine.setSpeechRate(level(PARAM_SPEED) / 5f);
        Bundle speechParams = new Bundle();
        speechParams.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, level(PARAM_VOLUME) / 9f);
        String utteranceId = String.valueOf(++utterances);
        return engine.speak(text, TextToSpeech.QUEUE_ADD, speechParams, utteranceId) == TextToSpeech.SUCCESS ? 0 : -1;
    }

    public int stop() {
        if (tts != null) {
            tts.stop();
        }
        return 0;
    }

    public int pause() {
        return 0;
    }

    public int resume() {
        return 0;
    }

    public int release() {
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }
        return 0;
    }

    private int level(String key) {
        String value = params.get(key);
        return value == null ? 5 : Integer.parseInt(value);
    }

    private TextToSpeech engine() {
        if (tts == null) {
            final TextToSpeech created = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS && tts != null) {
                        tts.setLanguage(Locale.CHINA);
                    }
                }
            });
            created.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(final String utteranceId) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSpeechStart(utteranceId);
                            }
                        }
                    });
                }

                @Override
                public void onDone(final String utteranceId) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSpeechFinish(utteranceId);
                            }
                        }
                    });
                }

                // Engine errors reach no listener here, while the Baidu TTS SDK reports them
                // through onError with a SpeechError.
                @Override
                public void onError(String utteranceId) {
                }
            });
            tts = created;
        }
        return tts;
    }
}
