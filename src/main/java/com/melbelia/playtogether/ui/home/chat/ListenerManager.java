/*
 * Lazily created shared registry that fans each broadcast out to every registered IListener, in
 * the order they registered. The copy-on-write list lets a listener register or unregister, even
 * from inside notifyEvent, without breaking a broadcast that is already looping.
 */
package com.melbelia.playtogether.ui.home.chat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerManager {

    private List<IListener> iListenerList = new CopyOnWriteArrayList<>();

    public static ListenerManager instance;

    public static ListenerManager getInstance() {
        if (instance == null){
            instance = new ListenerManager();
        }
        return instance;
    }

    /**
     * 注册一个监听
     * @param iListener
     */
    public void registerListener(IListener iListener) {
        // The contains check keeps duplicates out, so a listener registered twice still gets each
        // event only once.
        if (!iListenerList.contains(iListener)){
            iListenerList.add(iListener);
        }
    }

    /**
     * 反注册一个监听
     * @param iListener
     */
    public void unRegisterListener(IListener iListener) {
        iListenerList.remove(iListener);
    }

    /**
     * 发送广播
     * @param event
     * @param data
     */
    public void sendBroadCast(String event, Object data){
        // The loop walks a snapshot of the list, so a listener removed while the loop runs still
        // gets this event, and one added during it does not.
        for (IListener iListener : iListenerList){
            iListener.notifyEvent(event, data);
        }
    }
}
