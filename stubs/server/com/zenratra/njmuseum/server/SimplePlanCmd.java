/*
 * The CMS's command endpoint that funlib's relic lookup calls (GET AMAPI/SimplePlanCmd.aspx): for
 * cmd=SechWWbyNBid it finds the relic whose NBId equals data among the items of fun/list/wwu_.xml
 * and answers <root><result><wenwu id title/></result></root>; an unknown number gets a <result>
 * without <wenwu>. Other commands are not served (404).
 */
package com.zenratra.njmuseum.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class SimplePlanCmd implements HttpHandler {

	private static final Pattern ITEM = Pattern.compile("<item id=\"([^\"]*)\" title=\"([^\"]*)\".* NBId=\"([^\"]*)\"");

	private final File relics;
	private final List<String> requests;

	SimplePlanCmd(File relics, List<String> requests) {
		this.relics = relics;
		this.requests = requests;
	}

	/** The <wenwu> of the relic numbered nbid, or "" when none has that number. */
	private String find(String nbid) throws IOException {
		for (String line : Files.readAllLines(relics.toPath(), StandardCharsets.UTF_8)) {
			Matcher m = ITEM.matcher(line.trim());
			if (m.find() && m.group(3).equals(nbid)) {
				return "<wenwu id=\"" + m.group(1) + "\" title=\"" + m.group(2) + "\"/>";
			}
		}
		return "";
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String raw = ex.getRequestURI().getRawQuery();
		requests.add(ex.getRequestURI().getPath() + (raw == null ? "" : "?" + raw));
		Map<String, String> query = MuseumServer.query(raw);
		if (!"SechWWbyNBid".equals(query.get("cmd"))) {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		String nbid = query.containsKey("data") ? query.get("data").trim() : "";
		byte[] bytes = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><root><result>" + find(nbid) + "</result></root>")
				.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
