/*
 * Holds a Now value, a list of Weather entries and a song string, each set and read through a
 * plain setter and getter with no checks.
 */
package com.minotec.application.pojo;

import java.util.List;

public class Result2 {

	private Now now;

	private List<Weather> list;

	private String song;

	public void setNow(Now now){
		this.now = now;
	}
	public Now getNow(){
		return this.now;
	}
	public void setList(List<Weather> list){
		this.list = list;
	}
	public List<Weather> getList(){
		return this.list;
	}
	public void setSong(String song){
		this.song = song;
	}
	public String getSong(){
		return this.song;
	}

}
