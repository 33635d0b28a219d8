package com.minotec.application.pojo;

/**
 * One banner page: a network image (imageUrl) or a local one (imageRes), with its title.
 */
public class ImageInfo {

	private String imageUrl;

	private int imageRes;

	private String title;

	public ImageInfo(int imageRes, String title) {
		this.imageRes = imageRes;
		this.title = title;
	}

	public String getImageUrl(){
		return this.imageUrl;
	}
	public int getImageRes(){
		return this.imageRes;
	}
	public String getTitle(){
		return this.title;
	}
}
