package com.eltetor.epl;

import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;

/**
 * SAX handler of an XML feed; hands back the items it parsed.
 */
public abstract class ElteTorDefaultHadler extends DefaultHandler {

	public abstract ArrayList<? extends ElteTorDataClass> getDataFeedObject();
}
