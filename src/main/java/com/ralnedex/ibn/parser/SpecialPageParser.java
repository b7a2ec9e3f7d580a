/*
 * Reads an XML stream with a pull parser and copies the file and name attributes of an event
 * element into a holder object, so the same class acts as both parser and result.
 */
package com.ralnedex.ibn.parser;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class SpecialPageParser {
	
	private String name;
	private String file;
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public SpecialPageParser parseSpecialData(InputStream respStrm) throws XmlPullParserException, IOException {
		XmlPullParser xpp = XmlPullParserFactory.newInstance().newPullParser();
		xpp.setInput(respStrm, "UTF-8");
		// Results go into a fresh instance rather than this one, so the caller must use the
		// returned object.
		SpecialPageParser specialPage = new SpecialPageParser();
		
		int eventType = xpp.getEventType();
		boolean done = false;
		while (eventType != XmlPullParser.END_DOCUMENT && !done) {
			switch (eventType) {
			
			case XmlPullParser.START_TAG:
				
				// The tag name is matched ignoring case; if several event tags appear, the last
				// one's attributes win, and an absent attribute leaves null.
				if (xpp.getName().equalsIgnoreCase("event")) {
					
					specialPage.setFile(xpp.getAttributeValue(null, "file"));
					specialPage.setName(xpp.getAttributeValue(null, "name"));
				}
				break;
			}
			eventType = xpp.next();
		}
		return specialPage;
	}
}
