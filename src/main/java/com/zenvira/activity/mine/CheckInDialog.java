/*
 * DialogFragment that shows a sign-in message: newInstance stores it in the arguments, and
 * onCreateDialog builds an AlertDialog around layout_vip_alert from them.
 */
package com.zenvira.activity.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenvira.R;

/**
 * Sign-in result in the VipDialog style, with one button that closes it. Without a message (the
 * "already signed" answer) it shows the check_in_success text.
 */
public class CheckInDialog extends DialogFragment {

    public static CheckInDialog newInstance(CharSequence msg) {
        CheckInDialog dialog = new CheckInDialog();
        Bundle args = new Bundle();
        // Kept in the arguments so the text comes back when the system recreates the fragment.
        args.putCharSequence("msg", msg);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments are null when the fragment was made without newInstance.
        CharSequence msg = getArguments() != null ? getArguments().getCharSequence("msg") : null;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.VipDialog);
        // Inflated with no parent; builder.setView attaches it to the dialog.
        View content = LayoutInflater.from(getContext()).inflate(R.layout.layout_vip_alert, null);
        builder.setView(content);
        TextView tvTitle = (TextView) content.findViewById(R.id.tv_title);
        // isEmpty treats null and "" alike, so both show the default text.
        tvTitle.setText(TextUtils.isEmpty(msg) ? getString(R.string.check_in_success) : msg);
        content.findViewById(R.id.tv_msg).setVisibility(View.GONE);
        // The OK button gets a listener holding this fragment.
        content.findViewById(R.id.buttonok).setOnClickListener(new DialogDismissListener(this));
        return builder.create();
    }
}
