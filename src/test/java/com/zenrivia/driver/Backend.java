package com.zenrivia.driver;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.FreightServer;

/** One backend replacement per test JVM; the app's clients read its address once. */
public final class Backend {
    private static FreightServer server;

    public static synchronized String url() {
        if (server == null) {
            try {
                server = FreightServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("freight.server", server.url());
        }
        return server.url();
    }

    /** Calls an admin path with form pairs (name, value, ...) and returns the JSON text. */
    public static String admin(String path, String... pairs) {
        StringBuilder query = new StringBuilder();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                query.append(i == 0 ? "?" : "&").append(pairs[i]).append('=')
                        .append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(url() + path.replaceFirst("^/", "") + query).openConnection();
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The value of a top-level "name":"value" or "name":number in a JSON text. */
    public static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\":\"?([^\",}]*)").matcher(json);
        return m.find() ? m.group(1) : null;
    }

    private Backend() {
    }
}
