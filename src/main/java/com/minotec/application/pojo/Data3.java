/*
 * The data level of a video answer, holding its content.
 */
package com.minotec.application.pojo;

public class Data3 {

	private Content content;

	public Content getContent(){
		return this.content;
	}
}
