package com.ralnedex.ibn.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.ralnedex.ibn.entity.BaseHomeEntity;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;

import newsstub.NewsStubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Parse.getBaseHomeData as the home screen calls it: "" is the Hindi choice, the feed comes over HTTP. */
@RunWith(RobolectricTestRunner.class)
public class ParseFetchTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void homeFeedIsFetchedAndParsedIntoSections() throws Exception {
		NewsStubServer server = NewsStubServer.start();
		try {
			ArrayList<BaseHomeEntity> home = Parse.getInstance().getBaseHomeData(context, null, "");

			assertEquals("top_stories", home.get(0).getDimension());
			assertEquals("संसद ने राष्ट्रीय आपदा राहत कोष बनाने वाला विधेयक पारित किया",
					home.get(0).getDataList().get(0).getHeadline());
		} finally {
			server.stop();
		}
	}

	@Test
	public void serverErrorGivesNoHomeData() throws Exception {
		HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
		failing.createContext("/", exchange -> {
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
		});
		failing.start();
		try {
			assertNull(Parse.getInstance().getBaseHomeData(context, null, ""));
		} finally {
			failing.stop(0);
		}
	}
}
