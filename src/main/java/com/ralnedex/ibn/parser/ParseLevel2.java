package com.ralnedex.ibn.parser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Flat XML reader that turns each record element into one map of child-tag text.
 */
public class ParseLevel2 
{
	ArrayList<HashMap<String, String>> arrayData = null;
	HashMap<String, String> hashData;
	
	/*XMLParser function which returns arraylist of hashmaps
	 * 
	 * parameter attribute is object oa string array which contains the xml tag name in which we 
	 * are required to parse the child tags data and make a records in the form of arraylist and hashmap.
	 * 
	 * parameter parser is the XMLPullParser whcih parses the xml contents
	 * */

	public ArrayList<HashMap<String, String>> parseData(
			String[] attributes, XmlPullParser parser)
			throws XmlPullParserException, IOException 
	{
		try
		{
			arrayData = new ArrayList<HashMap<String, String>>();

			// Parsing starts from the parser's current event, so the caller may position the
			// parser before calling.
			int eventType = parser.getEventType();
			boolean done = false;

			String strData;
			String name;

			while (eventType != XmlPullParser.END_DOCUMENT && !done) 
			{
				switch (eventType)
				{
					case XmlPullParser.START_DOCUMENT :
						break;     
					   
					case XmlPullParser.START_TAG :
						name = parser.getName();
						
						// attributes[0] names the record element, and attributes[1..] name its
						// child tags. Names are compared ignoring case, and keys keep the spelling
						// given in attributes.
						if (name.equalsIgnoreCase(attributes[0])) 
						{
							hashData = new HashMap<String, String>();
						}
		
						// Matching tags outside a record are ignored, because hashData is null
						// there.
						if (hashData != null) {
		
							for (int index = 1; index < attributes.length; index++) 
							{
								if (name.equalsIgnoreCase(attributes[index])) 
								{
									// nextText moves to the child's END_TAG, and the next() call
									// below continues after it. A child with nested elements
									// throws, which ends parsing.
									strData = parser.nextText();
									hashData.put(attributes[index], strData);
									break;
								}
							}
						}
						break;
		
					case XmlPullParser.END_TAG:
						name = parser.getName();
		
						if (name.equalsIgnoreCase(attributes[0])) 
						{
							arrayData.add(hashData);
							hashData = null;
						}
						break;
		
					default:
						break;
				}
				
				eventType = parser.next();
			} // End of while loop
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		// On any exception the records completed so far are returned. The list is never null.
		return arrayData;

	}
}
