// Stand-in for the AppWarp multiplayer game client's WarpClient: no game server is
// involved; the singleton keeps its listeners and a connect answers each of them at
// once, on the caller's thread, with result 0 (connected).
package com.shephertz.app42.gaming.multiplayer.client;

import com.shephertz.app42.gaming.multiplayer.client.events.ConnectEvent;
import com.shephertz.app42.gaming.multiplayer.client.listener.ConnectionRequestListener;

import java.util.concurrent.CopyOnWriteArrayList;

public class WarpClient {

    private static WarpClient instance;

    private final CopyOnWriteArrayList<ConnectionRequestListener> listeners =
            new CopyOnWriteArrayList<ConnectionRequestListener>();

    private WarpClient() {
    }

    public static synchronized WarpClient getInstance() {
        if (instance == null) {
            instance = new WarpClient();
        }
        return instance;
    }

    public void addConnectionRequestListener(ConnectionRequestListener listener) {
        listeners.addIfAbsent(listener);
    }

    /**
     * The userName is ignored here, whereas AppWarp sends it to its server with the connect
     * request.
     */
    public void connectWithUserName(String userName) {
        for (ConnectionRequestListener l : listeners) {
            l.onConnectDone(new ConnectEvent(0));
        }
    }
}
