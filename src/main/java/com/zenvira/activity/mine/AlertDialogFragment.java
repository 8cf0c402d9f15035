/*
 * Shows a one-button alert whose title, message, button text and click listener are plain fields
 * set before it is shown. When the dialog is created, a custom layout is inflated and each field
 * is written into its view, and the button gets a listener that calls the stored listener and then
 * dismisses. The fields are not saved in the state bundle.
 */
package com.zenvira.activity.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenvira.R;

public class AlertDialogFragment extends DialogFragment {
    View.OnClickListener clickListener;
    private CharSequence title;
    private CharSequence message;
    private String buttonText;

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setButtonText(String text) {
        buttonText = text;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Wraps the inflated layout in a support AlertDialog using the dialog style, so the layout
        // supplies all visible content.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.VipDialog);
        View content = LayoutInflater.from(getContext()).inflate(R.layout.layout_vip_alert, null);
        builder.setView(content);
        TextView tvTitle = (TextView) content.findViewById(R.id.tv_title);
        TextView tvMsg = (TextView) content.findViewById(R.id.tv_msg);
        Button btnOk = (Button) content.findViewById(R.id.buttonok);
        // Null or empty text hides the title view rather than leaving an empty line.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        if (TextUtils.isEmpty(message)) {
            tvMsg.setVisibility(View.GONE);
        } else {
            tvMsg.setText(message);
        }
        // Without button text, the layout's own label stays on the button.
        if(!TextUtils.isEmpty(buttonText)) btnOk.setText(buttonText);
        // The listener reads clickListener when clicked, not now, so a listener set after creation
        // still runs.
        btnOk.setOnClickListener(new AlertButtonClickListener(this));
        return builder.create();
    }
}
