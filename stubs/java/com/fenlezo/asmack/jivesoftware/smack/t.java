// Stand-in for the XMPP client's chat listener: told of each new chat.
package com.fenlezo.asmack.jivesoftware.smack;

public interface t {
    void a(x chat, boolean createdLocally);
}
