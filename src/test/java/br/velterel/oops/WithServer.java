package br.velterel.oops;

import org.junit.After;
import org.junit.Before;

import stubserver.StubServer;

/** Runs the server replacement around each test of the classes that extend this one. */
public abstract class WithServer {

    /** The running server replacement. */
    protected StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start();
    }

    /**
     * JUnit runs this after every test, failing ones too, so each test starts its own server.
     */
    @After
    public void stopServer() {
        StubServer.stop();
    }
}
