package com.ralnedex.ibn.entity;

import java.util.ArrayList;

/**
 * A comment list response: its code, the comments, and the message shown when there are none.
 */
public class CommentsListData {

	private String responseCode;
	private ArrayList<CommentsListTuppleData> responseArray;
	private String exception;

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public ArrayList<CommentsListTuppleData> getResponseArray() {
		return responseArray;
	}

	public void setResponseArray(ArrayList<CommentsListTuppleData> responseArray) {
		this.responseArray = responseArray;
	}

	public String getException() {
		return exception;
	}

	public void setException(String exception) {
		this.exception = exception;
	}
}
