/*
 * Toggles the voice panel: a hidden panel is shown, and a shown panel is hidden after any
 * recognition in progress is stopped.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt;

import android.view.View;

class VoiceToggleListener implements View.OnClickListener {
    final RecommendFragment fragment;

    VoiceToggleListener(RecommendFragment recommendFragment) {
        this.fragment = recommendFragment;
    }

    @Override
    public void onClick(View v) {
        // Any state other than GONE, including INVISIBLE, counts as shown.
        if (fragment.voiceView.getVoiceView().getVisibility() == View.GONE) {
            fragment.voiceView.getVoiceView().setVisibility(View.VISIBLE);
        } else {
            //关闭语音识别
            fragment.speechRecognizer.stopListening();
            fragment.voiceView.getVoiceView().setVisibility(View.GONE);
        }
    }
}
