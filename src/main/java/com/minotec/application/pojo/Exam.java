/*
 * A mock exam row: id, title and type; ExamTest looks exams up by type SIMULATION.
 */
package com.minotec.application.pojo;

public class Exam {

	private int id;

	private String title;

	private String type;

	public void setId(int id){
		this.id = id;
	}
	public int getId(){
		return this.id;
	}
	public void setTitle(String title){
		this.title = title;
	}
	public String getTitle(){
		return this.title;
	}
	public void setType(String type){
		this.type = type;
	}
}
