/*
 * Pairs a final value with its own ListenerList, created fresh for each holder;
 * SocketClient.dispatchEvents reads both.
 */
package net.valroza;

import java.io.Serializable;

import oj.ListenerList;

public final class ValueHolder implements Serializable {
    public final Object value;
    public final ListenerList listeners;

    public ValueHolder(Object value) {
        this.value = value;
        this.listeners = new ListenerList();
    }
}
