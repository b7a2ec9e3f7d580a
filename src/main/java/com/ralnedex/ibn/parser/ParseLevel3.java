/*
 * Walks an XmlPullParser event stream into a list of groups. Each element named attributes1[1]
 * opens a group, each attributes2 element inside it opens a record, and listed child tags store
 * their text in the open record. Closing a record appends it to the group's list, and closing a
 * group stores that list under the group tag's name and appends the group to the result. Parse
 * state lives in fields, so one instance handles one stream at a time. Errors are printed, and the
 * groups finished so far are returned.
 */
package com.ralnedex.ibn.parser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ParseLevel3 
{
	
	/**
	 * hashData and hashData1 are null outside an open group or record; the START_TAG branch tests
	 * them to know whether it is inside one.
	 */
	ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> arrayData = null;
	HashMap<String, ArrayList<HashMap<String, String>>> hashData;
	ArrayList<HashMap<String, String>> arrayData1;
	HashMap<String, String> hashData1;
	
	public ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> parseData(
			String[] attributes1, String attributes2, String[] attributes3,
			XmlPullParser parser) throws XmlPullParserException, IOException 
	{
		
		try
		{
			arrayData = new ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>>();
	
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
		
						if (name.equalsIgnoreCase(attributes1[1])) 
						{
							hashData = new HashMap<String, ArrayList<HashMap<String, String>>>();
							arrayData1 = new ArrayList<HashMap<String, String>>();
						}
		
						if (hashData != null) 
						{
	
							if (name.equalsIgnoreCase(attributes2)) 
							{
								hashData1 = new HashMap<String, String>();
							}
	
							// Starting at 2 skips attributes1[0], the enclosing tag, and
							// attributes1[1], the group tag. For {"videos","category","title"}
							// with attributes2 "item", the input
							// <category><item><title>A</title></item></category> yields one map:
							// category -> [{title=A}]. Listed child tags are expected inside an
							// attributes2 element, because hashData1 is null anywhere else.
							for (int index = 2; index < attributes1.length; index++) 
							{
								if (name.equalsIgnoreCase(attributes1[index])) 
								{
									strData = parser.nextText();
									hashData1.put(attributes1[index], strData);
									break;
								}
							}
						}
						break;
		
					case XmlPullParser.END_TAG:
						name = parser.getName();
		
						if (name.equalsIgnoreCase(attributes2)) 
						{
							arrayData1.add(hashData1);
							hashData1 = null;
						} 
						else if (name.equalsIgnoreCase(attributes1[1])) 
						{
							hashData.put(attributes1[1], arrayData1);
							arrayData.add(hashData);
							hashData = null;
						} 
						else if (name.equalsIgnoreCase(attributes1[0])) 
						{
							// This break leaves only the switch; the loop keeps running until
							// END_DOCUMENT.
							break;
						}
						break;
		
					default:
						break;
				}
				// nextToken, unlike next, also delivers comments, whitespace and other token
				// types, and these fall through to the default branch.
				eventType = parser.nextToken();
			} // End of while loop
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		return arrayData;
	}

}
