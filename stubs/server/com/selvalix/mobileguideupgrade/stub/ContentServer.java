/*
 * Stand-in for the content server behind GuideApp.checkForUpdates, DataDownloadTask and the news
 * update of NewsUpdateFragment. It listens on 127.0.0.1 only and answers from the packages it is
 * given (a zip and its version per kind), so runs and tests never reach the real hosts.
 */
package com.selvalix.mobileguideupgrade.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class ContentServer {
	private record Pack(String app, byte[] zip, long version) { }

	private HttpServer server;
	private volatile Pack guide;
	private volatile Pack news;

	/** Serves zip as the guide package of the app, with the given data version. */
	public void setGuidePackage(String appName, int appId, int dataVersion, byte[] zip) {
		guide = new Pack(appName + "/" + appId, zip, dataVersion);
	}

	/** Serves zip as the news package of the app, with the given news version. */
	public void setNewsPackage(String appName, int appId, int newsVersion, byte[] zip) {
		news = new Pack(appName + "/" + appId, zip, newsVersion);
	}

	/** Starts on an ephemeral loopback port and returns the base URL "http://127.0.0.1:<port>". */
	public String start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/api/", this::handle);
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	// /api/<content|news>/update/<app>/<id>/<version> and /api/<content|news>/download/<app>/<id>
	private void handle(HttpExchange exchange) throws IOException {
		String[] parts = exchange.getRequestURI().getPath().split("/");
		Pack pack = null;
		if (parts.length >= 6) {
			pack = parts[2].equals("content") ? guide : parts[2].equals("news") ? news : null;
		}
		if (pack != null && !pack.app().equals(parts[4] + "/" + parts[5])) {
			pack = null;
		}
		byte[] body;
		if (parts.length == 7 && parts[3].equals("update")) {
			String answer = "ERROR::FILE";
			if (pack != null) {
				if (Long.parseLong(parts[6]) >= pack.version()) {
					answer = "SUCCESS::NONEED";
				} else if (parts[2].equals("content")) {
					answer = "SUCCESS::" + (pack.zip().length + 1023) / 1024;
				} else {
					answer = "SUCCESS::" + pack.version();
				}
			}
			body = answer.getBytes(StandardCharsets.UTF_8);
		} else if (parts.length == 6 && parts[3].equals("download")) {
			// the app treats a 5-byte body as an error
			body = pack != null ? pack.zip() : "ERROR".getBytes(StandardCharsets.UTF_8);
		} else {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
