/*
 * Broadcast receiver that forwards every broadcast to one listener without looking at the intent's
 * action.
 */
package com.melbelia.playtogether.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HomeKeyReceiver extends BroadcastReceiver {

    private HomeKeyEvent homeKeyEvent;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive before setHomeKeyEvent is called are dropped silently.
        if (homeKeyEvent != null)
            homeKeyEvent.onHomeKey();
    }

    public void setHomeKeyEvent(HomeKeyEvent homeKeyEvent) {
        this.homeKeyEvent = homeKeyEvent;
    }

    public interface HomeKeyEvent {
        void onHomeKey();
    }
}
