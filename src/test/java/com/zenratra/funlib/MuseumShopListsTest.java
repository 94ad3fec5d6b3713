/*
 * Tests call the test server's /AMAPI/DataListCenter.aspx directly with the same form funlib
 * sends, then check that the AppType keys sort, filter and narrow the shop goods and museums as
 * the screens expect. items fetches page 1 and cuts the XML reply into item tags with a regex.
 * attr and numbers pull one attribute out of each tag, and assertOrdered checks each neighbouring
 * pair.
 */
package com.zenratra.funlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenratra.njmuseum.TestServer;
import com.zenvitor.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The rules the museum and shop screens rest on, as the server replacement's list centre keeps them. */
@RunWith(RobolectricTestRunner.class)
public class MuseumShopListsTest {

	/** The items of an AppType, as funlib asks for them (page 1 of 20). */
	private static List<String> items(String appType) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(TestServer.get().address() + "/AMAPI/DataListCenter.aspx").openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			// AppType is URL-encoded because the keys can carry Chinese keywords and city names.
			out.write(("pos=1&psize=20&lastmd5=&AppType=" + URLEncoder.encode(appType, "UTF-8")).getBytes(StandardCharsets.UTF_8));
		}
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		try (InputStream in = c.getInputStream()) {
			in.transferTo(body);
		}
		List<String> items = new ArrayList<String>();
		// Only the opening item tags with their attributes are matched, so an empty reply gives an
		// empty list.
		Matcher m = Pattern.compile("<item [^>]*>").matcher(body.toString("UTF-8"));
		while (m.find()) {
			items.add(m.group());
		}
		return items;
	}

	private static List<String> attr(List<String> items, String name) {
		List<String> values = new ArrayList<String>();
		for (String item : items) {
			// The leading space stops a name from matching the end of a longer one; for example,
			// "id" does not match inside musid="1". A tag without the attribute gives null.
			Matcher m = Pattern.compile(" " + name + "=\"([^\"]*)\"").matcher(item);
			values.add(m.find() ? m.group(1) : null);
		}
		return values;
	}

	private static List<Double> numbers(List<String> items, String name) {
		List<Double> values = new ArrayList<Double>();
		for (String value : attr(items, name)) {
			// Double.valueOf throws on a null from a missing attribute, which fails the test.
			values.add(Double.valueOf(value));
		}
		return values;
	}

	private static void assertOrdered(List<Double> values, boolean ascending) {
		// Compares each neighbouring pair, so ties pass and a list of 0 or 1 items always passes.
		// The message on failure is the whole list.
		for (int i = 1; i < values.size(); i++) {
			assertTrue(values.toString(), ascending ? values.get(i - 1) <= values.get(i) : values.get(i - 1) >= values.get(i));
		}
	}

	@Test
	public void shopSortKeysOrderAndFilterTheGoods() throws Exception {
		// With no key, all six goods are returned, and each od key orders by its attribute.
		assertEquals(6, items("cmdt_").size());
		assertOrdered(numbers(items("cmdt_odPriceA_"), "price"), true);
		assertOrdered(numbers(items("cmdt_odPriceD_"), "price"), false);
		assertOrdered(numbers(items("cmdt_odSalevolA_"), "salevol"), true);
		assertOrdered(numbers(items("cmdt_odSalevolD_"), "salevol"), false);
		assertOrdered(numbers(items("cmdt_odRecommend_"), "rec"), false);
		// a keyword, then a sort on what it found
		List<String> celadon = items("cmdt_byKWords青瓷_odPriceD_");
		assertEquals(2, celadon.size());
		assertOrdered(numbers(celadon, "price"), false);
		for (String title : attr(celadon, "title")) {
			assertTrue(title, title.contains("青瓷"));
		}
		// the goods of one museum (the picker's result)
		assertEquals(List.of("1", "1", "1"), attr(items("cmdt_byMusID1_"), "musid"));
		// An unknown museum id gives no goods instead of an error.
		assertEquals(0, items("cmdt_byMusID99_").size());
	}

	@Test
	public void museumsByDistanceAreNearestFirstWithTheirDistance() throws Exception {
		double lat = 32.2;
		double lon = 119.4;
		// The key is mus_byJWD followed by longitude:latitude; with these values it is
		// mus_byJWD119.4:32.2.
		List<String> museums = items("mus_byJWD" + lon + ":" + lat);
		assertEquals(6, museums.size());
		List<Double> far = numbers(museums, "far");
		assertOrdered(far, true);
		List<Double> latB = numbers(museums, "latitudeB");
		List<Double> lonB = numbers(museums, "longitudeB");
		for (int i = 0; i < museums.size(); i++) {
			// Each far must equal Utils.getDistance from the museum's coordinates to the query
			// point, within 0.001, with latitude passed before longitude.
			assertEquals(Utils.getDistance(latB.get(i), lonB.get(i), lat, lon), far.get(i), 0.001);
		}
		assertEquals("京口六朝文物馆", attr(museums, "title").get(0));
	}

	@Test
	public void hotCityKeepsTheMuseumsOfThatCity() throws Exception {
		// Only museums in the named city come back, and a city with none gives an empty list.
		assertEquals(List.of("南京", "南京", "南京"), attr(items("mus_byArea南京"), "city"));
		assertEquals(List.of("广陵六朝砖画馆"), attr(items("mus_byArea扬州"), "title"));
		assertEquals(0, items("mus_byArea上海").size());
		// newest and hottest first
		assertOrdered(numbers(items("mus_byHot"), "hot"), false);
		assertEquals("广陵六朝砖画馆", attr(items("mus_byNew"), "title").get(0));
	}
}
