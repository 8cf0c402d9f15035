/*
 * Eye-icon click handler that switches both password fields between masked and visible, keeping
 * passwordVisible, the icon image and the input types in step.
 */
package com.zenvira.activity.login;

import android.text.InputType;
import android.view.View;

import com.zenvira.R;

class RegistPasswordVisibilityListener implements View.OnClickListener {
    final RegistActivity activity;

    RegistPasswordVisibilityListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.passwordVisible) {
            activity.passwordVisible = true;
            activity.eyeView.setBackgroundResource(R.drawable.eye_color);
            // Visible mode sets only the visible-password variation; the masked branch below sets
            // the text class together with the password variation.
            activity.passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            activity.confirmInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            activity.passwordVisible = false;
            activity.eyeView.setBackgroundResource(R.drawable.eye_gray);
            activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            activity.confirmInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }
}
