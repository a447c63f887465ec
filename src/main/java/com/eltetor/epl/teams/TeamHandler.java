/*
 * Parses an XML team feed with SAX. Each team element becomes a TeamItem built from its name and
 * id attributes, and it is added to the feed list as soon as the tag opens. The text of a
 * disclaimer element is kept for getDisclaimer. startDocument creates the list, so it must run
 * before any element arrives, and getDataFeedObject returns that same list.
 */
package com.eltetor.epl.teams;

import com.eltetor.epl.ElteTorDataClass;
import com.eltetor.epl.ElteTorDefaultHadler;
import com.eltetor.epl.base.Log;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Team Data Handler Class.
 *
 */
public class TeamHandler extends ElteTorDefaultHadler {
	private static final String TAG = "TeamHandler";
	private ArrayList<TeamItem> _feed;
	private TeamItem _item;
	/**
	 * Text gathered since the most recent startElement, which replaces it. It is null before the
	 * first element, and characters then drops the text.
	 */
	private StringBuffer buffer;
	private String nodeText;
	private String leagueFlag = "";
	private String disclaimer = "";

	public String getDisclaimer() {
		return disclaimer;
	}

	@Override
	public void startDocument() throws SAXException {
		Log.d(TAG, "startDocument");
		// Created here rather than at construction, so getDataFeedObject returns null until a
		// parse has started.
		_feed = new ArrayList<TeamItem>();
	}

	@Override
	public void endDocument() throws SAXException {
		Log.d(TAG, "endDocument");
	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		Log.d(TAG, localName);
		buffer = new StringBuffer();
		if (localName.equals("team")) {
			_item = new TeamItem();

			_item.setTeamName(atts.getValue("name"));
			_item.setTeamId(atts.getValue("id"));
			_item.setLeague(leagueFlag);
			Log.d("Team Name: ", atts.getValue("name"));
			Log.d("League Name: ", leagueFlag);
			Log.d("Team Name: ", atts.getValue("id"));
			// Added when the start tag is seen, so the item is already in the feed before any
			// child elements are read.
			_feed.add(_item);
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		Log.d(TAG, localName);
		// Each startElement resets the buffer, so for a disclaimer with child elements nodeText
		// holds only the text after the last child's start tag.
		if (buffer != null)
			nodeText = buffer.toString();

		if (localName.equals("disclaimer")) {
			disclaimer = nodeText;
		}

	}

	@Override
	public void characters(char[] ch, int start, int length) {
		String theString = new String(ch, start, length);
		if (this.buffer != null) {
			this.buffer.append(theString);
		}
		Log.d(TAG, "characters[" + theString + "]");
	}

	@Override
	public ArrayList<? extends ElteTorDataClass> getDataFeedObject() {
		return _feed;
	}

}
