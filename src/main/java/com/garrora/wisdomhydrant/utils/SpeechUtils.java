/*
 * Reads text aloud through the Baidu SpeechSynthesizer and also acts as its listener. The
 * constructor runs startTTS at once, so the synthesizer is configured before speech() can be
 * called. speech() remembers the last text so that onError can replay it. onResume, onPause and
 * onDestroy forward to the synthesizer's resume, pause and stop, matching the lifecycle callbacks
 * they are named for.
 */
package com.garrora.wisdomhydrant.utils;

import android.content.Context;

import com.baidu.tts.auth.AuthInfo;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;

/**
 * @ClassName: SpeechUtils
 * @Description: 语音工具类，语音播放
 */
public class SpeechUtils implements SpeechSynthesizerListener {

    Context mContext;

    /**
     * Holds the last text passed to speech(). It is stored even when the messageTalk preference
     * blocks playback, so an error replay still uses it.
     */
    String speechContent;

    public SpeechUtils(Context context) {
        this.mContext = context;
        startTTS();
    }


    public SpeechSynthesizer mTTSHelper;

    //开始播放一段语音
    public void speech(String content) {
        this.speechContent = content;
        // messageTalk defaults to true, so speech stays on until that preference is stored as
        // false.
        if (SPUtils.getBoolean("messageTalk", true)) {
            mTTSHelper.speak(content);
        }

    }


    public void onResume() {
        mTTSHelper.resume();
    }


    public void onDestroy() {
        mTTSHelper.stop();
    }


    public void onPause() {
        mTTSHelper.pause();
    }


    /**
     * Calling this again reapplies context, listener, keys and the chosen voice values (TTSHelper).
     * initTts runs only after online auth succeeds; otherwise only a toast is shown.
     */
    public void startTTS() {
        //重新初始化
        mTTSHelper = SpeechSynthesizer.getInstance();
        mTTSHelper.setContext(mContext);
        mTTSHelper.setSpeechSynthesizerListener(this);
        mTTSHelper.setApiKey("YOUR_BAIDU_TTS_API_KEY", "YOUR_BAIDU_TTS_SECRET_KEY");
        mTTSHelper.setAppId("YOUR_BAIDU_TTS_APP_ID");

        // 初始化tts
        mTTSHelper.setParam(SpeechSynthesizer.PARAM_SPEED, TTSHelper.audioSpeed);
        mTTSHelper.setParam(SpeechSynthesizer.PARAM_SPEAKER, TTSHelper.audioSpeaker);
        mTTSHelper.setParam(SpeechSynthesizer.PARAM_VOLUME, TTSHelper.audioVoice);

        AuthInfo authInfo = mTTSHelper.auth(TtsMode.ONLINE);
        if (authInfo.isSuccess()) {
            mTTSHelper.initTts(TtsMode.ONLINE);
        } else {
            T.showShort(mContext, "语音合成功能验证失败，语音播报暂时不能使用");
        }
    }

    /**
     * 合成的回调接口 各种动作
     */
    @Override
    public void onSynthesizeStart(String utteranceId) {

    }


    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] data, int progress) {

    }


    @Override
    public void onSynthesizeFinish(String utteranceId) {

    }


    @Override
    public void onSpeechStart(String utteranceId) {

    }


    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {

    }


    @Override
    public void onSpeechFinish(String utteranceId) {

    }


    @Override
    public void onError(String utteranceId, SpeechError speechError) {
        // -400: re-initialize; 0: stop and speak the last content again
        if(speechError.code==-400){
            startTTS();
        }
        else if(speechError.code==0){

            mTTSHelper.stop();
            // The replay on code 0 checks messageTalk again, so turning that preference off stops
            // the repeat.
            if(SPUtils.getBoolean("messageTalk", true)){
                mTTSHelper.speak(speechContent);
            }

        }
    }

}
