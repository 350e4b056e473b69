/*
 * Holds a simile's id, topic and content; the fields are public as well as exposed through
 * accessors.
 */
package com.calberen.reflection.models;

public class CSimile {
	public long mId;
	public String mTopic;
	public String mContent;

	public long getId() {
		return mId;
	}

	public void setId(long id) {
		this.mId = id;
	}

	public String getTopic() {
		return mTopic;
	}

	public void setTopic(String topic) {
		this.mTopic = topic;
	}

	public String getContent() {
		return mContent;
	}

	public void setContent(String content) {
		this.mContent = content;
	}

	/**
	 * Returns the topic alone, which is null until it is set.
	 */
	@Override
	public String toString() {
		return mTopic;
	}
}
