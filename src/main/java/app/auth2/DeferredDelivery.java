/*
 * Holds a channel name given at construction, which fetch passes with an empty HashMap and a
 * GeoConstants.resolve result to the responder's onResult.
 */
package app.auth2;

import java.util.HashMap;

public final class DeferredDelivery implements ServiceHandle
{
    private final String channelName;

    public DeferredDelivery(String channelName) {
        this.channelName = channelName;
    }

    @Override
    public final void fetch(long userId, GeoResponder responder) {
        GeoConstants.Region geoLocation = null;
        AnswerType info = GeoConstants.resolve(geoLocation.code, channelName);
        responder.onResult(channelName, new HashMap(), info);
    }
}
