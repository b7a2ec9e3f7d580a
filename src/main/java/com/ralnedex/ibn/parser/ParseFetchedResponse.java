/*
 * Sends an XmlPullParser to a parser chosen by a numeric request type. Only type 27, the
 * live-video request, is handled, and every other type returns null. For that type ParseLevel2
 * gathers the "ready", "url" and "fallback" child tags inside each "live" element into maps, which
 * are then copied into a VideoOnDemandData.
 */
package com.ralnedex.ibn.parser;

import com.ralnedex.ibn.entity.vedio.VideoOnDemandData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ParseFetchedResponse  {

	public  Object parseFetchedData(XmlPullParser xpp, int typeOfParsing) {

		// parse base on type of parsing

		Object resultObject = null;
		switch (typeOfParsing) {

		// live video request
		case 27:

			resultObject = method_VideoLiveData(xpp);

			break;

		default:
			break;
		}
		return resultObject;

	}

	

	private VideoOnDemandData method_VideoLiveData(XmlPullParser fetchedData) {

		// Index 0 names the record element; the remaining names are child tags whose text is
		// stored under those same names.
		String[] attributes = { "live", "ready", "url", "fallback" };
		
		VideoOnDemandData onDemandData = null;
		ArrayList<HashMap<String, String>> arrayRecords = parseLevel(2, attributes, fetchedData);
		
		 if(arrayRecords!=null)
		    {
			 onDemandData = new VideoOnDemandData();
		    	// Every record writes the same three fields, so with several "live" elements the
		    	// last one's values remain. With no records, an empty VideoOnDemandData is
		    	// returned.
		    	for (int index = 0; index < arrayRecords.size(); index++) {
					HashMap<String, String> hash = arrayRecords.get(index);
					
					onDemandData.setReady(hash.get(attributes[1]));
					onDemandData.setUrl(hash.get(attributes[2]));
					onDemandData.setFallback_url(hash.get(attributes[3]));
					
		    }
		    }
		return onDemandData;
		
	}

	private ArrayList<HashMap<String, String>> parseLevel(final int level,
			final String[] attributes, final XmlPullParser parser) {

		try {
			return new ParseLevel2().parseData(attributes, parser);

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Wraps ParseLevel3, printing and swallowing pull-parser and I/O errors and returning null in
	 * their place.
	 */
	private ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> parseLevel3(
			final String[] attributes1, final String attributes2,
			final String[] attributes3, final XmlPullParser parser) {

		try {
			return new ParseLevel3().parseData(attributes1, attributes2,
					attributes3, parser);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;

	}

}
