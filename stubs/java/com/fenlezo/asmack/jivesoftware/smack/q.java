// Stand-in for the XMPP client's chat manager: keeps the chat listeners and one chat per sender,
// created on the sender's first message and announced to every listener.
package com.fenlezo.asmack.jivesoftware.smack;

import com.fenlezo.asmack.jivesoftware.smack.packet.r;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class q {
    private final List<t> listeners = new CopyOnWriteArrayList<t>();
    private final Map<String, x> chats = new HashMap<String, x>();

    /** Adds a chat listener. */
    public void a(t listener) {
        listeners.add(listener);
    }

    /** Removes a chat listener. */
    public void b(t listener) {
        listeners.remove(listener);
    }

    /** Hands a message to the sender's chat. While no chat listener is set, no chat is kept. */
    void deliver(String from, String body) {
        x chat;
        boolean created = false;
        synchronized (chats) {
            chat = chats.get(from);
            if (chat == null && !listeners.isEmpty()) {
                chat = new x();
                chats.put(from, chat);
                created = true;
            }
        }
        if (chat != null) {
            if (created) {
                for (t listener : listeners) {
                    listener.a(chat, false);
                }
            }
            chat.deliver(new r(body));
        }
    }
}
