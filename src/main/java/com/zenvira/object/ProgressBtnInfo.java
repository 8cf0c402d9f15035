/*
 * Plain holder for how a download progress button is drawn: whether to show progress, the percent,
 * the label text and color, and a top drawable. There is no logic; values are whatever the caller
 * sets.
 */
package com.zenvira.object;

import android.graphics.drawable.Drawable;

/**
 * progress button info
 */
public class ProgressBtnInfo {
	private boolean showProgress;
	private int progress;
	private Drawable topDrawable;
	private String text;
	private int textColor;

	public int getProgress() {
		return progress;
	}

	public String getText() {
		return text;
	}

	public int getTextColor() {
		return textColor;
	}

	public Drawable getTopDrawable() {
		return topDrawable;
	}

	public boolean isShowProgress() {
		return showProgress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public void setShowProgress(boolean showProgress) {
		this.showProgress = showProgress;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setTopDrawable(Drawable topDrawable) {
		this.topDrawable = topDrawable;
	}
}
