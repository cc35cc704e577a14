package android.support.v4.media;

import org.greenrobot.eventbus.EventBus;

import sg.EventMessage;

public final class c {
    /** Posts an EventMessage with the code and data on the bus. */
    public static void e(int code, Object data, EventBus bus) {
        bus.post(new EventMessage(code, data));
    }
}
