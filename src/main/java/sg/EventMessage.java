package sg;

/** An app-wide EventBus message: a code and its data. */
public final class EventMessage {
    public final int code;
    public final Object data;

    public EventMessage(int code, Object data) {
        this.code = code;
        this.data = data;
    }
}
