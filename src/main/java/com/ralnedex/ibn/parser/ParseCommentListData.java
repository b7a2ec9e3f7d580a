/*
 * Builds a CommentsListData from a comment-list JSON response. The top-level "code" becomes the
 * response code, and each object in the "response" array becomes a CommentsListTuppleData with
 * author name, URL-decoded avatar cache address, date, forum, formatted message and id. Nested try
 * blocks limit the damage of a bad element to that one comment. Null or empty input returns null.
 */
package com.ralnedex.ibn.parser;

import com.ralnedex.ibn.entity.CommentsListData;
import com.ralnedex.ibn.entity.CommentsListTuppleData;
import com.ralnedex.ibn.util.Utils;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses a comment-list JSON response. Every failure is printed and swallowed, so the result holds
 * whatever comments were parsed successfully.
 */
public class ParseCommentListData 
{

	  /**
	   * Key names read from the response; TAG_AVATAR, TAG_LARGE and TAG_CACHE together address the
	   * nested author.avatar.large.cache path.
	   */
	  private static final String TAG_MESSAGE= "message";
	  private static final String TAG_AVATAR="avatar";
	  private static final String TAG_LARGE="large";
	  private static final String TAG_CACHE="cache";
	  private static final String TAG_Date ="createdAt";
	  private static final String TAG_Author ="author";
	  private static final String TAG_NAME ="name";
	  private static final String TAG_FORUM ="forum";
	  private static final String TAG_CODE = "code";
	  private static final String TAG_ID="id";
	  
	  public CommentsListData parseCommentsData(String json){
			
			ArrayList<CommentsListTuppleData> commentListArray  =  new ArrayList<CommentsListTuppleData>();
			CommentsListData commentListData=null;
			
		    if(json != null && !json.equalsIgnoreCase(""))
		    {
		    	commentListData =new CommentsListData();
		    	try 
		    	{
		    		JSONObject jsonObject = new JSONObject(json);
		    	
		    		try
		    		{
		    			
		    			  if(jsonObject.has(TAG_CODE)){
		                       
		                       // optString returns the code in string form, so a numeric code such
		                       // as 0 is stored as "0".
		                       commentListData.setResponseCode(jsonObject.optString(TAG_CODE) );                       
		                      }
		    			
		    			for(int i = 0; i < jsonObject.length(); i++)
		    			{
		    				
		    				try 
		    				{
		    					JSONArray jsonCategory = jsonObject.getJSONArray("response"); 
		    					
		    					for(int InnerIndex = 0; InnerIndex < jsonCategory.length(); InnerIndex++){
		    						
		    						try
		    						{
		    						CommentsListTuppleData commentResponseData  =  new CommentsListTuppleData();
		    						
		    						// Array elements that are not objects are skipped without
		    						// adding an entry.
		    						if(jsonCategory.get(InnerIndex) instanceof JSONObject)
		    						{
		    							// jsonObject is reused here, so after the inner loop it
		    							// refers to the last comment element, not the top-level
		    							// response.
		    							jsonObject = jsonCategory.getJSONObject(InnerIndex);
		    							if(jsonObject.has(TAG_Author)){
		    								JSONObject jsonInnerObject = jsonObject.getJSONObject(TAG_Author);
		    								
		    								if(jsonInnerObject.has(TAG_NAME))
		    									commentResponseData.setName(jsonInnerObject.optString(TAG_NAME));
		    								
		    								if(jsonInnerObject.has(TAG_AVATAR)){
		    									// The avatar must hold a "large" object. Without it
		    									// this throws, and the catch skips this comment.
		    									JSONObject jsonLarge = jsonInnerObject.getJSONObject(TAG_AVATAR).getJSONObject(TAG_LARGE);
		    									
		    									
		    									// The cache address is URL-decoded with URLDecoder,
		    									// so "a%2Fb+c" becomes "a/b c", with the plus turned
		    									// into a space.
		    									if(jsonLarge.has(TAG_CACHE))
		    										commentResponseData.setAvatarCache(URLDecoder.decode(jsonLarge.optString(TAG_CACHE)));
		    									
		    								}
		    							}
		    							
		    							
		    							if(jsonObject.has(TAG_Date))
		    								commentResponseData.setDate(jsonObject.optString(TAG_Date));
		    							
		    							if(jsonObject.has(TAG_FORUM))
		    								commentResponseData.setForum(jsonObject.optString(TAG_FORUM));
		    							
		    							if(jsonObject.has(TAG_MESSAGE))
		    								commentResponseData.setMessage(Utils.getInstance().getFormattedString(jsonObject.optString(TAG_MESSAGE)));
		    							
		    							if(jsonObject.has(TAG_ID))
		    								commentResponseData.setId(jsonObject.optString(TAG_ID));
		    							
		    							// Added only after every field is read; an exception
		    							// earlier in this element skips the add, so that comment
		    							// never appears.
		    							commentListArray.add(commentResponseData);
		    						}
		    						}
		    						catch(Exception e)
		    						{
		    							e.printStackTrace();
		    						}
		    					}
		    				}
		    				catch(Exception e)
		    				{
		    					e.printStackTrace();
		    				}
		    			}
		    		}
		    		catch (Exception e) 
		    		{
	    				e.printStackTrace();
	    			}
	    		}
		    	catch (Exception e) 
		    	{
	    				e.printStackTrace();
	    		}
		    	// The list is attached even when the JSON failed to parse, so a non-empty but
		    	// invalid input yields an object with an empty list rather than null.
		    	commentListData.setResponseArray(commentListArray);
		    }
			
			// Null only when the input string was null or empty.
			return commentListData;
	   }

}
