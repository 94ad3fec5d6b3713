/*
 * What funlib and zenvitor post to HOME_ADDRESS_ONE besides the list centre:
 * - the upload server AFU2012/PostFilesTS.aspx: "?DeviceToken=<id>" issues a LicenseID, the
 *   server's ticket for one post, in <root><result code="OK" DeviceToken>id</result></root>;
 *   the multipart post to "?LicenseID=<id>" (parts FileTitle, FileMark, and each image as "YOU")
 *   spends that ticket and keeps the images under upload/ (served at /upload/, with a smaller
 *   "_s" copy), answering <root><result code="OK"><item SFilePath="upload/n.jpg"/>…</result></root>
 *   in the order posted. A LicenseID it never issued, or one already spent, is refused
 *   (code="Fail", no items), as is a post without images.
 * - AppleNS/PostDeviceToken.aspx (form dtoken, rfid) registers the device, binds it to the guide
 *   rfid, unbinds it when rfid is "0" and keeps its binding when there is no rfid; it answers
 *   <root><result code="200"/></root>. AppleNS/GetNotification.aspx (form DeviceID, LastID,
 *   MaxRcd) hands out the notices queued for the device after LastID. A test calls notice(), staff
 *   post AppleNS/PutNotification.aspx (form DeviceID, cmd ww|DelBind, ids: relic ids, comma
 *   separated, text) to queue one for a registered device (404 for another); "ww" carries the
 *   relics' titles and icons from fun/xml/WenWu/<id>/index.xml, "DelBind" ends the binding.
 *   funlib builds these paths as ONE + "/AppleNS/…", so "//AppleNS/" is served as well.
 * - AMAPI/ReservationAddCenter.aspx (form RN RNB RR RP RT AppID AppType) keeps a reservation and
 *   answers <root><result code="200"/></root>, or code="400" when RN, RNB, RP or RT is missing.
 */
