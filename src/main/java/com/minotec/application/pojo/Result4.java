/*
 * One entry of Root5's result list, whose data holds a Data3.
 */
package com.minotec.application.pojo;

public class Result4 {

	private Data3 data;

	public Data3 getData(){
		return this.data;
	}
}
