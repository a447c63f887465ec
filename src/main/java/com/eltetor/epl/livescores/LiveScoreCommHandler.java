/*
 * SAX handler that builds LiveScoreCommItem objects from a live-commentary XML feed and sorts them
 * into three lists by element name: match, europea or champions. Each of those start tags opens a
 * new current item from its attributes. Nested score tags add scorers to it, and nested event tags
 * add events, whose text comes from a desc child. The closing tag files the item into its list.
 * startDocument must run first, since it creates the three lists; before that, the feed getters
 * return null.
 */
package com.eltetor.epl.livescores;

import com.eltetor.epl.ElteTorDataClass;
import com.eltetor.epl.ElteTorDefaultHadler;
import com.eltetor.epl.base.Log;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class LiveScoreCommHandler extends ElteTorDefaultHadler{

	private List<LiveScoreCommItem> europeanList;
    private List<LiveScoreCommItem> fullList;
    private List<LiveScoreCommItem> championsLeague;
    private StringBuffer buffer;
    private String nodeText;
    /**
     * The match being built. score, event and desc tags rely on one having been started, since
     * they write into it without a null check.
     */
    private LiveScoreCommItem item;
    /**
     * The event being built; desc text is written into it and the event tag's end attaches it to
     * the current item.
     */
    private LiveScoresEventItem currentEventItem;
    private static final String TAG = "FFLiveCommHandler";

    public List<LiveScoreCommItem> getEuropaFeed() {    
        return europeanList;    
    }
    
    /**
     * Gets fully parsed data set.
     * @return Fully Parsed data set
     */
    public List<LiveScoreCommItem> getLeagueFeed() {    
        return fullList;    
    }
    
    public List<LiveScoreCommItem> getChampionsLeagueFeed() {    
        return championsLeague;    
    }
    
    @Override    
    public void startDocument() throws SAXException {        
        // A new parse replaces the lists, so lists returned from an earlier parse are not added
        // to.
        fullList = new ArrayList<LiveScoreCommItem>();
        europeanList = new ArrayList<LiveScoreCommItem>();
        championsLeague = new ArrayList<LiveScoreCommItem>();
    }
    
    @Override    
    public void endDocument() throws SAXException {        
        Log.d(TAG, "End document");        
        Log.d(TAG, "************************************");    
    }    
    
    @Override    
    public void startElement(String namespaceURI, String localName,        
            String qName, Attributes atts) throws SAXException {        
        Log.d(TAG, "startElement: " + localName);        
        // Text is collected fresh from each start tag, so at a leaf end tag such as desc the
        // buffer holds only that element's text.
        buffer = new StringBuffer();

        // These three tag names are matched ignoring case here, and they share one set of
        // attribute names: host/guest for teams, ko for kick-off and date for the day.
        if (localName.equalsIgnoreCase("match") || localName.equalsIgnoreCase("europea") ||  localName.equalsIgnoreCase("champions") ) {
            item = new LiveScoreCommItem();
            item.setMatchId(atts.getValue("id"));
            item.setHomeId(atts.getValue("hostid"));
            item.setAwayId(atts.getValue("guestid"));
            item.setHomeTeam(atts.getValue("host"));
            item.setAwayTeam(atts.getValue("guest"));
            item.setTime(atts.getValue("ko"));
            item.setHomeScore(atts.getValue("homescore"));
            item.setAwayScore(atts.getValue("guestscore"));
            item.setStatus(atts.getValue("status"));
            item.setDay(atts.getValue("date"));

            Log.d(TAG, "--------____ " + atts.getValue("id") + " ____Home score: " + atts.getValue("homescore") + " - " +atts.getValue("guestscore") + " Away Score..");
            Log.d(TAG, "************************************");
    	}

        // Scorers are added to the item opened by the most recent match, europea or champions tag.
        if(localName.equals("score")){
            LiveScoreGoalScorerItem scorerItem = new LiveScoreGoalScorerItem();
            scorerItem.setName(atts.getValue("name"));
            scorerItem.setTime(atts.getValue("time"));
            // Sides are named as for events; a guests goal joins the away list, any other the home list.
            if (LiveScoresEventItem.AWAY_SIDE.equalsIgnoreCase(atts.getValue("side")))
                item.addGuestScorerItem(scorerItem);
            else
                item.addHostScorerItem(scorerItem);
        }

        // Only name, side and time come from attributes; the description arrives later as desc
        // text.
        if(localName.equals("event")){
            currentEventItem = new LiveScoresEventItem();
            currentEventItem.setEventName(atts.getValue("name"));
            currentEventItem.setSide(atts.getValue("side"));
            currentEventItem.setTime(atts.getValue("time"));
        }
    
    }    
    
    @Override    
    public void endElement(String namespaceURI, String localName,        
            String qName) throws SAXException {        
        if (buffer != null) {
            nodeText = buffer.toString();
        }
        Log.d(TAG, "endElement: " + localName);
        
        // Filing happens at the end tag, after nested scores and events have been attached to the
        // item.
        if (localName.equals("match")) {            
            // Done with match item; add it to the list now.            
            Log.d(TAG, "adding match...match: ");            
            fullList.add(item);            
            Log.d(TAG, "************************************");        
        }

        if (localName.equals("europea")) {            
            // Done with europea item add it to the list            
            Log.d(TAG, "adding europea...europea: ");            
            europeanList.add(item);            
            Log.d(TAG, "************************************");        
        }
        
        if (localName.equals("champions")) {            
            // Done with champions item add it to the list            
            Log.d(TAG, "adding champions...champions: ");            
            championsLeague.add(item);            
            Log.d(TAG, "************************************");        
        }
        
        if(localName.equals("event")){
            Log.d(TAG, "NODE : " + nodeText);
            // The event object is added by reference, so a desc closing after this point would
            // still update it.
            item.addEventItem(currentEventItem);
        }

        if(localName.equals("desc")){
            // nodeText holds the text read since the desc start tag, for example "Booked for a
            // late tackle".
            currentEventItem.setDescription(nodeText);
        }
    }    

    @Override    
    public void characters(char[] ch, int start, int length) {        
        // SAX may deliver one text node in several calls, so chunks are appended rather than
        // assigned.
        String value = new String(ch, start, length);        
        if (this.buffer != null)
            this.buffer.append(value);
        Log.d("LiveComm", "characters[" + value + "]");    
    }

    @Override
    public ArrayList<? extends ElteTorDataClass> getDataFeedObject() {
        // Returns null; parsed data is reached only through the three feed getters.
        return null;
    }
}
