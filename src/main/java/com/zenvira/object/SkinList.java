/*
 * Plain holder for skin resources: tab and button drawables and a top color. Getters return
 * exactly what the setters stored, null or 0 until set.
 */
package com.zenvira.object;

import android.graphics.drawable.Drawable;

public class SkinList {
	Drawable tabDrawable;
	Drawable buttonDrawable;
	int TopColor;

	public Drawable getButtonDrawable() {
		return buttonDrawable;
	}

	public Drawable getTabDrawable() {
		return tabDrawable;
	}

	public int getTopColor() {
		return TopColor;
	}

	public void setButtonDrawable(Drawable buttonDrawable) {
		this.buttonDrawable = buttonDrawable;
	}

	public void setTabDrawable(Drawable tabDrawable) {
		this.tabDrawable = tabDrawable;
	}

	public void setTopColor(int topColor) {
		TopColor = topColor;
	}
}
