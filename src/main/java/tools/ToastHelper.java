/*
 * Shows a message as a short toast; the caller supplies the context on every call.
 */
package tools;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    public void show(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
