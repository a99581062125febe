// Stand-in for the KooData server: keeps and prints each record POSTed to it on 127.0.0.1.
package koodata;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class KooDataServer {
	public final BlockingQueue<String> mRecords = new LinkedBlockingQueue<String>();
	private final HttpServer mServer;

	public KooDataServer(int port) throws IOException {
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		mServer.createContext("/", exchange -> {
			String record = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			System.out.println("KooData record: " + record);
			mRecords.add(record);
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		mServer.start();
	}

	public void Stop() {
		mServer.stop(0);
	}
}
