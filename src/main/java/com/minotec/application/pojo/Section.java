/*
 * A chapter section: title, index, chapter_id and exam_id. In ExamTest, chapter 2's first section
 * has exam_id 3.
 */
package com.minotec.application.pojo;

public class Section {

	private String title;

	private int index;

	private int chapter_id;

	private int exam_id;

	public void setTitle(String title){
		this.title = title;
	}
	public String getTitle(){
		return this.title;
	}
	public void setIndex(int index){
		this.index = index;
	}
	public void setChapter_id(int chapter_id){
		this.chapter_id = chapter_id;
	}
	public void setExam_id(int exam_id){
		this.exam_id = exam_id;
	}
	public int getExam_id(){
		return this.exam_id;
	}
}
