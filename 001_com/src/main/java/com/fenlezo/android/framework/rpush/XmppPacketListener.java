/*
 * For each message delivered through a, broadcasts an intent_xmpp_push intent carrying message.d()
 * as EXTRA_SUBJECT, then passes the same value to PushService.pushHandler if one is loaded. The
 * broadcast happens even when no handler exists.
 */
package com.fenlezo.android.framework.rpush;

import android.content.Intent;

import com.fenlezo.android.framework.Application;
import com.fenlezo.asmack.jivesoftware.smack.c_2;
import com.fenlezo.asmack.jivesoftware.smack.packet.r;
import com.fenlezo.asmack.jivesoftware.smack.x;

/*package*/ class XmppPacketListener implements c_2 {

    final ConnectionListenerImpl owner;

    /*package*/ XmppPacketListener(ConnectionListenerImpl owner) {
        this.owner = owner;
    }

    @Override
    public void a(x session, r message) {
        Intent intent = new Intent("intent_xmpp_push");
        intent.setAction("intent_xmpp_push");
        intent.putExtra(Intent.EXTRA_SUBJECT, message.d());
        Application.getInstance().sendBroadcast(intent);
        if (PushService.pushHandler != null) {
            PushService.pushHandler.onMessage(message.d());
        }
    }
}
