/*
 * PopupWindow whose content is inflated only in initViewWithCheckbox; until that call the getters
 * return null and the popup has no content. Once built, it spans the full width and wraps its
 * height. The class attaches no listeners: the owner fetches the views through the getters, wires
 * them and shows the popup.
 */
package com.zenvira.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvira.R;

/**
 * Confirmation popup of the download centre. After initViewWithCheckbox it shows a message, a
 * check row (the whole row is the tap target; the owner toggles the box) and OK/cancel buttons.
 * The owner sets the listeners and dismisses it.
 */
public class PopDailogView extends PopupWindow {

    /**
     * Kept for the later inflation, since the content is not built in the constructor.
     */
    private final Context context;
    private TextView content;
    private View deleteLayout;
    private CheckBox box;
    private View btnok;
    private View btncancel;

    public PopDailogView(Context context) {
        super(context);
        this.context = context;
    }

    public void initViewWithCheckbox() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_pop_dialog, null);
        content = (TextView) view.findViewById(R.id.view_pop_content);
        deleteLayout = view.findViewById(R.id.view_pop_delete_layout);
        box = (CheckBox) view.findViewById(R.id.view_pop_box);
        btnok = view.findViewById(R.id.view_pop_ok);
        btncancel = view.findViewById(R.id.view_pop_cancel);
        setContentView(view);
        // Set after setContentView, so the size applies to the new content.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public TextView getContent() {
        return content;
    }

    public View getDeleteLayout() {
        return deleteLayout;
    }

    public CheckBox getBox() {
        return box;
    }

    public View getBtnok() {
        return btnok;
    }

    public View getBtncancel() {
        return btncancel;
    }
}
