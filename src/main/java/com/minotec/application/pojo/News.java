package com.minotec.application.pojo;

/**
 * One news item of the news API's result.list; content is its HTML.
 */
public class News {

	private String content;

	public String getContent(){
		return this.content;
	}
}
