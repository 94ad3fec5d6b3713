/*
 * Replacement for the museum's server, which can't be had: the JDK's HTTP server serving the
 * app's API (model/NJRequest) from the JSON files in stubs/server/data and the files in
 * stubs/server/media. It issues tokens and checks the ones a request carries, pages lists by p
 * and r, finds items by id, and serves media with Range support. In the data, "{media}" stands
 * for this server's media address.
 *
 * In the same process it also serves what funlib reads from BaseApplication.HOME_ADDRESS_ONE
 * (set to address() + "/"): the list centre POST /AMAPI/DataListCenter.aspx (ListCenter, lists
 * from stubs/server/fun/list) and the detail XML and images under /xml/ (files of
 * stubs/server/fun/xml). Items point at /media/ for audio and video. PostCenter serves the uploads,
 * device bindings, notices and reservations posted to ONE, SnsServer the JSON of TWO (/SNS/).
 *
 * Run alone: java -cp <classes and jackson> com.zenratra.njmuseum.server.MuseumServer [port] [stubs/server]
 */
package com.zenratra.njmuseum.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.codehaus.jackson.map.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MuseumServer {

	private static final ObjectMapper JSON = new ObjectMapper();
	private static final Pattern TOKEN_IN_PATH = Pattern.compile("/token/([^/]*)");

	private final File root;
	private final HttpServer http;
	private final Set<String> tokens = Collections.synchronizedSet(new HashSet<String>());
	/** Paths of the API and list centre requests served, in order, with their query or form. */
	public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	/** funlib's uploads, device bindings, notices and reservations (ONE), and its SNS host (TWO). */
	public final PostCenter posts;
	public final SnsServer sns;

	/** root holds data/, media/ and fun/; port 0 takes a free port. */
	public MuseumServer(File root, int port) throws IOException {
		this.root = root;
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/api/", this::api);
		http.createContext("/media/", ex -> files(ex, "/media/", new File(root, "media")));
		http.createContext("/xml/", ex -> files(ex, "/xml/", new File(root, "fun/xml")));
		http.createContext("/AMAPI/DataListCenter.aspx", new MuseumShopLists(new File(root, "fun/list"), requests));
		http.createContext("/AMAPI/SimplePlanCmd.aspx", new SimplePlanCmd(new File(root, "fun/list/wwu_.xml"), requests));
		posts = new PostCenter(new File(root, "fun/xml"), requests).register(http);
		sns = new SnsServer(new File(root, "fun/sns/seed.json"), requests, posts::has).register(http);
		ZenvitorFiles.register(http, new File(root, "fun/zenvitor"));
	}

	public MuseumServer start() {
		http.start();
		return this;
	}

	public void stop() {
		http.stop(0);
	}

	/** http://127.0.0.1:port */
	public String address() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	private Object data(String name) throws IOException {
		File file = new File(root, "data/" + name + ".json");
		if (!file.exists()) {
			return null;
		}
		String text = new String(java.nio.file.Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		return JSON.readValue(text.replace("{media}", address() + "/media"), Object.class);
	}

	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> list(String name) throws IOException {
		Object o = data(name);
		return o == null ? new ArrayList<Map<String, Object>>() : (List<Map<String, Object>>) o;
	}

	private Map<String, Object> byId(String name, String id) throws IOException {
		for (Map<String, Object> item : list(name)) {
			if (id.equals(item.get("id"))) {
				return item;
			}
		}
		return null;
	}

	private static Map<String, Object> envelope(int code, String msg, Object result) {
		Map<String, Object> body = new LinkedHashMap<String, Object>();
		body.put("code", code);
		body.put("msg", msg);
		body.put("result", result);
		return body;
	}

	private static Map<String, Object> found(Object result) {
		return result == null ? envelope(404, "not found", null) : envelope(0, "", result);
	}

	/** The page p (from 1) of r items, with total, p and r; without r, all items. */
	private static Map<String, Object> page(List<Map<String, Object>> items, Map<String, String> query) {
		int p = Math.max(1, parse(query.get("p"), 1));
		int r = Math.max(1, parse(query.get("r"), items.size()));
		int from = Math.min(items.size(), (p - 1) * r);
		int to = Math.min(items.size(), from + r);
		Map<String, Object> body = envelope(0, "", new ArrayList<Map<String, Object>>(items.subList(from, to)));
		body.put("total", String.valueOf(items.size()));
		body.put("p", String.valueOf(p));
		body.put("r", String.valueOf(r));
		return body;
	}

	static int parse(String s, int fallback) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	static Map<String, String> query(String raw) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return query;
	}

	/** The value after prefix in path, up to the next '/'. */
	private static String segment(String path, String prefix) {
		String rest = path.substring(prefix.length());
		int slash = rest.indexOf('/');
		return slash < 0 ? rest : rest.substring(0, slash);
	}

	private void api(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().substring("/api".length());
		Map<String, String> query = query(ex.getRequestURI().getRawQuery());
		requests.add(path + (ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getRawQuery()));
		Matcher m = TOKEN_IN_PATH.matcher(path);
		String token = m.find() ? m.group(1) : query.get("token");
		Object body;
		if (token != null && !tokens.contains(token)) {
			body = envelope(1, "token invalid", null);
		} else {
			body = route(path, query);
		}
		byte[] bytes = body == null ? "{\"code\":404,\"msg\":\"no such api\"}".getBytes(StandardCharsets.UTF_8)
				: JSON.writeValueAsBytes(body);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	@SuppressWarnings("unchecked")
	private Object route(String path, Map<String, String> query) throws IOException {
		if (path.startsWith("/venue/getToken/alias/")) {
			Map<String, Object> venue = (Map<String, Object>) data("venue");
			if (venue == null || !segment(path, "/venue/getToken/alias/").equals(venue.get("alias"))) {
				return envelope(404, "no such venue", null);
			}
			String token = UUID.randomUUID().toString().replace("-", "");
			tokens.add(token);
			Map<String, Object> result = new LinkedHashMap<String, Object>();
			result.put("token", token);
			result.put("id", venue.get("id"));
			return envelope(0, "", result);
		}
		if (path.startsWith("/App/version/")) {
			return found(data("version"));
		}
		if (path.startsWith("/venue/info/alias/")) {
			Map<String, Object> venue = (Map<String, Object>) data("venue");
			return found(venue != null && segment(path, "/venue/info/alias/").equals(venue.get("alias")) ? venue : null);
		}
		if (path.startsWith("/video/search/")) {
			return page(list("videos"), query);
		}
		if (path.startsWith("/video/show/id/")) {
			return found(byId("videos", segment(path, "/video/show/id/")));
		}
		if (path.equals("/HotspotMap/index")) {
			return found(list("floors"));
		}
		if (path.startsWith("/VenueGuide/info/id/")) {
			return found(byId("guides", segment(path, "/VenueGuide/info/id/")));
		}
		if (path.startsWith("/SinglePage/show/alias/")) {
			Map<String, Object> pages = (Map<String, Object>) data("pages");
			return found(pages == null ? null : pages.get(segment(path, "/SinglePage/show/alias/")));
		}
		String[][] lists = { { "/Event/", "events" }, { "/News/", "news" }, { "/Exhibition/", "exhibitions" },
				{ "/Exhibit/", "exhibits" } };
		for (String[] l : lists) {
			if (path.startsWith(l[0] + "info/id/")) {
				return found(byId(l[1], segment(path, l[0] + "info/id/")));
			}
			if (path.startsWith(l[0] + l[1])) {
				return page(list(l[1]), query);
			}
		}
		return null;
	}

	/** Paths are answered regardless of case: callers ask both xml/WenWu/ and xml/wenwu/. */
	private static File anyCase(File dir, String path) {
		File file = dir;
		for (String part : path.split("/")) {
			File next = new File(file, part);
			String[] names = file.list();
			for (int i = 0; !next.exists() && names != null && i < names.length; i++) {
				if (names[i].equalsIgnoreCase(part)) {
					next = new File(file, names[i]);
				}
			}
			file = next;
		}
		return file;
	}

	/**
	 * Serves the file of dir that the path names after prefix, the part a "Range: bytes=a-b" header
	 * asks for with 206.
	 */
	private void files(HttpExchange ex, String prefix, File dir) throws IOException {
		File file = anyCase(dir, ex.getRequestURI().getPath().substring(prefix.length()));
		if (!file.isFile() || !file.getCanonicalPath().startsWith(dir.getCanonicalPath())) {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		long length = file.length();
		long from = 0;
		long to = length - 1;
		int status = 200;
		String range = ex.getRequestHeaders().getFirst("Range");
		Matcher m = range == null ? null : Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range);
		if (m != null && m.matches()) {
			if (!m.group(1).isEmpty()) {
				from = Long.parseLong(m.group(1));
				if (!m.group(2).isEmpty()) {
					to = Math.min(to, Long.parseLong(m.group(2)));
				}
			} else if (!m.group(2).isEmpty()) {
				from = Math.max(0, length - Long.parseLong(m.group(2)));
			}
			if (from > to || from >= length) {
				ex.getResponseHeaders().set("Content-Range", "bytes */" + length);
				ex.sendResponseHeaders(416, -1);
				ex.close();
				return;
			}
			status = 206;
			ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + length);
		}
		ex.getResponseHeaders().set("Accept-Ranges", "bytes");
		long count = to - from + 1;
		ex.sendResponseHeaders(status, count);
		try (OutputStream out = ex.getResponseBody(); RandomAccessFile in = new RandomAccessFile(file, "r")) {
			in.seek(from);
			byte[] buffer = new byte[8192];
			while (count > 0) {
				int n = in.read(buffer, 0, (int) Math.min(buffer.length, count));
				if (n < 0) {
					break;
				}
				out.write(buffer, 0, n);
				count -= n;
			}
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		File root = new File(args.length > 1 ? args[1] : "stubs/server");
		MuseumServer server = new MuseumServer(root, port).start();
		System.out.println("museum server on " + server.address() + "/api");
	}
}
