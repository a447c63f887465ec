/*
 * Older XML route to the league table. getData opens the URL and parses the stream with a
 * namespace-aware SAX reader driven by TablesHandler, then returns that handler's TableItem list.
 * The factory, parser, reader and handler live in fields and are replaced on every call, so one
 * instance should not serve two calls at once. Any exception during download or parse is printed
 * and becomes a null return.
 */
package com.eltetor.epl.tables;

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

/*
 * Deprecated class
 * See TablesHandlerJson
 */
@Deprecated
public class TableData {
	
	private static final String TAG = "TableData";
	private ArrayList<TableItem> tableList = null;
	private URL url;
	private SAXParserFactory factory;
	private SAXParser parser;
	private XMLReader xmlreader;
	private TablesHandler tablesHandler;
	private InputSource is;

    /**
     * Returns null on any failure; only closing the stream in the finally block can still throw an
     * IOException out of this method.
     */
    public ArrayList<TableItem> getData(String listURL) throws MalformedURLException, IOException, SAXException, ParserConfigurationException
    {

    	InputStream input = null;
    	try {
			Log.d(TAG, "getData: " + listURL);
	        URL url = new URL(listURL);
	        Log.d(TAG, "url: ");
			URLConnection con = url.openConnection();
			Log.d(TAG, "URLConnection");
			input = con.getInputStream();
			Log.d(TAG, "input");
			 
			    factory = SAXParserFactory.newInstance();
			    // The handlers match element names by localName, which needs namespace processing.
			    factory.setNamespaceAware(true);
			    parser = factory.newSAXParser();
			    Log.d(TAG, "parser");
			        xmlreader = parser.getXMLReader();
			        // Never resolve external entities
			        xmlreader.setEntityResolver(new EntityResolver() {
			            @Override
			            public InputSource resolveEntity(String publicId, String systemId) {
			                return new InputSource(new StringReader(""));
			            }
			        });
					tablesHandler = new TablesHandler();
			        xmlreader.setContentHandler(tablesHandler);
			        // This local InputSource shadows the is field, which is never set.
			        InputSource is = new InputSource(input);
			        is.setEncoding("ISO-8859-1");
			        xmlreader.parse(is);
			        
			        Log.d(TAG, "xmlreader.parse(is)");

			        // The list comes from the handler, which makes it at startDocument, so it
			        // holds just the items closed during this parse.
			        tableList = (ArrayList<TableItem>) tablesHandler.getTableList();

			        return tableList;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (input != null) input.close();
		}
        
			return null;
    }
    
    
}
