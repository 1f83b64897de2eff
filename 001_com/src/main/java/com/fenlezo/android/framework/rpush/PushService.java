/*
 * Runs a background service that keeps one static connection, logs it in through LoginTask, and
 * registers the device for new credentials when login does not succeed. onElement loads host,
 * port, registerUrl and pushHandler from configuration, then starts the service. The state is
 * static so that LoginTask, RegisterCallback and XmppPacketListener can reach it directly.
 */
package com.fenlezo.android.framework.rpush;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.text.TextUtils;

import com.fenlezo.android.framework.Application;
import com.fenlezo.android.framework.Config;
import com.fenlezo.android.framework.ServiceManager;
import com.fenlezo.android.framework.base.DeviceInfo;
import com.fenlezo.android.framework.util.LogUtil;
import com.fenlezo.android.framework.util.StringUtil;
import com.fenlezo.android.tuan800difangcai.utils.Md5Util;
import com.fenlezo.asmack.jivesoftware.smack.C;
import com.fenlezo.asmack.jivesoftware.smack.ConnectionConfiguration;
import com.fenlezo.asmack.jivesoftware.smack.E;
import com.fenlezo.asmack.jivesoftware.smack.H;
import com.fenlezo.asmack.jivesoftware.smack.t;

import org.xml.sax.Attributes;

public class PushService extends Service implements Config.IExternalSaxParser {
    /**
     * Created by reflection in onElement and read by XmppPacketListener; stays null when no class
     * attribute is given or loading fails.
     */
    static AbstractPushHandler pushHandler;
    private static String registerUrl = "http://m.api.push.example/push/xmpp?";
    static String host = "203.0.113.38";
    static int port = 5222;


    static H connection;
    private static LoginTask loginTask;

    static t connectionListener = new ConnectionListenerImpl();


    final void createConnection() {
        // An existing connection has r called on it when c returns true, before it is replaced.
        if (connection != null && connection.c()) {
            connection.r();
        }

        // Built from the current static host and port, so new values set by RegisterCallback apply
        // only through this call.
        E config = new E(host, port);
        config.b(true);
        config.c(true);
        config.a(ConnectionConfiguration.SecurityMode.enabled);
        config.b("/system/etc/security/cacerts.bks");
        config.d("changeit");
        config.c("bks");

        connection = new C(config);
    }


    final void registerDevice() {
        String mac = DeviceInfo.getMacAddress();
        String uuid = DeviceInfo.getDeviceId();
        // if we cannot retrieve valid uuid, we stop joying.
        if (!uuid.startsWith("0000") || !uuid.endsWith("0000")) {

            StringBuilder urlBuilder = new StringBuilder();
            // Fields are appended directly after registerUrl, so it must end with "?" or "&", as
            // the default does; md5 covers the key, tag, mac, uuid and platform joined by "|".
            urlBuilder.append(registerUrl).
                    append("product=").append(Config.clientTag).
                    append("&mac=").append(mac).append("&").
                    append("deviceid=").append(uuid).append("&").
                    append("platform=").append("android").append("&").
                    append("md5=").append(Md5Util.md5("YOUR_APP_KEY" + "|" + Config.clientTag + "|" + mac + "|" + uuid + "|" + "android"));
            ServiceManager.getNetworkService().getAsync(urlBuilder.toString(), new RegisterCallback(this));
        }
    }

    final void startLogin() {
        if (StringUtil.isNetworkAvailable(this)) {
            // An AsyncTask runs only once, so each attempt cancels a running task and creates a
            // new LoginTask.
            cancelLogin();
            loginTask = new LoginTask(this);
            loginTask.execute();
        }
    }

    private void cancelLogin() {
        // Only a RUNNING task is cancelled and forgotten; a pending or finished one keeps its
        // reference until it is replaced.
        if (loginTask != null && loginTask.getStatus() == AsyncTask.Status.RUNNING) {
            loginTask.cancel(true);
            loginTask = null;
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        createConnection();
    }

    @Override
    public void onDestroy() {
        //这个地方需要调用关闭链接方法
        connection.r();//关闭链接
        connection = null;

        //取消登录线程
        cancelLogin();

        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // Runs on every startService call, including repeats from onElement; onCreate has already
        // built connection by then.
        if (!connection.e()) {
            startLogin();
        }
    }

    @Override
    public void onElement(String namespace, String localName, String qName, Attributes attributes) {
        // Attributes are read only from data-xmpp elements, but the start check below runs for
        // every element passed in.
        if ("data-xmpp".equalsIgnoreCase(localName)) {
            host = attributes.getValue("xmpp-host");
            registerUrl = attributes.getValue("register-url");
            // A missing or non-numeric xmpp-port throws NumberFormatException here, before the
            // handler class is read.
            port = Integer.parseInt(attributes.getValue("xmpp-port"));
            String pushHandlerClassName = attributes.getValue("class");
            if (!TextUtils.isEmpty(pushHandlerClassName)) {
                try {
                    // The class needs a no-argument constructor reachable by newInstance and must
                    // be an AbstractPushHandler; any failure is logged and pushHandler keeps its
                    // old value.
                    Class pushHandlerClass = Class.forName(pushHandlerClassName);
                    pushHandler = (AbstractPushHandler) pushHandlerClass.newInstance();
                } catch (Exception e) {
                    LogUtil.error(e);
                }
            }
        }

        if ((!TextUtils.isEmpty(registerUrl) || (pushHandler != null && pushHandler.isEnabled()))) {
            Application.getInstance().startService(new Intent(Application.getInstance(), PushService.class));
        }
    }
}
