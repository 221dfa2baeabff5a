/*
 * Callback that receives an event name with an untyped payload, as delivered by ListenerManager
 * broadcasts.
 */
package com.melbelia.playtogether.ui.home.chat;

public interface IListener {

    void notifyEvent(String event, Object data);
}
