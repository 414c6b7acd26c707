package com.lorrelin.repast.zbwrepast.ipad.Utils;

import android.speech.tts.TextToSpeech;

import com.lorrelin.repast.zbwrepast.ipad.Application.MyApplication;
import com.lorrelin.repast.zbwrepast.ipad.MyUnit.MyLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 语音播报：用系统的 TextToSpeech 引擎（可离线）朗读中文。
 * Text given before the engine has finished starting is kept and spoken once it is ready. Each
 * play is queued behind the ones before it.
 */
public class SpeechUtilOffline implements TextToSpeech.OnInitListener {
    private static SpeechUtilOffline instance;

    private final TextToSpeech textToSpeech;
    private boolean ready;
    private final List<String> pending = new ArrayList<>();

    private SpeechUtilOffline() {
        textToSpeech = new TextToSpeech(MyApplication.getContext(), this);
    }

    public static synchronized SpeechUtilOffline getInstance() {
        if (instance == null) {
            instance = new SpeechUtilOffline();
        }
        return instance;
    }

    @Override
    public synchronized void onInit(int status) {
        if (status != TextToSpeech.SUCCESS) {
            MyLog.e("语音引擎初始化失败: " + status);
            return;
        }
        int result = textToSpeech.setLanguage(Locale.CHINA);
        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            MyLog.e("语音引擎不支持中文");
        }
        ready = true;
        for (String content : pending) {
            speak(content);
        }
        pending.clear();
    }

    /**
     * 播报 content
     */
    public synchronized void play(String content) {
        if (ready) {
            speak(content);
        } else {
            pending.add(content);
        }
    }

    @SuppressWarnings("deprecation") // the Bundle form needs API 21, minSdk is 19
    private void speak(String content) {
        textToSpeech.speak(content, TextToSpeech.QUEUE_ADD, null);
    }
}
