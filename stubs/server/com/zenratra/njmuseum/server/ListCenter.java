/*
 * The list centre of the CMS that funlib reads (POST AMAPI/DataListCenter.aspx, form pos psize
 * AppType lastmd5): the items of fun/list/<AppType>.xml, one <item> per line, paged by pos (from 1)
 * and psize, in <root><list SumRecord SumPage md5>. md5 is that of the AppType's whole list; a
 * lastmd5 equal to it gets the list without items. "<base>byKWords<kw>", with an optional "_" at
 * the end, keeps the items of <base>.xml whose title contains kw. An unknown AppType has no items.
 */
package com.zenratra.njmuseum.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ListCenter implements HttpHandler {

	private static final Pattern KWORDS = Pattern.compile("(.*)byKWords(.*?)_?");
	private static final Pattern TITLE = Pattern.compile(" title=\"([^\"]*)\"");

	private final File dir;
	private final List<String> requests;

	ListCenter(File dir, List<String> requests) {
		this.dir = dir;
		this.requests = requests;
	}

	/** The item lines of the AppType, filtered for a keyword type. */
	protected List<String> items(String type) throws IOException {
		String keyword = null;
		Matcher m = KWORDS.matcher(type);
		if (m.matches()) {
			type = m.group(1);
			keyword = m.group(2);
		}
		List<String> items = new ArrayList<String>();
		File file = new File(dir, type + ".xml");
		if (!file.isFile()) {
			return items;
		}
		for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
			line = line.trim();
			if (!line.startsWith("<item")) {
				continue;
			}
			Matcher title = TITLE.matcher(line);
			if (keyword == null || title.find() && title.group(1).contains(keyword)) {
				items.add(line);
			}
		}
		return items;
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		try (InputStream in = ex.getRequestBody()) {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				body.write(buffer, 0, n);
			}
		}
		// a GET with the fields in the query does as well
		String raw = body.size() > 0 ? body.toString("UTF-8") : ex.getRequestURI().getRawQuery();
		requests.add(ex.getRequestURI().getPath() + (raw == null ? "" : "?" + raw));
		Map<String, String> form = MuseumServer.query(raw);
		List<String> items = items(form.containsKey("AppType") ? form.get("AppType") : "");
		String md5 = md5(String.join("\n", items));
		int pos = Math.max(1, MuseumServer.parse(form.get("pos"), 1));
		int psize = Math.max(1, MuseumServer.parse(form.get("psize"), 20));
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><root><list SumRecord=\"")
				.append(items.size()).append("\" SumPage=\"").append((items.size() + psize - 1) / psize)
				.append("\" md5=\"").append(md5).append("\">");
		if (!md5.equals(form.get("lastmd5"))) {
			int from = Math.min(items.size(), (pos - 1) * psize);
			for (String item : items.subList(from, Math.min(items.size(), from + psize))) {
				xml.append(item);
			}
		}
		xml.append("</list></root>");
		byte[] bytes = xml.toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
