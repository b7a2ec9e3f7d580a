/*
 * Mutable data holder for one live channel: six string fields, each with a plain getter and setter
 * and no validation, so any field stays null until its setter runs.
 */
package com.ralnedex.ibn.entity.vedio;

public class LiveTvDetailEntity {
	
	private String channel;
	/**
	 * The field and its accessors both use the spelling channe_live, so code reading or writing it
	 * must call getChanne_live and setChanne_live.
	 */
	private String channe_live;
	private String channel_logo;
	private String channel_stream_url;
	private String channel_title;
	private String channel_thumbnail;
	
	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getChanne_live() {
		return channe_live;
	}

	public void setChanne_live(String channe_live) {
		this.channe_live = channe_live;
	}

	public String getChannel_logo() {
		return channel_logo;
	}

	public void setChannel_logo(String channel_logo) {
		this.channel_logo = channel_logo;
	}

	public String getChannel_stream_url() {
		return channel_stream_url;
	}

	public void setChannel_stream_url(String channel_stream_url) {
		this.channel_stream_url = channel_stream_url;
	}

	public String getChannel_title() {
		return channel_title;
	}

	public void setChannel_title(String channel_title) {
		this.channel_title = channel_title;
	}

	public String getChannel_thumbnail() {
		return channel_thumbnail;
	}

	public void setChannel_thumbnail(String channel_thumbnail) {
		this.channel_thumbnail = channel_thumbnail;
	}

}
