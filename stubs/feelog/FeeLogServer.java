/*
 * Stand-in for the fee-log server (/CM_AdvertisementPlatform/fee/feeLog.action) on 127.0.0.1. For each GET it stores
 * and prints a record of the query's fields and answers 200 with the record's number; a report without channelId or
 * productId is answered 400. Runs on its own: java stubs/feelog/FeeLogServer.java [port, default 8888]
 */
package feelog;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class FeeLogServer {
	public static final String PATH = "/CM_AdvertisementPlatform/fee/feeLog.action";
	public final List<Map<String, String>> records = new CopyOnWriteArrayList<>();
	private final HttpServer server;

	public FeeLogServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(PATH, this::feeLog);
		server.start();
	}

	private void feeLog(HttpExchange exchange) throws IOException {
		Map<String, String> record = new LinkedHashMap<>();
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] field = pair.split("=", 2);
			record.put(URLDecoder.decode(field[0], "UTF-8"), field.length > 1 ? URLDecoder.decode(field[1], "UTF-8") : "");
		}
		String answer = "channelId and productId are required";
		int status = 400;
		if (record.containsKey("channelId") && record.containsKey("productId")) {
			records.add(record);
			answer = String.valueOf(records.size());
			status = 200;
			System.out.println("feeLog record " + answer + ": " + record);
		}
		byte[] body = answer.getBytes("UTF-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		new FeeLogServer(args.length > 0 ? Integer.parseInt(args[0]) : 8888);
	}
}
