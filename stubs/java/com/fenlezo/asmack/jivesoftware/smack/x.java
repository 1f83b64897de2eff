// Stand-in for the XMPP client's chat with one sender: hands its messages to its listeners.
package com.fenlezo.asmack.jivesoftware.smack;

import com.fenlezo.asmack.jivesoftware.smack.packet.r;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class x {
    private final List<c_2> listeners = new CopyOnWriteArrayList<c_2>();

    /** Adds a message listener. */
    public void a(c_2 listener) {
        listeners.add(listener);
    }

    void deliver(r message) {
        for (c_2 listener : listeners) {
            listener.a(this, message);
        }
    }
}
