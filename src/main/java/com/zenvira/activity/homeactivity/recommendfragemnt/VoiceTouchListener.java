/*
 * Hold-to-talk handler for the voice button. Pressing starts recognition with the recognizer's
 * extras plus vad set to "touch". Lifting stops recognition and hides the voice panel.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

class VoiceTouchListener implements View.OnTouchListener {
    final RecommendFragment fragment;

    VoiceTouchListener(RecommendFragment recommendFragment) {
        this.fragment = recommendFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        //语音识别
        boolean result = false;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Cancels any earlier session before a new one starts listening.
                fragment.speechRecognizer.cancel();
                Intent intent = new Intent();
                fragment.voiceView.putRecognitionExtras(intent);
                intent.putExtra("vad", "touch");

                fragment.speechRecognizer.startListening(intent);
                // Returning true on DOWN is what makes the view deliver the later UP event; every
                // other action returns false.
                result = true;
                break;
            case MotionEvent.ACTION_UP:
                fragment.speechRecognizer.stopListening();
                fragment.voiceView.getVoiceView().setVisibility(View.GONE);
                break;
        }
        return result;
    }
}
