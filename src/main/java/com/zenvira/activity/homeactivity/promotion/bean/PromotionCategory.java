/*
 * A OneItem that also carries a category type string and a checked flag, so a list of categories
 * can mark which entry is selected; the type is set at construction and can be replaced later.
 */
package com.zenvira.activity.homeactivity.promotion.bean;

import com.zenvira.activity.homeactivity.recommendfragemnt.bean.OneItem;

public class PromotionCategory extends OneItem {

	/**
	 * 标识当前的类型
	 */
	private String categoryType;
	/**
	 * 标识当前是否选中
	 */
	private boolean checked;

	public PromotionCategory(String categoryType) {
		this.categoryType = categoryType;
	}

	public String getCategoryType() {
		return categoryType;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setCategoryType(String categoryType) {
		this.categoryType = categoryType;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

}
