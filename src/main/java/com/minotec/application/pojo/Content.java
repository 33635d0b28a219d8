/*
 * The content level of a video answer, holding one Data2.
 */
package com.minotec.application.pojo;

public class Content {

	private Data2 data;

	public Data2 getData(){
		return this.data;
	}
}
