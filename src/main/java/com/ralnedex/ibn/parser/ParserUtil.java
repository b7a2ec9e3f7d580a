package com.ralnedex.ibn.parser;

import android.content.Context;
import android.util.Xml;

import com.ralnedex.ibn.util.ConfigOperations;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.xmlpull.v1.XmlPullParser;

/**
 * Fetches the feeds and APIs over HTTP. FetchApiResponse hands its calls on to this class.
 */
public class ParserUtil {

	private final Context context;

	public ParserUtil(Context context) {
		this.context = context;
	}

	/**
	 * The body of the url as text, or null when it can't be had (no connection, an error status or
	 * a bad url). A body without a charset is read as UTF-8.
	 */
	public String fetchJSONResponse(String url) {
		try {
			return EntityUtils.toString(getResponseEntity(url), HTTP.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * A parser set on the body of the url, or null when it can't be had. The encoding is taken from
	 * the document.
	 */
	public XmlPullParser fetchXmlPullParserResponse(String url) {
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(getResponseEntity(url).getContent(), null);
			return parser;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Posts the entity and returns the body whatever the status, because the comment APIs answer
	 * their errors with a response code in the body. A failed connection throws.
	 */
	public String getJsonFromApiByPOST(String url, HttpEntity entity) throws IOException {
		HttpPost request = new HttpPost(url);
		request.setEntity(entity);
		return EntityUtils.toString(execute(request).getEntity(), HTTP.UTF_8);
	}

	/**
	 * The body of a GET that was answered 200; any other status throws.
	 */
	HttpEntity getResponseEntity(String url) throws IOException {
		HttpResponse response = execute(new HttpGet(url));
		if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
			throw new IOException("Status " + response.getStatusLine().getStatusCode() + " for " + url);
		}
		return response.getEntity();
	}

	private HttpResponse execute(HttpUriRequest request) throws IOException {
		return ConfigOperations.setConnectionTimeOut(getTimeOut()).execute(request);
	}

	/**
	 * The server's api_timeout that the config stores as "timeOut", read as the config fetch reads
	 * it: values below 1000 are seconds. Without a context the default of 60 seconds applies.
	 */
	private int getTimeOut() {
		if (context == null) {
			return 60000;
		}
		int time = Integer.parseInt(context.getSharedPreferences("appdata", 0).getString("timeOut", "60000"));
		if (time < 1000) {
			time = time * 1000;
		}
		return time;
	}
}
