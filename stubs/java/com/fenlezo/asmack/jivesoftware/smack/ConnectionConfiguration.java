// Stand-in for the XMPP client's connection configuration: the push server's host and port.
package com.fenlezo.asmack.jivesoftware.smack;

public class ConnectionConfiguration {
    /**
     * Only enabled is defined here; Smack's SecurityMode also has required and disabled.
     */
    public enum SecurityMode { enabled }

    final String host;
    final int port;

    public ConnectionConfiguration(String host, int port) {
        this.host = host;
        this.port = port;
    }
}
