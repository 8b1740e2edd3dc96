/*
 * Holds four independent channels, each made by the same CommonUtils call with capacity 0 and
 * DROP_LATEST overflow. None of them shares state with the others.
 */
package app.analytics;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;

import app.util.CommonUtils;

public final class FlowHolder {
    public final Channel firstChannel = CommonUtils.createChannel(0, BufferOverflow.DROP_LATEST, 4);

    public final Channel secondChannel = CommonUtils.createChannel(0, BufferOverflow.DROP_LATEST, 4);

    public final Channel thirdChannel = CommonUtils.createChannel(0, BufferOverflow.DROP_LATEST, 4);

    public final Channel fourthChannel = CommonUtils.createChannel(0, BufferOverflow.DROP_LATEST, 4);
}
