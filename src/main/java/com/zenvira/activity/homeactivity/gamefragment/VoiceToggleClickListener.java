/*
 * Click handler for the voice button; each click toggles the voice input panel between shown and
 * hidden.
 */
package com.zenvira.activity.homeactivity.gamefragment;

import android.view.View;

class VoiceToggleClickListener implements View.OnClickListener {
    final GameFragment fragment;

    VoiceToggleClickListener(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.voiceView.getVoiceView().getVisibility() == View.GONE) {
            fragment.voiceView.getVoiceView().setVisibility(View.VISIBLE);
        } else {
            // Hiding the panel also stops any recognition in progress, so the recognizer does not
            // keep listening behind a hidden panel.
            fragment.speechRecognizer.stopListening();
            fragment.voiceView.getVoiceView().setVisibility(View.GONE);
        }
    }
}
