/*
 * Checks how NavRequest and NavHeaderRequest build requests against a local HTTP server on a free
 * port, which records the method, headers and body of each arrival and answers with "route for"
 * and the method. The tests show method 0 as a POST carrying the body, another method as a GET
 * without headers or body, the header text split into lines with only the first two sent, and a
 * refused connection giving null.
 */
package com.autonavi.tbt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.misara.android.awashcar.HostTest;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class NavRequestTest extends HostTest {
	private static class Arrival {
		String method;
		Headers headers;
		byte[] body;
	}

	private final List<Arrival> arrivals = new ArrayList<Arrival>();
	private HttpServer server;
	private String url;
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * A form-style body that POST requests must deliver unchanged.
	 */
	private final byte[] body = "origin=1&dest=2".getBytes(StandardCharsets.UTF_8);

	@Before
	public void startNaviServer() throws IOException {
		// Port 0 lets the system pick a free port, which is read back into url after start.
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/navi", exchange -> {
			Arrival arrival = new Arrival();
			arrival.method = exchange.getRequestMethod();
			arrival.headers = exchange.getRequestHeaders();
			arrival.body = exchange.getRequestBody().readAllBytes();
			arrivals.add(arrival);
			byte[] reply = ("route for " + arrival.method).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		server.start();
		url = "http://localhost:" + server.getAddress().getPort() + "/navi";
	}

	@After
	public void stopNaviServer() {
		server.stop(0);
	}

	/**
	 * Builds a request with the given method code and header text and returns the reply bytes; the
	 * other arguments are fixed at null or 0.
	 */
	private byte[] build(int method, String headers) {
		return new NavRequest(null, context, url, method, headers, 0, 0, body, 0).buildRequest();
	}

	@Test
	public void postSendsTheBodyWithTheFirstTwoHeaderLines() {
		byte[] reply = build(0, "X-Nav-Id:42\nX-Nav-Mode:car:fast\nX-Nav-Third:no");
		assertEquals("route for POST", new String(reply, StandardCharsets.UTF_8));
		Arrival post = arrivals.get(0);
		assertEquals("POST", post.method);
		assertArrayEquals(body, post.body);
		assertEquals("42", post.headers.getFirst("X-Nav-Id"));
		// The value keeps all text after the first colon, so car:fast arrives whole.
		assertEquals("car:fast", post.headers.getFirst("X-Nav-Mode"));
		assertNull(post.headers.getFirst("X-Nav-Third"));
	}

	@Test
	public void aSingleHeaderLineAddsNoHeader() {
		build(0, "X-Nav-Id:42");
		assertEquals("POST", arrivals.get(0).method);
		assertNull(arrivals.get(0).headers.getFirst("X-Nav-Id"));
	}

	@Test
	public void anotherMethodGetsTheUrl() {
		assertEquals("route for GET", new String(build(1, "X-Nav-Id:42\nX-Nav-Mode:car"), StandardCharsets.UTF_8));
		assertEquals("GET", arrivals.get(0).method);
		assertNull(arrivals.get(0).headers.getFirst("X-Nav-Id"));
		assertEquals(0, arrivals.get(0).body.length);
	}

	@Test
	public void aRefusedConnectionGivesNull() throws IOException {
		int closedPort;
		// Opening and closing a server socket yields a port that nothing listens on, so the
		// connection is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		url = "http://localhost:" + closedPort + "/navi";
		assertNull(build(0, "X-Nav-Id:42\nX-Nav-Mode:car"));
	}

	@Test
	public void headerRequestSendsItsFixedHeadersWithTheSameXInfo() {
		NavHeaderRequest request = new NavHeaderRequest(null, context, url, 0, "route/plan", 0, 0, body, 0);
		request.a();
		request.a();
		assertEquals(2, arrivals.size());
		for (Arrival post : arrivals) {
			assertEquals("POST", post.method);
			assertArrayEquals(body, post.body);
			assertEquals("application/x-www-form-urlencoded", post.headers.getFirst("Content-Type"));
			assertEquals("gzip", post.headers.getFirst("Accept-Encoding"));
			assertEquals("AMAP SDK Android NAVI 1.1.2", post.headers.getFirst("User-Agent"));
			assertEquals("1", post.headers.getFirst("ia"));
			assertEquals("1", post.headers.getFirst("ec"));
			assertEquals("", post.headers.getFirst("key"));
		}
		String xInfo = arrivals.get(0).headers.getFirst("X-INFO");
		// Two requests from one object must carry the same X-INFO, and it holds the act
		// URL-encoded, with / written as %2F.
		assertEquals(xInfo, arrivals.get(1).headers.getFirst("X-INFO"));
		assertTrue(xInfo, xInfo.contains("act=route%2Fplan") && xInfo.contains("product=navi") && xInfo.contains("version=V1.1.2"));

		new NavHeaderRequest(null, context, url, 1, "route/plan", 0, 0, body, 0).a();
		assertEquals("GET", arrivals.get(2).method);
		// A GET carries no X-INFO.
		assertNull(arrivals.get(2).headers.getFirst("X-INFO"));
	}
}
