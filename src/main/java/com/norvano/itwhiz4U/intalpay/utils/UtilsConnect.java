/*
 * AppWarp connection listener that only writes log lines and changes no state.
 */
package com.norvano.itwhiz4U.intalpay.utils;

import com.norvano.itwhiz4U.intalpay.IntelPay;
import com.shephertz.app42.gaming.multiplayer.client.events.ConnectEvent;
import com.shephertz.app42.gaming.multiplayer.client.listener.ConnectionRequestListener;

public class UtilsConnect implements ConnectionRequestListener
{

    @Override
    public void onConnectDone(ConnectEvent connectEvent)
    {

        // Only result 0 is logged; any other result returns without output.
        if (connectEvent.getResult() == 0)
        {
            IntelPay.log.err("yipee I have connected");
        }

    }

    @Override
    public void onDisconnectDone(ConnectEvent event)
    {
        System.out.println("On Disconnected invoked");
        // Reported twice, on standard output and through the error log.
        IntelPay.log.err("On Disconnected invoked");

    }

    @Override
    public void onInitUDPDone(byte resultCode)
    {
        // Concatenating with "" turns the byte into its decimal text for logging.
        IntelPay.log.err("" + resultCode);
    }
}
