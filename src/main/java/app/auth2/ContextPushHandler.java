/*
 * Handles context push packets. It accepts only CONTEXT packets, decodes the service id and the
 * ContextRequest protobuf, and converts the request into a ContextDto. That DTO is passed to
 * ContextService together with the service id. The service is resolved first so the success
 * callback can report a CONTEXT result for it.
 */
package app.auth2;

import app.auth.ErrorCode;
import app.auth.Service;
import app.auth.push.ContextType;
import java.util.List;
import java.util.Map;

public final class ContextPushHandler implements ChannelListener {
    private final ServiceResolver serviceResolver;
    private final ContextService contextService;

    public ContextPushHandler(ServiceResolver serviceResolver, ContextService contextService) {
        this.serviceResolver = serviceResolver;
        this.contextService = contextService;
    }

    @Override
    public void onPacket(Packet pushProto, PushMessageRequest request) {
            try {
                // Service and context ids arrive as raw bytes and are converted to UUID strings.
                String serviceId = UuidCodec.toUuidString(pushProto.getServiceIdBytes());
                Service service = serviceResolver.resolve(serviceId);
                ContextRequest contextRequest = ContextRequest.parseFrom(pushProto.getContextBytes());
                ContextProtos.QueryMapper queryMapper = ContextProtos.queryMapper;
                ContextRequest.JwtHeader jwtHeader = contextRequest.getJwtHeader();
                // Only the alg field of the JWT header reaches the DTO, as a one-member JSON
                // string.
                org.json.JSONObject headerJson = new org.json.JSONObject();
                headerJson.put("alg", jwtHeader.getAlg());
                String headerJsonStr = headerJson.toString();
                String contextId = UuidCodec.toUuidString(contextRequest.getContextIdBytes());
                List<ContextRequest.QueryItem> queriesHandsetList = contextRequest.getQueriesHandsetList();
                // The handset and Sg query lists are each turned into nested string maps by toMap.
                Map<String, Map<String, String>> queryMapHandset = ((ContextProtos.QueryMapper) null).toMap(queriesHandsetList);
                List<ContextRequest.QueryItem> queriesSgList = contextRequest.getQueriesSgList();
                Map<String, Map<String, String>> queryMapSg = ((ContextProtos.QueryMapper) null).toMap(queriesSgList);
                // The request's timestamp and TTL in seconds are passed into the DTO unchanged.
                ContextDto contextData = new ContextDto(headerJsonStr, contextId, contextRequest.getTsgTimestamp(), contextRequest.getTtlSeconds(), queryMapHandset, queryMapSg);
                // Success is signalled only after handle returns. An exception from handle goes to
                // the catch and reports MALFORMED_PAYLOAD instead.
                contextService.handle(contextData, serviceId);
                PushMessageResultDto contextResponse = new PushMessageResultDto(ContextType.CONTEXT, service);
                request.callback.onSuccess(contextResponse);
            } catch (Exception e) {
                // Any failure, from parsing or otherwise, is logged with its message and reported
                // as MALFORMED_PAYLOAD; nothing is rethrown.
                SdkLog.log(6, e.getMessage());
                request.callback.onError(ErrorCode.MALFORMED_PAYLOAD);
            }
    }

    @Override
    public boolean accepts(Packet.PacketType type) {
        return type == Packet.PacketType.CONTEXT;
    }
}
