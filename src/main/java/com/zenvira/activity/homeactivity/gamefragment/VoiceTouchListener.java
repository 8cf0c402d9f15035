/*
 * Press-and-hold control for voice input. Pressing cancels any running recognition and starts a
 * new one with the voiceView extras; lifting stops listening and hides the panel.
 */
package com.zenvira.activity.homeactivity.gamefragment;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

class VoiceTouchListener implements View.OnTouchListener {
    final GameFragment fragment;

    VoiceTouchListener(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Other actions, such as ACTION_MOVE, fall through and return false.
        boolean ret = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                fragment.speechRecognizer.stopListening();
                fragment.voiceView.getVoiceView().setVisibility(View.GONE);
                break;
            case MotionEvent.ACTION_DOWN:
                // Any recognition still running is cancelled before the new one starts.
                fragment.speechRecognizer.cancel();
                fragment.speechRecognizer.cancel();
                Intent recoginizerIntent = new Intent();
                fragment.voiceView.putRecognitionExtras(recoginizerIntent);
                // "vad" is set to "touch" after the voiceView extras, so it overrides any value
                // they put under that key.
                recoginizerIntent.putExtra("vad", "touch");
                fragment.speechRecognizer.startListening(recoginizerIntent);
                // Returning true on ACTION_DOWN makes the rest of the gesture, including
                // ACTION_UP, come to this listener.
                ret = true;
                break;
        }
        return ret;
    }
}
