package com.ralnedex.ibn.entity;

/**
 * The result of posting or voting on a comment: the response code and the message to show.
 */
public class CommentPostData {

	private String responseCode;
	private String respnseErrorMessage;

	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public String getRespnseErrorMessage() {
		return respnseErrorMessage;
	}

	public void setRespnseErrorMessage(String respnseErrorMessage) {
		this.respnseErrorMessage = respnseErrorMessage;
	}
}
