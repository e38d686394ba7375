/*
 * Read-only video entry: a group, id, title and URL, set once and exposed by getters. The
 * three-argument constructor passes "feature" as the group, so videos built without one fall into
 * that group.
 */
package com.samsung.samsungcatalog.adapter.item;

public class VideoItem {
	private String videoGroup;
	private String videoId;
	private String videoTitle;
	private String videoUrl;
	
	public VideoItem(String group, String id, String title, String url){
		videoGroup = group;
		videoId = id;
		videoTitle = title;
		videoUrl = url;
	}
	public VideoItem(String id, String title, String url){
		this("feature", id, title, url);		
	}
	
	public String getVideoGroup(){
		return videoGroup;
	}
	
	public String getVideoId(){
		return videoId;
	}
	
	public String getVideoTitle(){
		return videoTitle;
	}
	
	public String getVideoUrl(){
		return videoUrl;
	}
}
