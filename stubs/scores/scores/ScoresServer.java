/*
 * Stand-in for the game's online scores server, which can't be had here. It keeps in memory the
 * scores that ScoresOnlineManager.uploadScore sends (POST /games/scores with the form fields
 * identify, name and points) and answers the page that ScoreWebActivity loads
 * (GET /games/scores/1?identify=<game>&sesion=<session>) with that game's scores, highest first.
 * Tests and the start command run it on 127.0.0.1; on its own: java stubs/scores/scores/ScoresServer.java PORT
 */
package scores;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The constructor starts serving at once and url reads back the bound port, so port 0 yields a
 * free one. Each POST appends its decoded form fields to one shared, synchronized list; any other
 * method gets an HTML table of the scores whose identify matches the query's, by points
 * descending.
 */
public class ScoresServer {

	private final HttpServer server;
	private final List<Map<String, String>> scores = new ArrayList<>();

	public ScoresServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/games/scores", this::handle);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String answer;
		if (exchange.getRequestMethod().equals("POST")) {
			Map<String, String> score = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			synchronized (scores) {
				scores.add(score);
			}
			answer = "OK";
		} else {
			answer = page(form(exchange.getRequestURI().getRawQuery()).get("identify"));
		}
		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream output = exchange.getResponseBody()) {
			output.write(body);
		}
	}

	private String page(String game) {
		List<Map<String, String>> ofGame = new ArrayList<>();
		synchronized (scores) {
			for (Map<String, String> score : scores) {
				if (score.get("identify").equals(game)) {
					ofGame.add(score);
				}
			}
		}
		ofGame.sort(Comparator.comparingInt((Map<String, String> score) -> Integer.parseInt(score.get("points"))).reversed());
		StringBuilder html = new StringBuilder("<html><body><h1>Scores</h1><table>\n");
		for (Map<String, String> score : ofGame) {
			html.append("<tr><td>").append(escape(score.get("name"))).append("</td><td>")
					.append(score.get("points")).append("</td></tr>\n");
		}
		return html.append("</table></body></html>\n").toString();
	}

	private static Map<String, String> form(String encoded) {
		Map<String, String> fields = new HashMap<>();
		if (encoded != null) {
			for (String pair : encoded.split("&")) {
				String[] parts = pair.split("=", 2);
				fields.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
						parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
			}
		}
		return fields;
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	public static void main(String[] args) throws IOException {
		ScoresServer server = new ScoresServer(Integer.parseInt(args[0]));
		System.out.println("Scores server at " + server.url());
	}
}
