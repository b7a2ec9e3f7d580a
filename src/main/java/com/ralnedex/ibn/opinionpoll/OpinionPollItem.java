/*
 * Holds one poll or rating as read from JSON: ids, string live flags, feed and result URLs, and
 * the question, type and image. OpinionPollParser fills an item in stages. Options and answers
 * build up in two lists whose setters append, and parsePollResultData adds one answer per option
 * so that the two lists line up by index.
 */
package com.ralnedex.ibn.opinionpoll;

import java.util.ArrayList;

public class OpinionPollItem {
	private String question=null;
	private String imageURL=null;
	private String pollID=null;
	/**
	 * Kept as raw text; SaveOptionsTask treats the poll as live only when this equals "true",
	 * ignoring case.
	 */
	private String isPollLiveL=null;
	private String ratID=null;
	private String isRateLive=null;
	private String pollRSSURL=null;
	private String rateRSSURL=null;
	private String title=null;
	private String[] pollOptionArray=new String[100];
	private String[] ratingOptionArray=new String[100];
	/**
	 * Its size sets how many OP_n results parsePollResultData reads.
	 */
	private ArrayList<String> optionList=new ArrayList<String>();
	private ArrayList<String> answerList=new ArrayList<String>();
	
	private String type=null;
	private String pollResultURL=null;
	private String rateResultURL=null;
	
	public String getPollResultURL() {
		return pollResultURL;
	}
	public void setPollResultURL(String pollResultURL) {
		this.pollResultURL = pollResultURL;
	}
	public String getRateResultURL() {
		return rateResultURL;
	}
	
	public void setRateResultURL(String rateResultURL) {
		this.rateResultURL = rateResultURL;
	}
	
	/**
	 * Returns the list itself, so changes made by the caller show up in this item.
	 */
	public ArrayList<String> getAnswerList() {
		return answerList;
	}
	/**
	 * Appends rather than replaces, so each call adds one more entry after the earlier ones.
	 */
	public void setAnswerList(String answerList) {
		this.answerList.add(answerList);
	}
	
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public ArrayList<String> getOptionList() {
		return optionList;
	}
	
	/**
	 * Appends one option per call, in the order the parser supplies them.
	 */
	public void setOptionList(String optionList) {
		this.optionList.add(optionList);
	}
	
	
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getPollID() {
		return pollID;
	}
	public void setPollID(String pollID) {
		this.pollID = pollID;
	}
	public String getIsPollLiveL() {
		return isPollLiveL;
	}
	public void setIsPollLiveL(String isPollLiveL) {
		this.isPollLiveL = isPollLiveL;
	}
	public String getRatID() {
		return ratID;
	}
	public void setRatID(String ratID) {
		this.ratID = ratID;
	}
	public String getIsRateLive() {
		return isRateLive;
	}
	public void setIsRateLive(String isRateLive) {
		this.isRateLive = isRateLive;
	}
	public String getPollRSSURL() {
		return pollRSSURL;
	}
	public void setPollRSSURL(String pollRSSURL) {
		this.pollRSSURL = pollRSSURL;
	}
	public String getRateRSSURL() {
		return rateRSSURL;
	}
	public void setRateRSSURL(String rateRSSURL) {
		this.rateRSSURL = rateRSSURL;
	}
	
	public String getQuestion() {
		return question;
	}
	public void setQuestion(String question) {
		this.question = question;
	}
	public String getImageURL() {
		return imageURL;
	}
	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}

}
