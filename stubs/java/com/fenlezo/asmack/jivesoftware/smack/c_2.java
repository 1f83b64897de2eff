// Stand-in for the XMPP client's message listener: receives each message of a chat.
package com.fenlezo.asmack.jivesoftware.smack;

import com.fenlezo.asmack.jivesoftware.smack.packet.r;

public interface c_2 {
    void a(x chat, r message);
}
