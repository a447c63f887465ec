/*
 * SAX content handler that turns the table XML into TableItem objects. startDocument makes a fresh
 * list, and startElement starts a new text buffer for each element and a new TableItem at each
 * item element. endElement passes the buffered text to the matching setter, or adds the finished
 * item to the list. The time attribute of a date_update element is kept as the update date.
 * Element names are compared by localName, which the reader only fills when namespace processing
 * is on.
 */
package com.eltetor.epl.tables;

import com.eltetor.epl.base.Log;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 *          TablesHandler
 * 
 *          This class handles the parsing of the XML feed for the EPL tables
 * 
 * 
 */
public class TablesHandler extends DefaultHandler {

	public final String TAG = "FFTablesHandler";

	private String nodeText;
	private StringBuffer buffer;

	private String date;
	private TableItem _item;

	public TablesHandler() {
		super();

	}

	private List<TableItem> _feed;

	/**
	 * 
	 * @return the parsed table items
	 * 
	 * @Desc This method returns an List<TableItem> with the feed item for the
	 *       EPL tables
	 * 
	 */
	public List<TableItem> getTableList() {
		return this._feed;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	@Override
	public void startDocument() throws SAXException {

		Log.d(TAG, "endDocument");
		_feed = new ArrayList<TableItem>();

	}

	@Override
	public void endDocument() throws SAXException {

		Log.d(TAG, "endDocument");

	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {

		// A new buffer at every start tag keeps only text after the innermost open tag, so for
		// <item><team>Team A</team></item> the team end tag sees "Team A".
		buffer = new StringBuffer();


		if (localName.equals("item")) {
			_item = new TableItem();
			Log.d(TAG, "New TableItem");

		} else if(localName.equals("date_update")){
			date = atts.getValue("time");
		}

	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {

		// Set text to be that inside the node
		Log.d(TAG, "End element - " + localName);
		// buffer is null only before the first start tag; until then nodeText keeps its earlier
		// value.
		if (buffer != null)
			nodeText = buffer.toString();
		if (localName.equals("item")) {
			// finished item, add to the list
			_feed.add(_item);

		} else if (localName.equals("team")) {

			// Field elements must sit inside an item element, after its start tag has made _item.
			_item.setTeamName(nodeText);

		} else if (localName.equals("position")) {
			_item.setPosition(nodeText);
		}

		else if (localName.equals("matches_played")) {
			_item.setPlayed(nodeText);
		}

		else if (localName.equals("goals_scored")) {
			_item.setGoalsScored(nodeText);
		}

		else if (localName.equals("goals_conceeded")) {
			_item.setGoalsConceeded(nodeText);
		}

		else if (localName.equals("goal_diff")) {
			_item.setGoalDiff(nodeText);
		}

		else if (localName.equals("points")) {
			_item.setPoints(nodeText);
		}

	}

	/**
	 * SAX may pass one text node in several chunks, so each chunk is appended, not assigned.
	 */
	public void characters(char ch[], int start, int length) {

	
			String value = new String(ch, start, length);
			if ( this.buffer != null)
				this.buffer.append(value);
		
		Log.d("TableHandler", "characters[" + value + "]");

	}

}
