/*
 * Stand-in for the lessons host (files.lessons-host.example), which can't be had here. It does
 * that host's two jobs for Video: /rss_elm/GetYouTube.aspx?sub2id=N answers {"youtube": "..."}
 * from youtube.properties beside it (an empty address for an id it doesn't know), and
 * /Elm_Ipad/Vedio/ar/NAME serves NAME from videos/ beside it, or 404. The app reaches it through
 * the JVM's http.proxyHost / http.proxyPort, so Video's addresses stay as they are.
 * Alone: java stubs/lessonshost/LessonsHost.java [port]
 */
package lessonshost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

public class LessonsHost {

	public static HttpServer start(int port, File dir) throws IOException {
		Properties youtube = new Properties();
		try (InputStreamReader in = new InputStreamReader(
				new FileInputStream(new File(dir, "youtube.properties")), StandardCharsets.UTF_8)) {
			youtube.load(in);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/rss_elm/GetYouTube.aspx", exchange -> {
			String query = exchange.getRequestURI().getQuery();
			String id = query != null && query.startsWith("sub2id=") ? query.substring(7) : "";
			String address = youtube.getProperty(id, "").replace("\\", "\\\\").replace("\"", "\\\"");
			send(exchange, 200, ("{\"youtube\": \"" + address + "\"}").getBytes(StandardCharsets.UTF_8));
		});
		server.createContext("/Elm_Ipad/Vedio/ar/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			File file = new File(dir, "videos/" + path.substring(path.lastIndexOf('/') + 1));
			if (file.isFile()) {
				send(exchange, 200, Files.readAllBytes(file.toPath()));
			} else {
				send(exchange, 404, new byte[0]);
			}
		});
		server.start();
		return server;
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		HttpServer server = start(port, new File("stubs/lessonshost"));
		System.out.println("Lessons host stand-in on 127.0.0.1:" + server.getAddress().getPort());
	}
}
