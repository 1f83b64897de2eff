// Stand-in for the XMPP client's configuration as PushService builds it: host and port plus the
// security settings it sets (TLS mode, trust store path, password and type, and two switches).
// They are kept only: the stand-in talks a plain TCP line protocol.
package com.fenlezo.asmack.jivesoftware.smack;

public class E extends ConnectionConfiguration {
    boolean switchB, switchC;
    SecurityMode securityMode;
    String trustStorePath, trustStorePassword, trustStoreType;

    public E(String host, int port) {
        super(host, port);
    }

    public void b(boolean on) {
        switchB = on;
    }

    public void c(boolean on) {
        switchC = on;
    }

    public void a(SecurityMode mode) {
        securityMode = mode;
    }

    public void b(String path) {
        trustStorePath = path;
    }

    public void d(String password) {
        trustStorePassword = password;
    }

    public void c(String type) {
        trustStoreType = type;
    }
}