package com.zenratra.njmuseum.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class PostCenter {

	private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
	private static final Pattern TITLE = Pattern.compile("<wenwu [^>]*title=\"([^\"]*)\"");
	private static final Pattern ICON = Pattern.compile("<icon>([^<]*)</icon>");

	private final File xml;
	private final File uploads;
	private final List<String> requests;
	private int lastId;
	/** LicenseID → the DeviceToken it was issued to, until spent. */
	private final Map<String, String> licences = Collections.synchronizedMap(new HashMap<String, String>());
	/** Uploaded uri ("upload/n.jpg") → its title. */
	public final Map<String, String> uploaded = Collections.synchronizedMap(new LinkedHashMap<String, String>());
	/** Device tokens registered, bound or not. */
	public final Set<String> devices = Collections.synchronizedSet(new HashSet<String>());
	/** Device token → the guide (rfid) it is bound to. */
	public final Map<String, String> bindings = Collections.synchronizedMap(new LinkedHashMap<String, String>());
	/** Device token → its notices: id, date, cmd (JSON text), text. */
	private final Map<String, List<Map<String, String>>> notices = new HashMap<String, List<Map<String, String>>>();
	public final List<Map<String, String>> reservations = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	/** xml is fun/xml (the relics of "ww" notices). */
	PostCenter(File xml, List<String> requests) throws IOException {
		this.xml = xml;
		this.requests = requests;
		uploads = Files.createTempDirectory("museum-upload").toFile();
		uploads.deleteOnExit();
	}

	PostCenter register(HttpServer http) {
		http.createContext("/AFU2012/PostFilesTS.aspx", this::upload);
		http.createContext("/upload/", this::file);
		// the JDK reads "//AppleNS/X" as the authority AppleNS and the path /X
		for (String prefix : new String[] { "/AppleNS/", "/" }) {
			http.createContext(prefix + "PostDeviceToken.aspx", this::bind);
			http.createContext(prefix + "GetNotification.aspx", this::poll);
			http.createContext(prefix + "PutNotification.aspx", this::put);
		}
		http.createContext("/AMAPI/ReservationAddCenter.aspx", this::reserve);
		return this;
	}

	/** Whether uri names a file uploaded here. */
	public boolean has(String uri) {
		return uploaded.containsKey(uri);
	}

	private synchronized int nextId() {
		return ++lastId;
	}

	private static String attr(String value) {
		return value.replace("&", "&amp;").replace("\"", "&quot;").replace("'", "&apos;").replace("<", "&lt;");
	}

	private static void xml(HttpExchange ex, String body) throws IOException {
		SnsServer.reply(ex, "text/xml", ("<?xml version=\"1.0\" encoding=\"utf-8\"?><root>" + body + "</root>")
				.getBytes(StandardCharsets.UTF_8));
	}

	private void upload(HttpExchange ex) throws IOException {
		Map<String, String> query = MuseumServer.query(ex.getRequestURI().getRawQuery());
		requests.add(ex.getRequestURI().getPath() + "?" + ex.getRequestURI().getRawQuery());
		if (query.containsKey("DeviceToken")) {
			ex.getRequestBody().readAllBytes();
			String licence = "L" + nextId() + Long.toHexString(System.nanoTime());
			licences.put(licence, query.get("DeviceToken"));
			xml(ex, "<result code=\"OK\" DeviceToken=\"" + attr(query.get("DeviceToken")) + "\">" + licence + "</result>");
			return;
		}
		byte[] body = ex.getRequestBody().readAllBytes();
		String licence = query.get("LicenseID");
		if (licence == null || licences.remove(licence) == null) {
			xml(ex, "<result code=\"Fail\" msg=\"LicenseID invalid\"/>");
			return;
		}
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		Matcher m = type == null ? null : Pattern.compile("boundary=(.+)").matcher(type);
		List<byte[]> images = new ArrayList<byte[]>();
		String title = "";
		if (m != null && m.find()) {
			for (byte[] part : parts(body, ("--" + m.group(1).trim()).getBytes(StandardCharsets.ISO_8859_1))) {
				int end = indexOf(part, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
				if (end < 0) {
					continue;
				}
				String headers = new String(part, 0, end, StandardCharsets.UTF_8);
				byte[] content = java.util.Arrays.copyOfRange(part, end + 4, part.length);
				Matcher name = NAME.matcher(headers);
				String field = name.find() ? name.group(1) : "";
				if (field.equals("YOU")) {
					images.add(content);
				} else if (field.equals("FileTitle")) {
					title = new String(content, StandardCharsets.UTF_8);
				}
			}
		}
		if (images.isEmpty()) {
			xml(ex, "<result code=\"Fail\" msg=\"no files\"/>");
			return;
		}
		StringBuilder items = new StringBuilder("<result code=\"OK\">");
		for (byte[] image : images) {
			String name = "p" + nextId();
			Files.write(new File(uploads, name + ".jpg").toPath(), image);
			Files.write(new File(uploads, name + "_s.jpg").toPath(), thumbnail(image));
			uploaded.put("upload/" + name + ".jpg", title);
			items.append("<item SFilePath=\"upload/").append(name).append(".jpg\"/>");
		}
		xml(ex, items.append("</result>").toString());
	}

	/** The parts between the boundaries, without the line breaks around them. */
	private static List<byte[]> parts(byte[] body, byte[] boundary) {
		List<byte[]> parts = new ArrayList<byte[]>();
		int at = indexOf(body, boundary, 0);
		while (at >= 0) {
			int from = at + boundary.length;
			int next = indexOf(body, boundary, from);
			if (next < 0) {
				break;
			}
			int to = next;
			if (to >= 2 && body[to - 2] == '\r' && body[to - 1] == '\n') {
				to -= 2;
			}
			if (from + 2 <= to && body[from] == '\r' && body[from + 1] == '\n') {
				from += 2;
			}
			parts.add(java.util.Arrays.copyOfRange(body, from, Math.max(from, to)));
			at = next;
		}
		return parts;
	}

	private static int indexOf(byte[] in, byte[] what, int from) {
		outer: for (int i = from; i <= in.length - what.length; i++) {
			for (int j = 0; j < what.length; j++) {
				if (in[i + j] != what[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	/** The image at most 240 pixels wide as JPEG; the bytes as they are when they are no image. */
	private static byte[] thumbnail(byte[] image) {
		try {
			BufferedImage in = ImageIO.read(new ByteArrayInputStream(image));
			if (in == null) {
				return image;
			}
			int w = Math.min(240, in.getWidth());
			int h = Math.max(1, in.getHeight() * w / in.getWidth());
			BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = out.createGraphics();
			g.drawImage(in, 0, 0, w, h, null);
			g.dispose();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ImageIO.write(out, "jpg", bytes);
			return bytes.toByteArray();
		} catch (IOException e) {
			return image;
		}
	}

	private void file(HttpExchange ex) throws IOException {
		File file = new File(uploads, ex.getRequestURI().getPath().substring("/upload/".length()));
		if (!file.isFile() || !file.getParentFile().equals(uploads)) {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		SnsServer.reply(ex, "image/jpeg", Files.readAllBytes(file.toPath()));
	}

	private void bind(HttpExchange ex) throws IOException {
		Map<String, String> form = SnsServer.form(ex);
		requests.add("/AppleNS/PostDeviceToken.aspx?" + form);
		String device = form.get("dtoken");
		if (device == null || device.isEmpty()) {
			xml(ex, "<result code=\"400\"/>");
			return;
		}
		String rfid = form.get("rfid");
		devices.add(device);
		if ("0".equals(rfid)) {
			bindings.remove(device);
		} else if (rfid != null && !rfid.isEmpty()) {
			bindings.put(device, rfid);
		}
		xml(ex, "<result code=\"200\"/>");
	}

	/**
	 * Queues a notice for a registered device: "ww" with the relics of ids, "DelBind", which ends
	 * the binding. False when the device is not registered.
	 */
	public boolean notice(String device, String cmd, String text, String... ids) throws IOException {
		if (!devices.contains(device)) {
			return false;
		}
		String rfid = bindings.getOrDefault(device, "0");
		String json;
		if (cmd.equals("DelBind")) {
			bindings.remove(device);
			json = "{\"cmd\":\"DelBind\",\"data\":\"" + rfid + "\"}";
		} else {
			StringBuilder data = new StringBuilder();
			for (String id : ids) {
				File file = new File(xml, "WenWu/" + id.trim() + "/index.xml");
				if (!file.isFile()) {
					continue;
				}
				String relic = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
				Matcher title = TITLE.matcher(relic);
				Matcher icon = ICON.matcher(relic);
				data.append(data.length() == 0 ? "" : ",").append("{\"id\":\"").append(id.trim())
						.append("\",\"title\":\"").append(title.find() ? title.group(1) : "")
						.append("\",\"img\":\"").append(icon.find() ? icon.group(1) : "").append("\"}");
			}
			json = "{\"cmd\":\"" + cmd + "\",\"data\":[" + data + "]}";
		}
		Map<String, String> notice = new LinkedHashMap<String, String>();
		notice.put("id", String.valueOf(nextId()));
		notice.put("date", SnsServer.now().replace('T', ' '));
		notice.put("cmd", json);
		notice.put("text", text == null ? "" : text);
		synchronized (notices) {
			notices.computeIfAbsent(device, k -> new ArrayList<Map<String, String>>()).add(notice);
		}
		return true;
	}

	private void put(HttpExchange ex) throws IOException {
		Map<String, String> form = SnsServer.form(ex);
		requests.add("/AppleNS/PutNotification.aspx?" + form);
		String ids = form.get("ids");
		boolean queued = form.get("DeviceID") != null && form.get("cmd") != null
				&& notice(form.get("DeviceID"), form.get("cmd"), form.get("text"), ids == null ? new String[0] : ids.split(","));
		xml(ex, "<result code=\"" + (queued ? "200" : "404") + "\"/>");
	}

	private void poll(HttpExchange ex) throws IOException {
		Map<String, String> form = SnsServer.form(ex);
		requests.add("/AppleNS/GetNotification.aspx?" + form);
		int last = MuseumServer.parse(form.get("LastID"), 0);
		int max = Math.max(1, MuseumServer.parse(form.get("MaxRcd"), 5));
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		synchronized (notices) {
			for (Map<String, String> n : notices.getOrDefault(String.valueOf(form.get("DeviceID")),
					Collections.<Map<String, String>>emptyList())) {
				if (Integer.parseInt(n.get("id")) > last && out.size() < max) {
					out.add(n);
				}
			}
		}
		StringBuilder items = new StringBuilder();
		for (Map<String, String> n : out) {
			last = Integer.parseInt(n.get("id"));
			items.append("<item date=\"").append(n.get("date")).append("\" cmd=\"").append(attr(n.get("cmd")))
					.append("\">").append(attr(n.get("text"))).append("</item>");
		}
		xml(ex, "<result dt=\"" + SnsServer.now().replace('T', ' ') + "\" LastID=\"" + last + "\" SumRecord=\""
				+ out.size() + "\">" + items + "</result>");
	}

	private void reserve(HttpExchange ex) throws IOException {
		Map<String, String> form = SnsServer.form(ex);
		requests.add("/AMAPI/ReservationAddCenter.aspx?" + form);
		for (String field : new String[] { "RN", "RNB", "RP", "RT" }) {
			if (form.get(field) == null || form.get(field).isEmpty()) {
				xml(ex, "<result code=\"400\"/>");
				return;
			}
		}
		reservations.add(form);
		xml(ex, "<result code=\"200\"/>");
	}
}
