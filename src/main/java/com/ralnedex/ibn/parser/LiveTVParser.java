/*
 * Builds live-channel entries from an XML pull stream. A live start tag opens a new LiveTVEntity
 * holding its id attribute, and the text of the known child tags fills its fields. The matching
 * live end tag then appends that entry to the list. Child tags must sit inside a live element,
 * because they write into the entry opened most recently.
 */
package com.ralnedex.ibn.parser;

import com.ralnedex.ibn.entity.vedio.LiveTVEntity;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class LiveTVParser {

	public ArrayList<LiveTVEntity> parseLiveTvData(XmlPullParser fetchedData) throws XmlPullParserException, IOException {
		ArrayList<LiveTVEntity> liveTvList = new ArrayList<LiveTVEntity>();
		LiveTVEntity liveData = null;
		// get the initial eventType
		int eventType = fetchedData.getEventType();
		boolean done = false;
		while (eventType != XmlPullParser.END_DOCUMENT && !done) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				String name = fetchedData.getName();
				if (name.equalsIgnoreCase("live")) {
					liveData = new LiveTVEntity();
					liveData.setId(fetchedData.getAttributeValue(null, "id"));
				} else if (name.equalsIgnoreCase("ready")) {
					// nextText reads the element's text and leaves the parser on that element's
					// end tag. The following next() moves past it, so the END_TAG case only ever
					// sees end tags of elements not read this way, such as live.
					liveData.setReady(fetchedData.nextText());
				} else if (name.equalsIgnoreCase("url-android")) {
					liveData.setUrl(fetchedData.nextText());
				} else if (name.equalsIgnoreCase("fallback")) {
					liveData.setFallback(fetchedData.nextText());
				} else if (name.equalsIgnoreCase("img")) {
					liveData.setImg(fetchedData.nextText());
				} else if (name.equalsIgnoreCase("alert")) {
					liveData.setAlert(fetchedData.nextText());
				} else if (name.equalsIgnoreCase("description")) {
					liveData.setDescription(fetchedData.nextText());
				} else if (name.equalsIgnoreCase("channelname")) {
					liveData.setChannelname(fetchedData.nextText());
				}
				break;
			case XmlPullParser.END_TAG:

				if (fetchedData.getName().equalsIgnoreCase("live")) {
					liveTvList.add(liveData);
				}

				break;

			default:
				break;
			}
			eventType = fetchedData.next();
		}

		return liveTvList;

	}

}
