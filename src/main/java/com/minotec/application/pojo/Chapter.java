/*
 * A question-bank chapter: id, title and index, of which only the title is readable.
 */
package com.minotec.application.pojo;

public class Chapter {

	private int id;

	private String title;

	private int index;

	public void setId(int id){
		this.id = id;
	}
	public void setTitle(String title){
		this.title = title;
	}
	public String getTitle(){
		return this.title;
	}
	public void setIndex(int index){
		this.index = index;
	}
}
