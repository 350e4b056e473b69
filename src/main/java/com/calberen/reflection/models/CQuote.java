/*
 * Plain holder for a quote's text, its own id and the id of the topic it belongs to.
 */
package com.calberen.reflection.models;

public class CQuote {
	private long mId;
	private long mTopicId;
	private String mQuote;

	public long getId() {
		return mId;
	}

	public void setId(long id) {
		mId = id;
	}

	public long getTopicId() {
		return mTopicId;
	}

	public void setTopicId(long topicId) {
		mTopicId = topicId;
	}

	public String getQuote() {
		return mQuote;
	}

	public void setQuote(String quote) {
		this.mQuote = quote;
	}
}
