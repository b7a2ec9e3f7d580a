/*
 * Groups a caption and intro text with a list of Photo_Detail_Images_Entity items; all three start
 * null, and the list getter returns the stored list itself, not a copy.
 */
package com.ralnedex.ibn.entity;

import java.util.ArrayList;

public class Photo_Detail_Image_Entity {

	private String caption;

	private String image_intro;

	private ArrayList<Photo_Detail_Images_Entity> data;

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getImage_intro() {
		return image_intro;
	}

	public void setImage_intro(String image_intro) {
		this.image_intro = image_intro;
	}

	public ArrayList<Photo_Detail_Images_Entity> getData() {
		return data;
	}

	public void setData(ArrayList<Photo_Detail_Images_Entity> data) {
		this.data = data;
	}

}
