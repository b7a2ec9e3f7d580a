package com.ralnedex.ibn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnedex.ibnkhabar.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 3: the home screen as the app starts, against the stand-in's home and menu feeds. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Rule
	public final TestRule standIn = StartApp.onStandIn();

	@Test
	public void homeShowsTopStorySectionsAndDrawerMenu() throws Exception {
		RefinedHomeActivity home = StartApp.launch();
		// past the first fetch and the 5-second rebuild after the database update
		StartApp.run(6000);

		List<String> rows = rowTexts((ListView) home.findViewById(R.id.home_parallax_listView));
		String all = String.join("\n", rows);
		assertTrue(all, rows.get(0).startsWith("संसद ने राष्ट्रीय आपदा राहत कोष बनाने वाला विधेयक पारित किया"));
		// the home feed's three sections, each a row with its name and its stories
		assertTrue(all, rows.stream().anyMatch(r -> r.startsWith("देश | आवारा कुत्तों के नियमों पर याचिका: सुप्रीम कोर्ट ने केंद्र से जवाब मांगा")
				&& r.contains("| मुंबई कोस्टल रोड का दूसरा चरण यातायात के लिए खुला |")
				&& r.contains("| केरल में 2,000 सार्वजनिक स्थानों पर मिलेगा मुफ्त वाई-फाई |")));
		assertTrue(all, rows.stream().anyMatch(r -> r.startsWith("दुनिया | जापान की संसद ने रिकॉर्ड रक्षा बजट को मंजूरी दी")));
		assertTrue(all, rows.stream().anyMatch(r -> r.startsWith("बिज़नेस | आरबीआई ने रेपो दर में बदलाव नहीं किया")));

		assertEquals(Arrays.asList("टॉप स्टोरीज़", "ताज़ा खबरें", "देश", "दुनिया", "बिज़नेस", "क्रिकेट", "फोटो", "वीडियो",
				"ब्लॉग", "शो", "मौसम", "पसंदीदा", "सवाल-जवाब", "हमारे बारे में", "गोपनीयता नीति", "नियम और शर्तें", "ऐप क्रेडिट"),
				rowTexts((ListView) home.findViewById(R.id.category_listView)));
	}

	/** The texts of each row of the list that shows text, as the person scrolls it row by row. */
	private static List<String> rowTexts(ListView list) throws InterruptedException {
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			StringBuilder texts = new StringBuilder();
			texts(StartApp.rowAt(list, i), texts);
			if (texts.length() > 0) {
				rows.add(texts.toString().replaceAll(" \\| $", ""));
			}
		}
		return rows;
	}

	private static void texts(View view, StringBuilder out) {
		if (view == null || view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			if (((TextView) view).getText().length() > 0) {
				out.append(((TextView) view).getText()).append(" | ");
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
