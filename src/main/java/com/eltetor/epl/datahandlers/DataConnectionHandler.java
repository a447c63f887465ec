package com.eltetor.epl.datahandlers;

import com.eltetor.epl.ElteTorDataClass;
import com.eltetor.epl.ElteTorDefaultHadler;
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

public class DataConnectionHandler {

	private static final String TAG = "BasicDataHandler";
	private URL url;
	private ArrayList<? extends ElteTorDataClass> dataList = null;
	private SAXParserFactory factory;
	private SAXParser parser;
	private XMLReader xmlreader;
	private InputSource is;

	/**
	 * Opens strUrl, SAX-parses the response with handler and returns the list the handler built.
	 * Any failure to fetch or parse, such as a bad URL, a network error or malformed XML, is logged
	 * and returns null instead of being thrown.
	 */
	public  ArrayList<? extends ElteTorDataClass>  getData(String strUrl, ElteTorDefaultHadler handler) throws MalformedURLException, MalformedURLException, IOException, SAXException, ParserConfigurationException {

		InputStream input = null;
		try {
			Log.d(TAG, "getData: "+strUrl);
			url = new URL(strUrl);
			Log.d(TAG, "url: ");
			URLConnection con = url.openConnection();		
			input = con.getInputStream();
	
			factory = SAXParserFactory.newInstance();
			// The handlers match element names by localName, which needs namespace processing.
			factory.setNamespaceAware(true);
			parser = factory.newSAXParser();
			xmlreader = parser.getXMLReader();
			xmlreader.setContentHandler(handler);
			// never load external entities referenced by the remote feed
			xmlreader.setEntityResolver(new EntityResolver() {
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});
			
			is = new InputSource(input);
			// Decodes the byte stream as ISO-8859-1, whatever encoding the feed itself declares.
			is.setEncoding("ISO-8859-1");

			xmlreader.parse(is);
			Log.d(TAG, "xmlreader.parse(is)");
			
			// Only valid after parse, which is when the handler fills it.
			dataList = handler.getDataFeedObject();
			
			
			// If the handler gave back null, this throws, and the catch below turns that into a
			// null result.
			Log.d(TAG, "_____SIZE" + dataList.size());

			return dataList;
		}
		catch (Exception e) {
			Log.w(TAG, "ERROR: " + e.getMessage());
			e.printStackTrace();
			return null;
		}
		finally {
			if (input != null) {
				input.close();
			}
		}
	}
}
