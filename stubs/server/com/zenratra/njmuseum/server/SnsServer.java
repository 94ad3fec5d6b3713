/*
 * The SNS host that funlib and zenvitor read at HOME_ADDRESS_TWO (address() + "/SNS/"): JSON
 * replies {"header":{"error":n},"data":…} to the "*.action" form posts. It keeps the photo
 * records (file_saveFileUri: one photo, file_postMultiPics: up to nine of one post), comments,
 * favourites and check-ins in memory, starting from fun/sns/seed.json, pages its lists by page
 * (from 1) and pageSize (size for favourites), newest first, and counts a user's records for
 * count_getUserStatistics. A record names only files that PostCenter took in (or seed files);
 * one that names none is refused with error -1. Dates are "yyyy-MM-ddTHH:mm:ss".
 */
package com.zenratra.njmuseum.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.codehaus.jackson.map.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public class SnsServer implements HttpHandler {

	/** Content type of uploaded photos, and of the records of several photos. */
	public static final String FILE_TYPE = "514acfe29a1d727f228ebd02";
	public static final String MULTI_TYPE = "514acfe29a1d727f228ebd22";

	private static final ObjectMapper JSON = new ObjectMapper();
	private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

	/** Photo records, comments, favourites and check-ins, oldest first. */
	public final List<Map<String, Object>> files = Collections.synchronizedList(new ArrayList<Map<String, Object>>());
	public final List<Map<String, Object>> comments = Collections.synchronizedList(new ArrayList<Map<String, Object>>());
	public final List<Map<String, Object>> collects = Collections.synchronizedList(new ArrayList<Map<String, Object>>());
	public final List<Map<String, Object>> checks = Collections.synchronizedList(new ArrayList<Map<String, Object>>());

	private final List<String> requests;
	private final Predicate<String> uploaded;
	private int lastId;

	/** uploaded tells whether a file uri was taken in by the upload server. */
	@SuppressWarnings("unchecked")
	SnsServer(File seed, List<String> requests, Predicate<String> uploaded) throws IOException {
		this.requests = requests;
		this.uploaded = uploaded;
		if (seed.isFile()) {
			Map<String, List<Map<String, Object>>> data = JSON.readValue(seed, Map.class);
			add(files, data.get("files"));
			add(comments, data.get("comments"));
			add(collects, data.get("collects"));
			add(checks, data.get("checks"));
		}
	}

	private static void add(List<Map<String, Object>> to, List<Map<String, Object>> from) {
		if (from != null) {
			to.addAll(from);
		}
	}

	SnsServer register(HttpServer http) {
		http.createContext("/SNS/", this);
		return this;
	}

	private synchronized String id(String prefix) {
		return prefix + (++lastId);
	}

	static String now() {
		return LocalDateTime.now().format(DATE);
	}

	/** The form of a POST body together with the query of the URL; keys and values decoded. */
	static Map<String, String> form(HttpExchange ex) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		try (InputStream in = ex.getRequestBody()) {
			in.transferTo(body);
		}
		Map<String, String> form = new LinkedHashMap<String, String>();
		for (String raw : new String[] { ex.getRequestURI().getRawQuery(), body.toString("UTF-8") }) {
			if (raw == null || raw.isEmpty()) {
				continue;
			}
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return form;
	}

	static void reply(HttpExchange ex, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String action = ex.getRequestURI().getPath().substring("/SNS/".length());
		Map<String, String> form = form(ex);
		requests.add("/SNS/" + action + "?" + form);
		Map<String, Object> body = new LinkedHashMap<String, Object>();
		Map<String, Object> header = new LinkedHashMap<String, Object>();
		body.put("header", header);
		Object data;
		try {
			data = action(action.replace(".action", ""), form);
			header.put("error", 0);
		} catch (Refused e) {
			data = null;
			header.put("error", e.error);
			header.put("msg", e.getMessage());
		}
		if (data != null) {
			body.put("data", data);
		}
		reply(ex, "application/json", JSON.writeValueAsBytes(body));
	}

	/** An answer with a non-zero error. */
	static class Refused extends Exception {
		private static final long serialVersionUID = 1L;
		final int error;

		Refused(int error, String msg) {
			super(msg);
			this.error = error;
		}
	}

	private Object action(String action, Map<String, String> form) throws Refused {
		String uid = form.get("uid");
		switch (action) {
		case "file_getFilesByType": {
			List<Map<String, Object>> page = page(newest(files, null), form.get("page"), form.get("pageSize"));
			List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> f : page) {
				Map<String, Object> owner = new LinkedHashMap<String, Object>();
				owner.put("id", f.get("uid"));
				owner.put("un", f.get("un"));
				owner.put("ua", f.get("ua"));
				Map<String, Object> item = new LinkedHashMap<String, Object>();
				item.put("owner", owner);
				item.put("file", pick(f, "id", "uri", "w", "h", "title", "des"));
				out.add(item);
			}
			Map<String, Object> data = new LinkedHashMap<String, Object>();
			data.put("total", files.size());
			data.put("files", out);
			return data;
		}
		case "file_saveFileUri": {
			String uri = form.get("uri");
			if (uri == null || !uploaded.test(uri)) {
				throw new Refused(-1, "no such file");
			}
			Map<String, Object> f = file(uri, form.get("w"), form.get("h"), form.get("title"), form);
			f.put("des", form.get("des"));
			f.put("type", form.containsKey("type") ? form.get("type") : FILE_TYPE);
			files.add(f);
			return pick(f, "id");
		}
		case "file_postMultiPics": {
			List<Map<String, Object>> posted = new ArrayList<Map<String, Object>>();
			String multiId = id("m");
			for (int i = 0; form.containsKey("files[" + i + "]"); i++) {
				// "<uri>;<w>_<h>"
				String[] value = form.get("files[" + i + "]").split(";", 2);
				String[] size = value.length > 1 ? value[1].split("_", 2) : new String[] { "0", "0" };
				if (!uploaded.test(value[0])) {
					throw new Refused(-1, "no such file: " + value[0]);
				}
				Map<String, Object> f = file(value[0], size[0], size.length > 1 ? size[1] : "0", form.get("text"), form);
				f.put("multiId", multiId);
				posted.add(f);
			}
			if (posted.isEmpty()) {
				throw new Refused(-1, "no files");
			}
			files.addAll(posted);
			Map<String, Object> data = new LinkedHashMap<String, Object>();
			data.put("id", multiId);
			return data;
		}
		case "file_getFileByUid":
			return fileViews(page(newest(files, uid), form.get("page"), form.get("pageSize")));
		case "file_getFileById": {
			Map<String, Object> f = find(files, "id", form.get("fileId"));
			if (f == null) {
				throw new Refused(-1, "no such file");
			}
			return fileViews(Collections.singletonList(f)).get(0);
		}
		case "file_deleteFileById":
			return delete(files, uid, "id", form.get("fileId"));
		case "file_deleteMultiPicsById":
			return delete(files, uid, "multiId", form.get("multiId"));
		case "count_getUserStatistics": {
			Set<Object> multis = new HashSet<Object>();
			int single = 0;
			for (Map<String, Object> f : newest(files, uid)) {
				if (f.get("multiId") != null) {
					multis.add(f.get("multiId"));
				} else {
					single++;
				}
			}
			Set<Object> places = new HashSet<Object>();
			for (Map<String, Object> c : newest(checks, uid)) {
				places.add(c.get("cid"));
			}
			Map<String, Object> data = new LinkedHashMap<String, Object>();
			// no follows are kept here
			data.put("fansCount", 0);
			data.put("starsCount", 0);
			data.put("collectCount", newest(collects, uid).size());
			data.put("checkCount", newest(checks, uid).size());
			data.put("multiCount", multis.size());
			data.put("fpCount", places.size());
			data.put("tCount", single);
			return data;
		}
		case "collect_findCollectByPage":
			return page(newest(collects, uid), form.get("page"), form.get("size"));
		case "collect_addCollect": {
			if (same(collects, uid, form.get("type"), form.get("cid")) != null) {
				throw new Refused(-1, "already collected");
			}
			Map<String, Object> c = record("c", form, "uid", "type", "cid", "ua", "uname");
			collects.add(c);
			return new LinkedHashMap<String, Object>();
		}
		case "collect_deleteCollect":
			return remove(collects, same(collects, uid, form.get("type"), form.get("cid")));
		case "check_findCheckByPage":
			return page(newest(checks, uid), form.get("page"), form.get("pageSize"));
		case "check_addCheck": {
			if (same(checks, uid, form.get("type"), form.get("cid")) != null) {
				throw new Refused(-1, "already checked in");
			}
			checks.add(record("k", form, "uid", "type", "cid", "sa", "un"));
			int n = 0;
			for (Map<String, Object> c : new ArrayList<Map<String, Object>>(checks)) {
				if (String.valueOf(c.get("cid")).equals(form.get("cid"))) {
					n++;
				}
			}
			Map<String, Object> data = new LinkedHashMap<String, Object>();
			data.put("checkedNum", n);
			return data;
		}
		case "check_deleteCheck":
			return remove(checks, same(checks, uid, form.get("type"), form.get("cid")));
		case "comment_getComments": {
			List<Map<String, Object>> of = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> c : newest(comments, null)) {
				if (String.valueOf(c.get("cid")).equals(form.get("cid"))) {
					of.add(c);
				}
			}
			return page(of, form.get("page"), form.get("pageSize"));
		}
		case "comment_postComment": {
			String content = form.get("content");
			if (content == null || content.isEmpty() || form.get("cid") == null) {
				throw new Refused(-1, "empty comment");
			}
			Map<String, Object> c = record("r", form, "cid", "uid", "un", "ua");
			c.put("c", content);
			c.put("t", form.get("type"));
			if (c.get("un") == null) {
				c.put("un", "游客");
			}
			comments.add(c);
			return pick(c, "id");
		}
		default:
			throw new Refused(-2, "no such action");
		}
	}

	private Map<String, Object> file(String uri, String w, String h, String title, Map<String, String> form) {
		Map<String, Object> f = record("f", form, "uid", "un", "ua");
		f.remove("d");
		f.put("uri", uri);
		f.put("w", w);
		f.put("h", h);
		f.put("title", title == null ? "" : title);
		f.put("type", FILE_TYPE);
		f.put("date", now());
		f.put("view", "0");
		return f;
	}

	/** A new record with an id, the date d and the named fields of the form. */
	private Map<String, Object> record(String prefix, Map<String, String> form, String... names) {
		Map<String, Object> r = new LinkedHashMap<String, Object>();
		r.put("id", id(prefix));
		for (String name : names) {
			if (form.get(name) != null) {
				r.put(name, form.get(name));
			}
		}
		r.put("d", now());
		return r;
	}

	/** The file records as the user lists read them, with their count of comments as cn. */
	private List<Map<String, Object>> fileViews(List<Map<String, Object>> of) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> f : of) {
			Map<String, Object> v = pick(f, "id", "date", "des", "type", "uri", "view", "title", "ua", "w", "h", "un");
			int cn = 0;
			for (Map<String, Object> c : new ArrayList<Map<String, Object>>(comments)) {
				if (f.get("id").equals(c.get("cid"))) {
					cn++;
				}
			}
			v.put("cn", String.valueOf(cn));
			out.add(v);
		}
		return out;
	}

	private static Map<String, Object> pick(Map<String, Object> from, String... names) {
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		for (String name : names) {
			if (from.get(name) != null) {
				out.put(name, from.get(name));
			}
		}
		return out;
	}

	/** The records of uid (all with a null uid), newest first. */
	private static List<Map<String, Object>> newest(List<Map<String, Object>> of, String uid) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		synchronized (of) {
			for (Map<String, Object> r : of) {
				if (uid == null || uid.equals(r.get("uid"))) {
					out.add(0, r);
				}
			}
		}
		return out;
	}

	/** The page (from 1) of size items; size defaults to 20. */
	static List<Map<String, Object>> page(List<Map<String, Object>> of, String page, String size) {
		int p = Math.max(1, MuseumServer.parse(page, 1));
		int s = Math.max(1, MuseumServer.parse(size, 20));
		int from = Math.min(of.size(), (p - 1) * s);
		return new ArrayList<Map<String, Object>>(of.subList(from, Math.min(of.size(), from + s)));
	}

	private static Map<String, Object> find(List<Map<String, Object>> of, String key, String value) {
		synchronized (of) {
			for (Map<String, Object> r : of) {
				if (value != null && value.equals(r.get(key))) {
					return r;
				}
			}
		}
		return null;
	}

	private static Map<String, Object> same(List<Map<String, Object>> of, String uid, String type, String cid) {
		synchronized (of) {
			for (Map<String, Object> r : of) {
				if (uid != null && uid.equals(r.get("uid")) && String.valueOf(cid).equals(r.get("cid"))
						&& String.valueOf(type).equals(r.get("type"))) {
					return r;
				}
			}
		}
		return null;
	}

	private static Object remove(List<Map<String, Object>> of, Map<String, Object> r) throws Refused {
		if (r == null || !of.remove(r)) {
			throw new Refused(-1, "not found");
		}
		return new LinkedHashMap<String, Object>();
	}

	/** Removes the records of uid whose key is value. */
	private static Object delete(List<Map<String, Object>> of, String uid, String key, String value) throws Refused {
		List<Map<String, Object>> gone = new ArrayList<Map<String, Object>>();
		synchronized (of) {
			for (Map<String, Object> r : of) {
				if (value != null && value.equals(r.get(key)) && uid != null && uid.equals(r.get("uid"))) {
					gone.add(r);
				}
			}
			of.removeAll(gone);
		}
		if (gone.isEmpty()) {
			throw new Refused(-1, "not found");
		}
		return new LinkedHashMap<String, Object>();
	}
}
