/*
 * One exam question: id, title, index, type, right_answer, knowledge_point, explain and exam_id.
 * Each field except knowledge_point and exam_id has a getter; those two are set-only. ExamTest
 * expects an explanation to show when a missed question is reviewed.
 */
package com.minotec.application.pojo;

public class Problem {

	private int id;

	private String title;

	private int index;

	private String type;

	private String right_answer;

	private String knowledge_point;

	private String explain;

	private int exam_id;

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
	public void setIndex(int index){
		this.index = index;
	}
	public int getIndex(){
		return this.index;
	}
	public void setType(String type){
		this.type = type;
	}
	public String getType(){
		return this.type;
	}
	public void setRight_answer(String right_answer){
		this.right_answer = right_answer;
	}
	public String getRight_answer(){
		return this.right_answer;
	}
	public void setKnowledge_point(String knowledge_point){
		this.knowledge_point = knowledge_point;
	}
	public void setExplain(String explain){
		this.explain = explain;
	}
	public String getExplain(){
		return this.explain;
	}
	public void setExam_id(int exam_id){
		this.exam_id = exam_id;
	}
}
