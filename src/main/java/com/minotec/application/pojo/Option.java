/*
 * One answer option: id, value, answer and problem_id. Only answer can be read back; the others
 * are set-only here.
 */
package com.minotec.application.pojo;

public class Option {

	private int id;

	private String value;

	private String answer;

	private int problem_id;

	public void setId(int id){
		this.id = id;
	}
	public void setValue(String value){
		this.value = value;
	}
	public void setAnswer(String answer){
		this.answer = answer;
	}
	public String getAnswer(){
		return this.answer;
	}
	public void setProblem_id(int problem_id){
		this.problem_id = problem_id;
	}
}
