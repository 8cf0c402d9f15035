/*
 * Connects a voice search panel to Android speech recognition and acts as the RecognitionListener.
 * On construction it finds the voice panel, wave indicator and speech button inside the given root
 * view, then hides the panel. putRecognitionExtras copies recognition options from the default
 * shared preferences into a caller's recognition Intent. When results arrive, the first candidate
 * opens OtherSearchActivity as its text extra. Volume changes resize the wave view in proportion
 * to the reported level, and onError logs the numeric error code.
 */
package com.zenvira.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.zenvira.R;
import com.zenvira.activity.homeactivity.search.OtherSearchActivity;

import logging.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VoiceRecognizer implements RecognitionListener {
    private String tag = "BaiduVoice";
    private Context context;
    private View rootView;
    private View voiceView;
    private View waveView;
    private Button speechButton;

    public VoiceRecognizer(Context context, View root) {
        this.context = context;
        rootView = root;
        initViews(root);
    }

    /**
     * All three ids must exist under root; if the voice view is missing, setVisibility throws a
     * NullPointerException.
     */
    private void initViews(View root) {
        voiceView = root.findViewById(R.id.voice);
        waveView = root.findViewById(R.id.wave);
        speechButton = (Button) root.findViewById(R.id.speech_button);
        voiceView.setVisibility(View.GONE);
    }

    /**
     * Returns the JSON object's text, which putRecognitionExtras sends as the slot-data extra.
     */
    private String buildSlotData() {
        JSONObject json = new JSONObject();
        JSONArray actors = new JSONArray().put("张伟明").put("赵小川");
        JSONArray songNames = new JSONArray().put("七里香").put("发如雪");
        JSONArray songs = new JSONArray().put("周杰伦").put("王大海");
        JSONArray apps = new JSONArray().put("手机百度").put("百度地图");
        JSONArray opers = new JSONArray().put("关灯").put("开门");

        return json.toString();
    }

    public View getVoiceView() {
        return voiceView;
    }

    /**
     * Each string preference is cut at its first comma and trimmed before use, so "16000,16k"
     * becomes "16000". A preference that is absent adds no extra.
     */
    public void putRecognitionExtras(Intent recIntent) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // The start, end, success, error and cancel sounds are attached unless tips_sound is
        // turned off; it is on by default.
        if (sp.getBoolean("tips_sound", true)) {
            recIntent.putExtra("sound_start", R.raw.bdspeech_recognition_start);
            recIntent.putExtra("sound_end", R.raw.bdspeech_speech_end);
            recIntent.putExtra("sound_success", R.raw.bdspeech_recognition_success);
            recIntent.putExtra("sound_error", R.raw.bdspeech_recognition_error);
            recIntent.putExtra("sound_cancel", R.raw.bdspeech_recognition_cancel);
        }
        // Unlike the keys below, infile is added even when its trimmed value is empty.
        if (sp.contains("infile")) {
            String tmp = sp.getString("infile", "").replaceAll(",.*", "").trim();
            recIntent.putExtra("infile", tmp);
        }
        if (sp.getBoolean("outfile", false)) {
            recIntent.putExtra("outfile", "sdcard/outfile.pcm");
        }
        if (sp.contains("sample")) {
            String tmp = sp.getString("sample", "").replaceAll(",.*", "").trim();
            if (null != tmp && !"".equals(tmp)) {
                // Integer.parseInt throws NumberFormatException if the trimmed sample value is not
                // a whole number; the same applies to prop below.
                recIntent.putExtra("sample", Integer.parseInt(tmp));
            }
        }
        if (sp.contains("language")) {
            String tmp = sp.getString("language", "").replaceAll(",.*", "").trim();
            if (null != tmp && !"".equals(tmp)) {
                recIntent.putExtra("language", tmp);
            }
        }
        if (sp.contains("nlu")) {
            String tmp = sp.getString("nlu", "").replaceAll(",.*", "").trim();
            if (null != tmp && !"".equals(tmp)) {
                recIntent.putExtra("nlu", tmp);
            }
        }

        if (sp.contains("vad")) {
            String tmp = sp.getString("vad", "").replaceAll(",.*", "").trim();
            if (null != tmp && !"".equals(tmp)) {
                recIntent.putExtra("vad", tmp);
            }
        }
        String prop = null;
        // prop is sent as an integer and also kept as text, so that the language model path can be
        // chosen from it below.
        if (sp.contains("prop")) {
            String tmp = sp.getString("prop", "").replaceAll(",.*", "").trim();
            if (null != tmp && !"".equals(tmp)) {
                recIntent.putExtra("prop", Integer.parseInt(tmp));
                prop = tmp;
            }
        }

        recIntent.putExtra("asr-base-file-path",  "/sdcard/easr/s_1");

        recIntent.putExtra("license-file-path",  "/sdcard/easr/license-tmp-20150530.txt");
        // Only prop 10060 selects s_2_Navi and only 20000 selects s_2_InputMethod; any other value
        // adds no lm-res-file-path.
        if (null != prop) {
            // 按属性选择语言模型资源
            int propInt = Integer.parseInt(prop);
            if (propInt == 10060) {
                recIntent.putExtra("lm-res-file-path",  "/sdcard/easr/s_2_Navi");
            } else if (propInt == 20000) {
                recIntent.putExtra("lm-res-file-path",  "/sdcard/easr/s_2_InputMethod");
            }
        }

        recIntent.putExtra("slot-data", buildSlotData());
    }

    public Button getSpeechButton() {
        return speechButton;
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onError(int error) {
        Logger.info(tag, "问题error:" + error);
        StringBuilder sb = new StringBuilder();
        // Known SpeechRecognizer codes map to Chinese messages appended to sb; any other code
        // leaves sb empty.
        switch (error) {
            case SpeechRecognizer.ERROR_AUDIO:
                sb.append("音频问题");
                break;
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                sb.append("没有语音输入");
                break;
            case SpeechRecognizer.ERROR_CLIENT:
                sb.append("其它客户端错误");
                break;
            case SpeechRecognizer.ERROR_NETWORK:
                sb.append("网络问题");
                break;
            case SpeechRecognizer.ERROR_NO_MATCH:
                sb.append("没有匹配的识别结果");
                break;
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                sb.append("引擎忙");
                break;
            case SpeechRecognizer.ERROR_SERVER:
                sb.append("服务端错误");
                break;
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                sb.append("连接超时");
                break;
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                sb.append("权限不足");
                break;
        }
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }

    @Override
    public void onPartialResults(Bundle results) {
        if (results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION).size() > 0) {
        }
    }

    @Override
    public void onReadyForSpeech(Bundle results) {
    }

    @Override
    public void onResults(Bundle results) {
        // Reads the first candidate with ls.get(0), so an empty or missing list throws instead of
        // opening the search screen.
        ArrayList ls = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        String originRes = results.getString("origin_result");
        Logger.debug("origin_result", String.valueOf(ls.toArray(new String[ls.size()])));
        Intent intent = new Intent(context, OtherSearchActivity.class);
        intent.putExtra("text", (String) ls.get(0));
        context.startActivity(intent);
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        // The original layout height is cached in a view tag on the first call, so each later
        // scaling starts from it rather than from the last scaled height.
        Integer defaultHeight = (Integer)waveView.getTag(0xff00aa01);
        if (null == defaultHeight) {
            defaultHeight = waveView.getLayoutParams().height;
            waveView.setTag(0xff00aa01, defaultHeight);
        }
        // The cast requires the wave view's parent to be a RelativeLayout; any other parent throws
        // ClassCastException.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)waveView.getLayoutParams();
        // Height scales with rmsdB as a percentage of the original: 200 px at 40 dB gives 200 * 40
        // * 0.01 = 80 px. The result is then raised to at least the view's measured width, which
        // also lifts negative values from negative rmsdB.
        lp.height = (int) (defaultHeight * rmsdB * 0.01);
        lp.height = Math.max(lp.height, waveView.getMeasuredWidth());
        waveView.setLayoutParams(lp);
    }

}
