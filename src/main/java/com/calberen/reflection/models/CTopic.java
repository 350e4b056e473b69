/*
 * Filled field by field through its setters; until then, the id reads 0 and the title reads null.
 */
package com.calberen.reflection.models;

/**
 * Holds one topic: its row id and its title.
 */
public class CTopic {
	private long mId;
	private String mTitle;

	public long getId() {
		return mId;
	}

	public void setId(long id) {
		mId = id;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String title) {
		mTitle = title;
	}
}
