/*
 * Contract each list row meets: a type index, a view builder, its text and whether it is enabled.
 */
package com.calberen.reflection.models;

import android.view.LayoutInflater;
import android.view.View;

public interface Item {
	/**
	 * Ordinals serve as view type numbers: TEXT_ITEM is 0, HEADER_ITEM is 1.
	 */
	public enum RowType {
	    TEXT_ITEM,
	    HEADER_ITEM
	}

	public abstract int getViewType();

	public abstract View getView(LayoutInflater inflater, View convertView);

	public abstract String getText();

	public abstract boolean isEnabled();

}
