/*
 * Handles the registration reply sent by registerDevice. On status 0 it saves the returned
 * username and password, rebuilds the connection only if host or port changed, then starts another
 * login. Other statuses are only logged, and statusCode is not consulted.
 */
package com.fenlezo.android.framework.rpush;

import com.fenlezo.android.framework.net.NetworkService;
import com.fenlezo.android.framework.store.preference.PreferenceStore;
import com.fenlezo.android.framework.util.LogUtil;

import org.json.JSONObject;

/*package*/ class RegisterCallback implements NetworkService.ICallback {

    final PushService service;

    /*package*/ RegisterCallback(PushService service) {
        this.service = service;
    }

    @Override
    public void onResponse(int statusCode, String result) {
        try {
            JSONObject resultObject = new JSONObject(result);

            int status = resultObject.getInt("status");
            if (0 == status) { // 成功
                JSONObject dataObj = resultObject.getJSONObject("data");
                PreferenceStore.getInstance().put("xmpp_username", dataObj.getString("username"));
                PreferenceStore.getInstance().put("xmpp_password", dataObj.getString("password"));
                // Host and port are assigned before createConnection because it reads them; for
                // example, the same host with port 5223 instead of 5222 triggers a rebuild.
                if (!PushService.host.equals(dataObj.getString("host")) || PushService.port != dataObj.getInt("port")) {
                    PushService.port = dataObj.getInt("port");
                    PushService.host = dataObj.getString("host");
                    service.createConnection();
                }
                service.startLogin();
            } else {
                LogUtil.info("-----register.failure---- " + resultObject.getInt("status"));
            }

        } catch (Exception e) {
            // A parse error after the credentials were saved leaves them stored, with no login
            // attempt.
            LogUtil.error(e);
        }
    }
}
