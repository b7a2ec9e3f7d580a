/*
 * Four checks on the parser layer, using the Robolectric application as context. They cover a home
 * fetch against NewsStubServer, blog items written to and read back from the database, a section
 * item's article type, and a server that answers 500. The tests that fetch start their server
 * before the call and stop it in finally, so a failed assertion does not leave it running.
 */
package com.ralnedex.ibn.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.ralnedex.ibn.database.IBNLiveDatabaseManager;
import com.ralnedex.ibn.entity.BaseHomeEntity;
import com.ralnedex.ibn.entity.BlogIndividualEntity;
import com.ralnedex.ibn.entity.MainMenuSection_Rss_photo_VideoEntity;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;

import newsstub.NewsStubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Parse.getBaseHomeData as the home screen calls it: "" is the Hindi choice, the feed comes over HTTP.
 * Then the home and section feed parsers on feed items of their own.
 */
@RunWith(RobolectricTestRunner.class)
public class ParseFetchTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void homeFeedIsFetchedAndParsedIntoSections() throws Exception {
		NewsStubServer server = NewsStubServer.start();
		try {
			ArrayList<BaseHomeEntity> home = Parse.getInstance().getBaseHomeData(context, null, "");

			// The first section's dimension and its first headline come from the feed that
			// NewsStubServer serves.
			assertEquals("top_stories", home.get(0).getDimension());
			assertEquals("संसद ने राष्ट्रीय आपदा राहत कोष बनाने वाला विधेयक पारित किया",
					home.get(0).getDataList().get(0).getHeadline());
		} finally {
			server.stop();
		}
	}

	@Test
	public void blogItemsOfTheHomeFeedAreStored() throws Exception {
		// Parsing has a side effect this test relies on: blog items are stored under a key made of
		// storysection, an underscore and dimension.
		new BaseHomeParser().parseBaseHomeData(context, "{\"node\":[{\"storysection\":\"ताज़ा ब्लॉग\",\"dimension\":\"blogs\","
				+ "\"data\":[{\"content_id\":\"5101\",\"headline\":\"दिल्ली की सर्दी और प्रदूषण का पुराना रिश्ता\",\"byline\":\"सुधा मिश्रा\"}]}]}");

		// Worked key: storysection "ताज़ा ब्लॉग" and dimension "blogs" give "ताज़ा ब्लॉग_blogs" in
		// BLog_Table.
		ArrayList<BlogIndividualEntity> stored = new IBNLiveDatabaseManager(context).getBlogData(context, null, "BLog_Table", "ताज़ा ब्लॉग_blogs");
		assertEquals(1, stored.size());
		assertEquals("दिल्ली की सर्दी और प्रदूषण का पुराना रिश्ता", stored.get(0).getHeadline());
	}

	@Test
	public void sectionItemKeepsItsArticleTypeBesideAByline() throws Exception {
		MainMenuSection_Rss_photo_VideoEntity section = new MainMenuListing_Rss_Photo_videoParser().parseMainMenuData(context,
				"{\"data\":[{\"story_id\":\"7830101\",\"headline\":\"सुप्रीम कोर्ट ने केंद्र से जवाब मांगा\",\"articleType\":\"story\","
						+ "\"byline\":\"नई दिल्ली ब्यूरो\"}]}",
				"देश_sections", "http://feeds.example/global/getRedisData.php?app=KHABAR&key=khabar_section_india&p=1");

		assertEquals("story", section.getDataArray().get(0).getArticleType());
	}

	@Test
	public void serverErrorGivesNoHomeData() throws Exception {
		// Every request to the loopback address on port 80 gets status 500 and no body; a length
		// of -1 tells HttpServer to send none.
		HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
		failing.createContext("/", exchange -> {
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
		});
		failing.start();
		try {
			// A failed fetch must come back as null, not as an exception or an empty list.
			assertNull(Parse.getInstance().getBaseHomeData(context, null, ""));
		} finally {
			failing.stop(0);
		}
	}
}
