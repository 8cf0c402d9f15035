/*
 * Press-and-hold handler for the speech button. A press cancels any recognition in progress and
 * starts a new one with fresh extras. A release stops listening and hides the voice panel.
 */
package com.zenvira.activity.homeactivity.softwarefragment;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

class VoiceTouchListener implements View.OnTouchListener {
    final SoftwareFragment fragment;

    VoiceTouchListener(SoftwareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean result = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                fragment.speechRecognizer.cancel();
                fragment.speechRecognizer.cancel();
                Intent intent = new Intent();
                // VoiceRecognizer fills the extras first, so the "vad" value set next overrides
                // any value it put under that key.
                fragment.voiceRecognizer.putRecognitionExtras(intent);
                intent.putExtra("vad", "touch");
                fragment.speechRecognizer.startListening(intent);
                // Returning true claims the down event, which is what lets the button receive the
                // later ACTION_UP; other actions return false.
                result = true;
                break;
            case MotionEvent.ACTION_UP:
                // Stopping lets the recognizer finish with the audio captured so far, rather than
                // discarding it the way cancel does.
                fragment.speechRecognizer.stopListening();
                fragment.voiceRecognizer.getVoiceView().setVisibility(View.GONE);
                break;
        }
        return result;
    }
}
