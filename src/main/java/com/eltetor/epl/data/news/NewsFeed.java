/*
 * Collects news items in insertion order; getAllNewsItems hands out the backing list itself, not a
 * copy.
 */
package com.eltetor.epl.data.news;

import java.util.ArrayList;
import java.util.List;

public class NewsFeed {
	
	private List<NewsItem> list = new ArrayList<NewsItem>();
	
	public List<NewsItem> getAllNewsItems(){
		return list;
	}
	
	public void addItem(NewsItem item){
		this.list.add(item);
	}
	
	public NewsItem getItem(int pos){
		return this.list.get(pos);
	}

}
