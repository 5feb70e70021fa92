/*
 * Holds the app's text-to-speech voice settings as static fields and wraps a Baidu
 * SpeechSynthesizer that speaks with them. init() applies the context, listener, keys and the
 * current speed, speaker and volume. It then initializes online mode only if online auth succeeds.
 * speak, stop, resume, pause and release all act on the synthesizer obtained in init.
 */
package com.garrora.wisdomhydrant.utils;

import android.content.Context;
import android.util.Log;

import com.baidu.tts.auth.AuthInfo;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;

public class TTSHelper {

    private final static String TAG = "TTSHelper";

    public final static String APP_ID = "YOUR_BAIDU_TTS_APP_ID";
    public final static String API_KEY = "YOUR_BAIDU_TTS_API_KEY";
    public final static String SECRET_KEY = "YOUR_BAIDU_TTS_SECRET_KEY";


    //是否自启动更新检测
    public static boolean autoUpdateVersion = false;

    /**
     * 音量大小     默认5
     */
    public static String audioVoice = "5";

    /**
     * 朗读速度     默认5
     */
    public static String audioSpeed = "5";


    /**
     * 发音人（人声）默认0
     * <p/>
     * 0 普通女声
     * 1 普通男声
     * 2 特别男声
     * 3 情感男声<度逍遥>
     * 4 情感儿童声<度丫丫>
     */
    public static String audioSpeaker = "0";

    /**
     * Maps audioSpeaker to its display name. For example, "3" gives "情感男声<度逍遥>", and any value
     * other than "0" to "4" gives "未设置".
     */
    public static String getSpeakerName()
    {
        String result = "";
        switch (TTSHelper.audioSpeaker)
        {
            case "0":
                result = "普通女声";
                break;
            case "1":
                result = "普通男声";
                break;
            case "2":
                result = "特别男声";
                break;
            case "3":
                result = "情感男声<度逍遥>";
                break;
            case "4":
                result = "情感儿童声<度丫丫>";
                break;
            default:
                result = "未设置";
                break;
        }
        return result;
    }

    private Context mContext;
    private SpeechSynthesizer mTTSHelper;
    private SpeechSynthesizerListener mListener;

    /**
     * init reads mListener, so a listener set here reaches the synthesizer only when init runs
     * again. The init called from the constructor runs before any setListener call, so it passes
     * null.
     */
    public void setListener(SpeechSynthesizerListener listener) {
        this.mListener = listener;
    }

    public TTSHelper(Context context) {
        this.mContext = context;
        init();
    }

    public void init() {
        mTTSHelper = SpeechSynthesizer.getInstance();
        // The application context outlives any Activity passed in, so the synthesizer is not tied
        // to that Activity.
        mTTSHelper.setContext(mContext.getApplicationContext());
        mTTSHelper.setSpeechSynthesizerListener(mListener);
        mTTSHelper.setApiKey(API_KEY, SECRET_KEY);
        mTTSHelper.setAppId(APP_ID);
        mTTSHelper.setParam(SpeechSynthesizer.PARAM_SPEED, audioSpeed);
        mTTSHelper.setParam(SpeechSynthesizer.PARAM_SPEAKER, audioSpeaker);
        mTTSHelper.setParam(SpeechSynthesizer.PARAM_VOLUME, audioVoice);
        AuthInfo authInfo = mTTSHelper.auth(TtsMode.ONLINE);
        if (authInfo.isSuccess()) {
            mTTSHelper.initTts(TtsMode.ONLINE);
        } else {
            T.showShort(mContext, "语音合成功能验证失败，语音播报暂时不能使用");
        }
    }

    public void speak(String text) {
        Log.i("voices", "" + SPUtils.getBoolean("messageTalk", true));
        // When the messageTalk preference is false, the text is neither logged nor spoken. A
        // missing preference counts as true.
        if (SPUtils.getBoolean("messageTalk", true)) {
            Log.i("voices", "" + text);
            mTTSHelper.speak(text);
        }

    }

    public void stop() {
        mTTSHelper.stop();
    }

    public void resume() {
        mTTSHelper.resume();
    }

    public void pause() {
        mTTSHelper.pause();
    }

    public void release() {
        mTTSHelper.release();
    }


}
