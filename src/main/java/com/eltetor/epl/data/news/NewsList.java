/*
 * Deprecated holder that keeps NewsItem objects in insertion order; getItem throws for a position
 * outside the list.
 */
package com.eltetor.epl.data.news;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class NewsList {
	private List< NewsItem> list = new ArrayList<NewsItem>();
	
	private NewsItem item;
	
	public List< NewsItem> getAllNewsItems()
	{
		return list;
	}
	
	public void addItem(NewsItem p)
	{
		list.add(p);
	}
	
	public NewsItem getItem(int pos)
	{
		return list.get(pos);
	}

}
