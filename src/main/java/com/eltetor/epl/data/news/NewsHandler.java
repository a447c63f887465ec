/*
 * Parses an RSS-style XML feed with SAX, producing NewsItem objects, a list of feature strings and
 * the version, url and date attributes of the software element. startDocument resets the lists,
 * startElement starts a fresh text buffer for every element, and characters fills that buffer.
 * endElement then copies the text into the current item according to the tag name. An item joins
 * the list when its closing tag arrives, so startDocument must run first to create the list.
 */
package com.eltetor.epl.data.news;

import com.eltetor.epl.ElteTorDataClass;
import com.eltetor.epl.ElteTorDefaultHadler;
import com.eltetor.epl.base.Log;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class NewsHandler extends ElteTorDefaultHadler{
	public static final String TAG = "NewsHandler";
	
	private StringBuffer buffer;
	private ElteTorDataClass newsItem;
	private ArrayList<? super ElteTorDataClass> newsItemList;
	private String version = null;
	private String url = null;
	private String date = null;
	private ArrayList<String> featuresList = null;
	private String currentString = null;

	
	
	public NewsHandler()
	{
		Log.d(TAG, "NewsHandler");
	}
	
	public String getVersion(){
		return version;
	}
	
	public String getUrl(){
		return url;
	}
	
	public String getDate(){
		return date;
	}
	
	public ArrayList<String> getFeaturesList(){
		return featuresList;
	}
	
	public ArrayList<? super ElteTorDataClass> getDataFeed()
	{
		return newsItemList;
	}
	
	@Override
	public void startDocument() throws SAXException {
		Log.d(TAG, "startDocument");
		newsItemList = new ArrayList<ElteTorDataClass>();
		featuresList = new ArrayList<String>();
		// Channel elements before the first item (title, link, ...) fill this one, which is never listed.
		newsItem = new NewsItem();
	}
	
	@Override
	public void endDocument() throws SAXException {
		Log.d(TAG, "endDocument");
	}
	
	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
		// Reset on every start tag, so an element's text is only what follows the start of its
		// last child element.
		buffer = new StringBuffer();
		if(localName.equals("item"))
		{ 
			newsItem = new NewsItem();
		}
		// The thumbnail comes from the thumb_url attribute of the link tag, while the link text
		// itself is set at the end tag.
		if(localName.equals("link"))
		{
			((NewsItem)newsItem).setThumbnailUrl(atts.getValue("thumb_url"));
		}
		if(localName.equals("software"))
		{
			version = atts.getValue("latest-version");
			url = atts.getValue("url");
			date = atts.getValue("date");
		}
	}
	
	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		// While buffer is null, currentString keeps its earlier value.
		if(buffer !=null)
			currentString = buffer.toString();
		
		// The item is listed when it closes, after its child tags have set its fields.
		if(localName.equals("item"))
			newsItemList.add(newsItem);
		if(localName.equals("title"))
		{ 
			((NewsItem)newsItem).setTitle(currentString);
		}
		if(localName.equals("link"))
		{ 
			((NewsItem)newsItem).setLink(currentString);
		}
		if(localName.equals("description"))
		{ 
			((NewsItem)newsItem).setDescription(currentString);
		}
		if(localName.equals("pubDate"))
		{ 
			((NewsItem)newsItem).setPubDate(currentString);
		}
		if(localName.equals("source"))
		{ 
			((NewsItem)newsItem).setSource(currentString);
		}
		if(localName.equals("feature"))
		{
			featuresList.add(currentString);
		}
	}
	
	@Override
	 public void characters(char[] ch, int start, int length) {
        String value = new String(ch, start, length);
        if (this.buffer!=null)
        	buffer.append(value);
       
	 }

	/**
	 * Returns the same list as getDataFeed, cast to the element type the base handler declares.
	 */
	@Override
	public ArrayList<? extends ElteTorDataClass> getDataFeedObject() {
		return (ArrayList<? extends ElteTorDataClass>) newsItemList;
	}
	

}
