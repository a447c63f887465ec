/*
 * Downloads an XML feed from a URL and parses it with a SAX reader into a list of
 * LiveScoreCommItem, with LiveScoreCommHandler as the content handler. getData opens the
 * connection, builds a namespace-aware parser, parses the stream and then asks the handler for the
 * items it collected. Any failure along the way is printed and the result becomes null.
 */
package com.eltetor.epl.livescores;

import com.eltetor.epl.base.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

@Deprecated
public class LiveScoresData {
    private static final String TAG = "NewsData"; 

    private SAXParserFactory factory;
    private SAXParser parser;
    private InputSource is;
    private XMLReader xmlreader;

    private URL url;

    private  ArrayList<LiveScoreCommItem> dataList = null;
    private LiveScoreCommHandler liveScoreHandler;

    /**
     * Connection, parsing and cast failures all return null rather than throwing; only closing the
     * stream in the finally block can raise an IOException to the caller. Each call builds a new
     * parser and handler, replacing the ones held in fields.
     */
    public  ArrayList<LiveScoreCommItem> getData(String listURL)
            throws MalformedURLException,MalformedURLException, IOException, SAXException, ParserConfigurationException {
        InputStream input = null;

        try {
        	Log.d(TAG,"getData: " + listURL);

          URL url = new URL(listURL);
          Log.d(TAG,"url: ");
          URLConnection con = url.openConnection();
          Log.d(TAG,"URLConnection");
          input = con.getInputStream();
          Log.d(TAG,"input");

          factory = SAXParserFactory.newInstance();
          // The handlers match element names by localName, which needs namespace processing.
          factory.setNamespaceAware(true);
          parser = factory.newSAXParser();
          Log.d(TAG,"parser");
          xmlreader = parser.getXMLReader();
          // Resolve every external entity to empty content
          xmlreader.setEntityResolver(new EntityResolver() {
              @Override
              public InputSource resolveEntity(String publicId, String systemId) {
                  return new InputSource(new StringReader(""));
              }
          });
          liveScoreHandler = new LiveScoreCommHandler();
          xmlreader.setContentHandler(liveScoreHandler);

          InputSource is  = new InputSource(input);
          // Tells the parser to decode the response bytes as ISO-8859-1.
          is.setEncoding("ISO-8859-1");
          xmlreader.parse(is);
          Log.d(TAG,"xmlreader.parse(is)");

          // The cast expects the handler's list to be an ArrayList; a ClassCastException is caught
          // below and gives null.
          dataList = (ArrayList<LiveScoreCommItem>) liveScoreHandler.getLeagueFeed();

      } catch (Exception e) {
          e.printStackTrace();
          dataList = null;
      } finally {
          if (input != null)
              input.close();
      }

       return dataList;

  }
}
