/*
 * Pairs an id with a commentable flag that defaults to false, so an instance whose setter was
 * never called reports not commentable.
 */
package com.ralnedex.ibn.entity;

public class PostCommentableData {
	
	private String id;
	private boolean isCommentable = false;
	
	public boolean isCommentable() {
		return isCommentable;
	}

	public void setCommentable(boolean isCommentable) {
		this.isCommentable = isCommentable;
	}
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}


}
