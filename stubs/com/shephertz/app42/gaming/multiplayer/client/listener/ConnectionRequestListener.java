// Stand-in for the AppWarp client's ConnectionRequestListener: the connection
// callbacks the app's UtilsConnect implements.
package com.shephertz.app42.gaming.multiplayer.client.listener;

import com.shephertz.app42.gaming.multiplayer.client.events.ConnectEvent;

public interface ConnectionRequestListener {

    void onConnectDone(ConnectEvent event);

    void onDisconnectDone(ConnectEvent event);

    void onInitUDPDone(byte resultCode);
}
