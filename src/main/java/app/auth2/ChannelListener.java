package app.auth2;

/**
 * accepts reports whether this listener handles the given push type.
 */
public interface ChannelListener {
    void onPacket(PushMessage pushMessage, PushMessageRequest pushRequest);

    boolean accepts(PushMessage.PushType pushType);
}
