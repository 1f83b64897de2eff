// Stand-in for the XMPP client's connection type, as PushService and LoginTask use it.
package com.fenlezo.asmack.jivesoftware.smack;

import java.io.IOException;

public abstract class H {
    /** True while connected. */
    public abstract boolean c();

    /** Connects to the server. */
    public abstract void k() throws IOException;

    /** True once logged in. */
    public abstract boolean e();

    /** Logs in; throws when the server refuses. */
    public abstract void a(String username, String password) throws IOException;

    /** The chat manager. */
    public abstract q p();

    /** Says goodbye and disconnects. */
    public abstract void r();
}
