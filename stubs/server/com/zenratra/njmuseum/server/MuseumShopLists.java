/*
 * The list centre (ListCenter) with the museum and shop AppTypes computed from their catalogues
 * fun/list/mus_.xml and fun/list/cmdt_.xml:
 *   mus_byNew (newest "date" first), mus_byHot (highest "hot" first), mus_byArea<city> (the
 *   museums whose "city" is city), mus_byJWD<lon>:<lat> (nearest first, each with "far": its
 *   distance in km from the point, by the great-circle formula funlib's Utils.getDistance uses);
 *   cmdt[_byKWords<kw>|_byMusID<id>|_odRecommend][_odPriceA|_odPriceD|_odSalevolA|_odSalevolD]_
 *   (the shop's goods, by title keyword or museum "musid", ordered by "rec", "price" or "salevol",
 *   A ascending and D descending; ShopDataControl appends the last "_").
 * Every other AppType, mus_ and mus_byKWords<kw> among them, is ListCenter's.
 */
package com.zenratra.njmuseum.server;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class MuseumShopLists extends ListCenter {

	private static final Pattern JWD = Pattern.compile("mus_byJWD(-?[\\d.]+):(-?[\\d.]+)");
	private static final Pattern SHOP = Pattern.compile(
			"cmdt(?:_byKWords(.*?)|_byMusID(.*?)|(_odRecommend))?(?:_od(Price|Salevol)([AD]))?_");

	MuseumShopLists(File dir, List<String> requests) {
		super(dir, requests);
	}

	@Override
	protected List<String> items(String type) throws IOException {
		Matcher jwd = JWD.matcher(type);
		Matcher shop = SHOP.matcher(type);
		if (type.equals("mus_byNew") || type.equals("mus_byHot")) {
			return sorted(super.items("mus_"), type.equals("mus_byNew") ? "date" : "hot", false);
		} else if (type.startsWith("mus_byArea")) {
			List<String> items = new ArrayList<String>();
			for (String item : super.items("mus_")) {
				if (type.substring("mus_byArea".length()).equals(attr(item, "city"))) {
					items.add(item);
				}
			}
			return items;
		} else if (jwd.matches()) {
			double lon = Double.parseDouble(jwd.group(1));
			double lat = Double.parseDouble(jwd.group(2));
			List<String> items = new ArrayList<String>();
			for (String item : super.items("mus_")) {
				double far = distance(Double.parseDouble(attr(item, "latitudeB")), Double.parseDouble(attr(item, "longitudeB")), lat, lon);
				items.add(item.replaceFirst("<item ", "<item far=\"" + String.format("%.3f", far) + "\" "));
			}
			return sorted(items, "far", true);
		} else if (shop.matches()) {
			List<String> items = super.items(shop.group(1) != null ? "cmdt_byKWords" + shop.group(1) : "cmdt_");
			if (shop.group(2) != null) {
				List<String> ofMuseum = new ArrayList<String>();
				for (String item : items) {
					if (shop.group(2).equals(attr(item, "musid"))) {
						ofMuseum.add(item);
					}
				}
				items = ofMuseum;
			}
			if (shop.group(3) != null) {
				items = sorted(items, "rec", false);
			}
			if (shop.group(4) != null) {
				items = sorted(items, shop.group(4).toLowerCase(), shop.group(5).equals("A"));
			}
			return items;
		}
		return super.items(type);
	}

	private static String attr(String item, String name) {
		Matcher m = Pattern.compile(" " + name + "=\"([^\"]*)\"").matcher(item);
		return m.find() ? m.group(1) : "";
	}

	/** The items by the attribute: numbers, or text such as dates; a stable sort. */
	private static List<String> sorted(List<String> items, final String name, boolean ascending) {
		List<String> out = new ArrayList<String>(items);
		Comparator<String> order = new Comparator<String>() {
			@Override
			public int compare(String a, String b) {
				String x = attr(a, name);
				String y = attr(b, name);
				try {
					return Double.compare(Double.parseDouble(x), Double.parseDouble(y));
				} catch (NumberFormatException e) {
					return x.compareTo(y);
				}
			}
		};
		Collections.sort(out, ascending ? order : Collections.reverseOrder(order));
		return out;
	}

	/** Great-circle distance in km on a sphere of radius 6378.137 km. */
	static double distance(double lat1, double lng1, double lat2, double lng2) {
		double a = Math.toRadians(lat1) - Math.toRadians(lat2);
		double b = Math.toRadians(lng1) - Math.toRadians(lng2);
		return 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(b / 2), 2))) * 6378.137;
	}
}
