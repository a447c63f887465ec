/*
 * Downloads an XML news feed from a URL and turns it into NewsItem objects with a SAX parser
 * driven by NewsHandler. getData opens the connection, configures the parser and parses the
 * stream. It then returns the handler's result as an ArrayList and also keeps it in newsList.
 */
package com.eltetor.epl.data.news;

import com.eltetor.epl.base.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

@Deprecated
public class NewsData {

	private URL url;
	private SAXParserFactory factory;
	private SAXParser parser;
	private InputSource is;
	private XMLReader xmlreader;
	private NewsHandler theRssHandler;
	private static final String TAG = "NewsData";

	private ArrayList<NewsItem> newsList = null;

	/**
	 * Despite the declared exceptions, any failure during download or parsing is caught here and
	 * reported as a null return. Callers must check for null rather than catch.
	 */
	public ArrayList<NewsItem> getData(String listURL) throws MalformedURLException, MalformedURLException, IOException, SAXException, ParserConfigurationException {
		try {
			Log.d(TAG, "getData: "+ listURL);
			URL url = new URL(listURL);
			Log.d(TAG, "url: ");
			URLConnection con = url.openConnection();
			Log.d(TAG, "URLConnection");
			InputStream input = con.getInputStream();
			Log.d(TAG, "input");
			factory = SAXParserFactory.newInstance();
			// The handlers match element names by localName, which needs namespace processing.
			factory.setNamespaceAware(true);
			parser = factory.newSAXParser();
			Log.d(TAG, "parser");
			xmlreader = parser.getXMLReader();
			// Do not resolve external entities from the remote feed
			try {
				// If the reader does not recognise either feature, the SAXException is swallowed
				// and parsing continues with the reader's defaults.
				xmlreader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xmlreader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException ignored) {
			}
			theRssHandler = new NewsHandler();
			xmlreader.setContentHandler(theRssHandler);
			InputSource is = new InputSource(input);
			// Read as ISO-8859-1 whatever the feed declares, like the app's other XML feeds.
			is.setEncoding("ISO-8859-1");
			try {
				xmlreader.parse(is);
			} finally {
				// Runs whether parsing succeeds or throws, so the stream is always closed.
				input.close();
			}
			Log.d(TAG, "xmlreader.parse(is)");
			this.newsList = (ArrayList<NewsItem>) theRssHandler.getDataFeedObject();
			return newsList;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
