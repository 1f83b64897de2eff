// Stand-in for the XMPP client's message packet: carries the message body.
package com.fenlezo.asmack.jivesoftware.smack.packet;

public class r {
    private final String body;

    public r(String body) {
        this.body = body;
    }

    /** The body. */
    public String d() {
        return body;
    }
}
