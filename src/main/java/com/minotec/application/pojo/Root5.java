package com.minotec.application.pojo;

import java.util.List;

/**
 * A video category answer: code (200 when good) and result[].data.content.data.
 */
public class Root5 {

	private int code;

	private List<Result4> result;

	public int getCode(){
		return this.code;
	}
	public List<Result4> getResult(){
		return this.result;
	}
}
