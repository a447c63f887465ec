/*
 * Constant-free enum whose title, author and date getters each return null.
 */
package com.eltetor.epl.data.news.lazyloader;

public enum Article {
    ;
	
	public CharSequence getTitle(){
		return null;
	}
	
	public String getAuthor(){
		return null;
	}
	
	public String getPubDate(){
		return null;
	}
}
