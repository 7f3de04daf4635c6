/*
 * Keeps one StubServer per sandbox, started lazily on a free port (port 0), and points the app's
 * settings at it again on every get(). Because get() is synchronized, two first calls cannot start
 * two servers.
 */
package com.dalsavel.metaverseimg;

import java.io.IOException;
import java.io.UncheckedIOException;

import stubserver.StubServer;

/**
 * Test support: the stubs/ server, started once and shared by every test. ApiManagerV2 reads the
 * base URL (System property metaverseimg.baseUrl, through MetaL) once, so call get() before the
 * app's first request, e.g. in @BeforeClass.
 */
public final class TestServer {
    private static StubServer server;

    private TestServer() {
    }

    public static synchronized StubServer get() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (IOException e) {
                // Wrapped unchecked so that @BeforeClass and @Before callers need no throws
                // clause. The field stays null, so the next call tries to start the server again.
                throw new UncheckedIOException(e);
            }
        }
        // A test with its own @Config runs in another sandbox with its own server, which took the
        // app's settings: the app as this sandbox loads it is to reach this one.
        server.pointAppHere();
        return server;
    }
}
