package com.ralnedex.ibn.entity.vedio;

import java.util.ArrayList;

/**
 * The live TV channel list with its date and time. Every field stays null until set.
 */
public class BaseLiveTVEntity {

	private ArrayList<LiveTvDetailEntity> liveTvList;
	private String date;
	private String time;

	public ArrayList<LiveTvDetailEntity> getLiveTvList() {
		return liveTvList;
	}

	public void setLiveTvList(ArrayList<LiveTvDetailEntity> liveTvList) {
		this.liveTvList = liveTvList;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
