/*
 * Downloads a live-score XML feed and keeps the parsed items for notification use. Each
 * constructor first empties the app's cache directory, then builds a request URL with a random p
 * value and parses the response at once. The parse uses a namespace-aware SAX reader with
 * LiveScoreCommHandler as its content handler. The result is held in data and read back through
 * getLiveNotifcationsData. Any download or parse failure leaves the constructor as a plain
 * Exception, so no instance is created.
 */
package com.eltetor.epl.notifications;

import android.content.Context;

import com.eltetor.epl.base.Log;
import com.eltetor.epl.livescores.LiveScoreCommHandler;
import com.eltetor.epl.livescores.LiveScoreCommItem;

import java.io.File;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class LiveScoreDataNotifications {
	private static final String TAG = "FFLiveScoreDataNotifications";
	public static String DATA_URL = "DATE URL...";
	ArrayList<LiveScoreCommItem> data = null;
	private Context ctx;

	public LiveScoreDataNotifications(String url, Context context)
			throws Exception {
		ctx = context;
		trimCache(ctx);
		Math.random();
		// The random p value gives each request a distinct URL, e.g. "url?p=0.4213".
		data = getFeed(url + "?p=" + Math.random());
	}

	public LiveScoreDataNotifications(String url, Context context,
			boolean firstCheck) throws Exception {
		ctx = context;
		trimCache(ctx);
		Math.random();
		String mUrl = url + "?p=" + Math.random();
		// On a first check the flag goes after the p value, giving e.g. "url?p=0.42&log=1".
		if (firstCheck)
			mUrl += "&log=1";
		data = getFeed(mUrl);
	}

	public ArrayList<LiveScoreCommItem> getLiveNotifcationsData() {
		return data;
	}

	/**
	 * Failures are logged and never thrown, so a constructor goes on to the download even if the
	 * cache can't be cleared.
	 */
	public static void trimCache(Context context) {
		Log.d(TAG, "Clean cache trimCache");
		try {

			File dir = context.getCacheDir();

			if (dir != null && dir.isDirectory()) {
				// deleteDir removes the cache directory itself as well as everything in it.
				boolean success = deleteDir(dir);
				Log.d(TAG, "deleteDir: " + success);
			} else
				Log.d(TAG, "Cache is nul");
		} catch (Exception e) {
			Log.d(TAG, "Erorr\n" + e.getMessage());
		}
	}

	/**
	 * Deletes depth-first, because File.delete fails on a non-empty directory. The first entry
	 * that can't be removed stops the walk and returns false, and any entries not yet visited stay
	 * on disk.
	 */
	public static boolean deleteDir(File dir) {
		Log.d(TAG, "deleteDir");
		if (dir != null && dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}

		// The directory is now empty so delete it
		return dir.delete();
	}

	/**
	 * The URL passed in already carries a "?p=" query, so the fixed uid and id parameters here are
	 * joined with "&".
	 */
	private ArrayList<LiveScoreCommItem> getFeed(String listURL)
			throws Exception {
		try {
			String full_url = listURL + "&uid=" + "1111111111111111" + "&id="
					+ "24";

			Log.d(TAG, full_url);
			URL url = new URL(full_url);

			SAXParserFactory factory = SAXParserFactory.newInstance();
			// The handlers match element names by localName, which needs namespace processing.
			factory.setNamespaceAware(true);
			SAXParser parser = factory.newSAXParser();
			XMLReader xmlreader = parser.getXMLReader();
			// Never resolve external entities
			xmlreader.setEntityResolver(new EntityResolver() {
				@Override
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});
			LiveScoreCommHandler liveScoreHandler = new LiveScoreCommHandler();
			xmlreader.setContentHandler(liveScoreHandler);
			InputStream stream = url.openStream();
			InputSource is = new InputSource(stream);
			// Tells the parser to decode the feed's bytes as ISO-8859-1.
			is.setEncoding("ISO-8859-1");
			try {
				xmlreader.parse(is);
			} finally {
				// The stream is closed whether or not parsing throws.
				stream.close();
			}
			return (ArrayList<LiveScoreCommItem>) liveScoreHandler.getLeagueFeed();
		} catch (Exception ee) {
			Log.d(TAG, "Errorr\n " + ee.getMessage());
			// Only the message of the failure is logged; callers get a new Exception with no
			// message or cause.
			throw new Exception();
		}

	}
}
