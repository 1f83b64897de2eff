// Stand-in for the XMPP client's TCP connection: talks a line protocol (UTF-8, one line each) to
// the configured host and port: "LOGIN <user> <password>", answered "OK" or "FAIL"; then the
// server sends "MSG <from> <body>", handed to the chat manager; "BYE" before closing.
package com.fenlezo.asmack.jivesoftware.smack;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class C extends H {
    private final E config;
    private final q chats = new q();
    private volatile Socket socket;
    private volatile BufferedReader in;
    private volatile Writer out;
    private volatile boolean connected, authenticated;

    public C(E config) {
        this.config = config;
    }

    @Override
    public boolean c() {
        return connected;
    }

    @Override
    public synchronized void k() throws IOException {
        if (!connected) {
            // The connection is plain TCP whatever the configuration's security mode and trust
            // store say, whereas Smack's real connection can negotiate TLS from those settings.
            Socket s = new Socket(config.host, config.port);
            in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
            socket = s;
            connected = true;
        }
    }

    @Override
    public boolean e() {
        return authenticated;
    }

    @Override
    public synchronized void a(String username, String password) throws IOException {
        if (!connected) {
            throw new IOException("not connected");
        }
        send("LOGIN " + username + " " + password);
        String answer = in.readLine();
        if (answer == null) {
            close();
        }
        if (!"OK".equals(answer)) {
            throw new IOException("login refused: " + answer);
        }
        authenticated = true;
        // Incoming lines are read only after a successful login, on this daemon thread, whereas
        // Smack starts reading packets as soon as it connects.
        Thread reader = new Thread(this::read, "push-reader");
        reader.setDaemon(true);
        reader.start();
    }

    @Override
    public q p() {
        return chats;
    }

    @Override
    public void r() {
        if (connected) {
            try {
                send("BYE");
            } catch (IOException e) {
                // closing anyway
            }
        }
        close();
    }

    private void send(String line) throws IOException {
        Writer w = out;
        synchronized (w) {
            w.write(line + "\n");
            w.flush();
        }
    }

    private void read() {
        try {
            String line;
            while ((line = in.readLine()) != null) {
                if (line.startsWith("MSG ")) {
                    int space = line.indexOf(' ', 4);
                    chats.deliver(space < 0 ? line.substring(4) : line.substring(4, space),
                            space < 0 ? "" : line.substring(space + 1));
                }
            }
        } catch (IOException e) {
            // the socket was closed
        } finally {
            close();
        }
    }

    private void close() {
        connected = false;
        authenticated = false;
        Socket s = socket;
        socket = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }
}
