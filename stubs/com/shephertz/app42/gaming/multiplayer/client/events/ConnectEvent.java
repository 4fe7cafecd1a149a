// Stand-in for the AppWarp client's ConnectEvent: carries the result code of a
// connection (0 = success).
package com.shephertz.app42.gaming.multiplayer.client.events;

public class ConnectEvent {

    private final int result;

    public ConnectEvent(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
