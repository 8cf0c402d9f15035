/*
 * Title bar view that inflates its own layout into itself and falls back to a green background
 * when none was set. It caches references to its parts, so screens can set the title and reach the
 * left and right buttons through the getters. Inflation must come before the lookups, because
 * every field is found among the inflated children; subclasses can add views to the right group
 * after this constructor has run.
 */
package com.zenvira.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvira.R;

/**
 * Title bar of the screens (id toptitle in their layouts). The left tab (R.id.lefttab) holds the
 * back button and the left title text; the right side holds a text button and a group of two
 * image buttons. Everything but the centred title starts hidden.
 */
public class TopTitleLayout extends RelativeLayout {

    private View leftButton;
    private TextView txt_left_city;
    private TextView title;
    private View rightButton;
    private TextView txt_right;
    private View rightlayout;
    private View right_image;
    private View right_image2;

    public TopTitleLayout(Context context) {
        this(context, null);
    }

    public TopTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this layout (true) makes the inflated views its children, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_toptitle, this, true);
        // Only applies when neither the attributes nor a style gave a background, so a background
        // set in XML wins.
        if (getBackground() == null) {
            setBackgroundResource(R.color.main_green);
        }
        leftButton = findViewById(R.id.toptitle_left_button);
        // A view with this id that is not a TextView makes the cast throw; a missing id leaves the
        // field null, which then reaches callers of the getters and makes setTitle throw.
        txt_left_city = (TextView) findViewById(R.id.toptitle_txt_left);
        title = (TextView) findViewById(R.id.toptitle_title);
        rightButton = findViewById(R.id.toptitle_right_button);
        txt_right = (TextView) findViewById(R.id.toptitle_txt_right);
        rightlayout = findViewById(R.id.toptitle_right_layout);
        right_image = findViewById(R.id.toptitle_right_image);
        right_image2 = findViewById(R.id.toptitle_right_image2);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public View getLeftButton() {
        return leftButton;
    }

    public TextView getTxt_left_city() {
        return txt_left_city;
    }

    public View getRightButton() {
        return rightButton;
    }

    public TextView getTxt_right() {
        return txt_right;
    }

    public View getRightlayout() {
        return rightlayout;
    }

    public View getRight_image() {
        return right_image;
    }

    public View getRight_image2() {
        return right_image2;
    }
}
