/*
 * Whenever a is called with a session, registers a new XmppPacketListener on it through session.a.
 */
package com.fenlezo.android.framework.rpush;

import com.fenlezo.asmack.jivesoftware.smack.t;
import com.fenlezo.asmack.jivesoftware.smack.x;

final class ConnectionListenerImpl implements t {


    @Override
    public void a(x session, boolean createdLocally) {
        session.a(new XmppPacketListener(this));
    }
}
