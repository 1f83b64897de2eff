/*
 * Logs in the shared PushService.connection off the main thread. doInBackground calls k, then
 * calls a with the stored xmpp_username and xmpp_password if e returns false, and logs any
 * exception. Back on the main thread, onPostExecute adds the shared connectionListener through p
 * when e is true; otherwise it calls registerDevice.
 */
package com.fenlezo.android.framework.rpush;

import android.os.AsyncTask;

import com.fenlezo.android.framework.Config;
import com.fenlezo.android.framework.store.preference.PreferenceStore;
import com.fenlezo.android.framework.util.LogUtil;
import com.fenlezo.asmack.jivesoftware.smack.q;

/*package*/ class LoginTask extends AsyncTask<Object, Void, Void> {

    final PushService service;

    /*package*/ LoginTask(PushService service) {
        this.service = service;
    }

    @Override
    protected Void doInBackground(Object... objects) {
        try {
            PushService.connection.k();
            if (!PushService.connection.e()) {
                PushService.connection.a(PreferenceStore.getInstance().get("xmpp_username"),
                        PreferenceStore.getInstance().get("xmpp_password"));
            }
        } catch (Exception e) {
            LogUtil.error(e);
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void o) {
        // 登录
        if (PushService.connection.e()) {
            LogUtil.info("-------isAuthenticated--------client: " + Config.clientTag
                    + " username: " + PreferenceStore.getInstance().get("xmpp_username"));
            try {

                q pm = PushService.connection.p();
                pm.b(PushService.connectionListener);
                pm.a(PushService.connectionListener);

            } catch (Exception e) {
                LogUtil.error(e);
            }
        } else {
            // Together with RegisterCallback and startLogin, this repeats until e returns true or
            // a step stops the chain, such as a registration status other than 0.
            service.registerDevice();
        }
    }
}
