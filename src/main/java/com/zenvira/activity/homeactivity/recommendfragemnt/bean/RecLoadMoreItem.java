/*
 * Holds one page of a paged list reply with plain getters and setters; SearchLoadMoreItem extends
 * it with keywords.
 */
package com.zenvira.activity.homeactivity.recommendfragemnt.bean;

import java.util.ArrayList;

/**
 * Page of ExcellentItem sections plus paging counters. offset and total stay 0 and list stays null
 * until set.
 */
public class RecLoadMoreItem {
	private int offset;
	private int total;
	private String background;
	private ArrayList<ExcellentItem> list;

	public String getBackground() {
		return background;
	}

	/**
	 * Returns the stored list itself, not a copy, so caller edits change this object.
	 */
	public ArrayList<ExcellentItem> getList() {
		return list;
	}

	public int getOffset() {
		return offset;
	}

	public int getTotal() {
		return total;
	}

	public void setBackground(String background) {
		this.background = background;
	}

	public void setList(ArrayList<ExcellentItem> list) {
		// Stores the reference, so later changes to the caller's list show here too.
		this.list = list;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setTotal(int total) {
		this.total = total;
	}

}
