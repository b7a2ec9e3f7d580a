package com.ralnedex.ibn.parser;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;

/**
 * The same HTTP work as ParserUtil, which does it.
 */
public class FetchApiResponse {

	/**
	 * The body of the url as a stream; an error status or a failed connection throws.
	 */
	public InputStream getXmlResponseFromApi(Context context, String url) throws IOException {
		return new ParserUtil(context).getResponseEntity(url).getContent();
	}

	/**
	 * Posts the entity and returns the body, with the default timeout as there is no context.
	 */
	public String getJsonFromApiByPOST(String url, HttpEntity entity) throws IOException {
		return new ParserUtil(null).getJsonFromApiByPOST(url, entity);
	}
}
