package com.minotec.application.pojo;

/**
 * One video: its date, description and the address that plays it.
 */
public class Data2 {

	private long date;

	private String description;

	private String playUrl;

	public Data2(long date, String description, String playUrl) {
		this.date = date;
		this.description = description;
		this.playUrl = playUrl;
	}

	public long getDate(){
		return this.date;
	}
	public String getDescription(){
		return this.description;
	}
	public String getPlayUrl(){
		return this.playUrl;
	}
}
