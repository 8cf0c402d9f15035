/*
 * Click handler for SoftwareFragment's voice layout that toggles the voice panel: a GONE panel
 * becomes visible, and any other state stops listening and hides the panel.
 */
package com.zenvira.activity.homeactivity.softwarefragment;

import android.view.View;

class VoiceToggleClickListener implements View.OnClickListener {
    final SoftwareFragment fragment;

    VoiceToggleClickListener(SoftwareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Only GONE counts as hidden, so an INVISIBLE panel takes the stop-and-hide branch.
        if (fragment.voiceRecognizer.getVoiceView().getVisibility() == View.GONE) {
            fragment.voiceRecognizer.getVoiceView().setVisibility(View.VISIBLE);
        } else {
            fragment.speechRecognizer.stopListening();
            fragment.voiceRecognizer.getVoiceView().setVisibility(View.GONE);
        }
    }
}
