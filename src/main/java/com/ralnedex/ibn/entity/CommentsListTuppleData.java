/*
 * Plain holder for one comment: six String fields and a like flag, each set through its own setter
 * with no checks, so null or empty strings are kept as they were set.
 */
package com.ralnedex.ibn.entity;

/**
 * One comment. like starts false; the other fields stay null until set.
 */
public class CommentsListTuppleData {

	private String id;
	private String name;
	private String avatarCache;
	/**
	 * The date is kept as text and is neither parsed nor validated here.
	 */
	private String date;
	private String forum;
	private String message;
	/**
	 * Explicitly false, the same as Java's default for a boolean field; it changes only through
	 * setLike.
	 */
	private boolean like = false;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAvatarCache() {
		return avatarCache;
	}

	public void setAvatarCache(String avatarCache) {
		this.avatarCache = avatarCache;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setForum(String forum) {
		this.forum = forum;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public boolean isLike() {
		return like;
	}

	public void setLike(boolean like) {
		this.like = like;
	}
}
