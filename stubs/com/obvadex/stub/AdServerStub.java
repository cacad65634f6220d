/*
 * Stand-in for the ad and report server, which can't be had here: an HTTP server on 127.0.0.1 and
 * a free port. It answers each POST with the reply its starter gives it and each GET (a tracker)
 * with an empty 200, and keeps every request it received as "METHOD path body".
 */
package com.obvadex.stub;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdServerStub {
    private final HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    public volatile String reply;

    public AdServerStub(String reply) throws IOException {
        this.reply = reply;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String method = exchange.getRequestMethod();
            requests.add(method + " " + exchange.getRequestURI() + " " + read(exchange.getRequestBody()));
            byte[] answer = ("POST".equals(method) ? this.reply : "").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public List<String> requests() {
        return requests;
    }

    /**
     * The first request holding every given text, waiting up to 5 s for it; null if none came.
     */
    public String await(String... texts) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            for (String request : requests) {
                boolean all = true;
                for (String text : texts) {
                    all &= request.contains(text);
                }
                if (all) {
                    return request;
                }
            }
        }
        return null;
    }

    public void stop() {
        server.stop(0);
    }
}
