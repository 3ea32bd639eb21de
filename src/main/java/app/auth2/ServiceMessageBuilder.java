/*
 * Turns each request kind into the message object sent for the session, choosing the format from
 * session.state on every call, so a state change between calls switches format. Builder classes
 * receive session.protocolVersion, while the Vector path lists a numeric code followed by values
 * in fixed positions. reset and fromEvent ignore the state and always use JSON builders. toBytes
 * is the heaviest path: it gathers device details, root status from the channel registry and a
 * public key before choosing a format.
 */
package app.auth2;

import java.util.Calendar;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.Vector;

import org.json.JSONObject;

import app.auth.AttestationState;

/**
 * Builds the outgoing message for each request kind. In fallback mode (session.state == 1) most
 * methods delegate to builders keyed by session.protocolVersion. Otherwise they return a Vector whose
 * first element is a numeric message code, or null where that mode has no message, so callers must
 * handle null.
 */
final class ServiceMessageBuilder extends FilteredVectorReader implements ValueFactory
{
    final RelaySessionHandler session;
    private final ChannelRegistry channelRegistry;
    private final AuthStep clientIdentity;
    private final SecureDataKeyManager keyPair;
    private final DeviceDetails deviceDetails;
    private final AttestationState settings;

    /**
     * The session also goes to FilteredVectorReader; every other argument is stored only for
     * toBytes.
     */
    ServiceMessageBuilder(RelaySessionHandler session, ChannelRegistry channelRegistry, AuthStep clientIdentity, SecureDataKeyManager keyPair, AttestationState settings, DeviceDetails deviceDetails)
    {
        super(session);
        this.session = session;
        this.channelRegistry = channelRegistry;
        this.clientIdentity = clientIdentity;
        this.keyPair = keyPair;
        this.deviceDetails = deviceDetails;
        this.settings = settings;
    }

    @Override
    public final Object create()
    {
        AppInfo options = new AppInfo();
        // Whole seconds since the epoch, truncated: 123456789 ms becomes 123456 s, the value both
        // formats carry.
        options.deviceUnixTime = System.currentTimeMillis() / 1000;
        // Fallback gives 0, which differs from 1, so the OTP builder runs only in fallback mode;
        // otherwise code 12594 and the time are sent.
        if ((isFallbackMode() ? 0 : 1)!=1)
        {
            return OtpMessages.buildOtpMessage(session.protocolVersion, options);
        }
        else
        {
            Vector message = new Vector();
            message.addElement(12594);
            message.addElement(options.deviceUnixTime);
            return message;
        }
    }

    @Override
    public final Object reset()
    {
        // No mode check: both modes get the 16384-coded JSON "service_seed" message with empty
        // contents.
        ProtocolVersion version = session.protocolVersion;
        JSONObject contents = new JSONObject();
        JSONObject request = JsonMessages.buildMessage("service_seed", version.toString(),
                "service_seed", contents);
        Vector message = new Vector();
        message.addElement(16384);
        message.addElement(request.toString());
        return message;
    }

    @Override
    public final Object toBytes()
    {
        AppInfo appInfo = new AppInfo();
        // Fixed at "1.0", independent of session.protocolVersion.
        appInfo.protocolVersion = "1.0";
        appInfo.deviceId = deviceDetails.getDeviceId();
        appInfo.appType = deviceDetails.getClientType();
        appInfo.hardwareId = deviceDetails.getHardwareId();
        appInfo.osVersion = deviceDetails.getOsVersion();
        appInfo.appVersion = deviceDetails.getAppVersion();
        appInfo.appLanguage = deviceDetails.getLocale();
        appInfo.buildNumber = deviceDetails.getBuildNumber();
        ChannelRegistry registry = channelRegistry;
        boolean present = settings.isPresent();
        int rootState;
        // state 1 from a store marks the device as "root"
        if (!present)
        {
            rootState = 0;
            Iterator<Store> iterator = registry.stores.values().iterator();
            while (iterator.hasNext())
            {
                if (iterator.next().getState() == 1)
                {
                    rootState = 1;
                    break;
                }
            }
        }
        else
        {
            rootState = registry.fallbackStore.getState();
        }
        appInfo.osPrivilege = (rootState == 1) ? "root" : "default";
        appInfo.authComplete = clientIdentity.isComplete();
        appInfo.environment = ConnectionManager.getInstance().environment;
        // The key is fetched and encoded before the format is chosen, although the Vector path
        // does not carry it.
        appInfo.secureDataKey = Base64Encoder.encode(keyPair.awaitKeyPair().getPublic().getEncoded(), 10);
        appInfo.sessionToken = deviceDetails.getSessionToken();
        // Epoch milliseconds; the UTC zone changes the Calendar's field values, not
        // getTimeInMillis.
        appInfo.createdAt = Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        // 63 differs from 5 only in fallback mode, selecting the handshake builder with the full
        // AppInfo; otherwise the Vector below leaves out hardwareId, authComplete, environment,
        // secureDataKey, sessionToken and createdAt.
        if ((isFallbackMode() ? 63 : 5)!=5)
        {
            return HandshakeCodec.buildHandshakeRequest(session.protocolVersion, appInfo);
        }
        else
        {
            Vector message = new Vector();
            // After code 12590 come device id, 31000, 2, OS version, app version, language, an
            // empty string, build number, root flag and SDK flag; inserting an element shifts
            // every later position.
            message.addElement(12590);
            message.addElement(appInfo.deviceId);
            message.addElement(31000);
            message.addElement(2);
            message.addElement(appInfo.osVersion);
            message.addElement(appInfo.appVersion);
            message.addElement(appInfo.appLanguage);
            message.addElement("");
            message.addElement(appInfo.buildNumber);
            // Sends 1 for "root" and 0 otherwise; osPrivilege is never null here.
            message.addElement(appInfo.osPrivilege.equals("root") ? 1 : 0);
            // Evaluates to 1 when appType is "sdk" and 0 otherwise; a null appType throws.
            message.addElement((appInfo.appType.equals("sdk") ? 0 : 1)!=1 ? 1 : 0);
            return message;
        }
    }

    @Override
    public final Object fromString(String nonce) throws ParseFailure
    {
        // Outside fallback mode the nonce goes unused and code 12565 is sent with an empty string.
        if (isFallbackMode())
        {
            return TrustTokenUtil.buildTokenRequest(session.protocolVersion, nonce);
        }
        Vector message = new Vector();
        message.addElement(12565);
        message.addElement("");
        return message;
    }

    @Override
    public final Object fromFrame(AuthPermissions grant) throws ParseFailure
    {
        // Only fallback mode has a certificate message; otherwise the result is null.
        if (!isFallbackMode())
        {
            return null;
        }
        return CertificateMessages.buildCertificateRequest(session.protocolVersion, grant);
    }

    @Override
    public final Object fromBinding(SignupData binding) throws ParseFailure
    {
        // Same test as create: fallback uses the signup builder, otherwise code 12564 carries only
        // the signup code.
        if ((isFallbackMode() ? 0 : 1)!=1)
        {
            return SignupRequest.buildSignupRequest(session.protocolVersion, binding);
        }
        else
        {
            Vector message = new Vector();
            message.addElement(12564);
            message.addElement(binding.signupCode);
            return message;
        }
    }

    @Override
    public final Object fromConfig(ConfigRequest config) throws ParseFailure
    {
        if (isFallbackMode())
        {
            return ConfigMessages.buildConfigRequest(session.protocolVersion, config);
        }
        return null;
    }

    @Override
    public final Object fromEvent(ForwardSyncDto event)
    {
        // No mode check, so the JSON builder is used even when state isn't 1.
        return ForwardSyncJson.buildForwardSyncMessage(session.protocolVersion, event);
    }

    @Override
    public final Object fromRequest(RequestInfo request, AnswerType context) throws ParseFailure
    {
        // Fallback yields 1, not 0, so the builder runs; otherwise null.
        if ((isFallbackMode() ? 1 : 0)!=0)
        {
            return CertificateCheckApi.buildRequest(session.protocolVersion, request, context);
        }
        else
        {
            return null;
        }
    }

    @Override
    public final Object fromIntent(TokenHolder tokenHolder) {
        // 99 differs from 7 only in fallback mode; the other path sends code 12580 with the token.
        if ((isFallbackMode() ? 99 : 7)!=7)
        {
            return AuthProtocol.buildAuthMessage(session.protocolVersion, tokenHolder);
        }
        else
        {
            Vector message = new Vector();
            message.addElement(12580);
            message.addElement(tokenHolder.token);
            return message;
        }
    }

    @Override
    public final Object fromEntry(SyncConfig2 syncConfig, AnswerType context) throws ParseFailure
    {
        // Outside fallback mode 39 differs from 88 and null is returned; in fallback mode 88
        // matches and the builder runs.
        if ((!isFallbackMode() ? 39 : 88)!=88)
        {
            return null;
        }
        else
        {
            return ContextAnswerRequest.buildContextAnswer(session.protocolVersion, syncConfig, context);
        }
    }

    @Override
    public final Object fromKey(AuthRequest2 authRequest2, AnswerType context)
    {
        boolean isFallback = isFallbackMode();
        if ((isFallback ? 0 : 1)!=1)
        {
            return AuthAnswerBuilder.buildAuthAnswer(session.protocolVersion, authRequest2, context);
        }
        else
        {
            // After code 12581 come auth id, 30000, subject reply, JWT data, two empty byte arrays
            // and 0, in this fixed order.
            Vector message = new Vector();
            message.addElement(12581);
            message.addElement(authRequest2.authId);
            message.addElement(30000);
            message.addElement(authRequest2.subjectReply);
            message.addElement(authRequest2.jwtData);
            message.addElement(new byte[0]);
            message.addElement(new byte[0]);
            message.addElement(0);
            return message;
        }
    }

    @Override
    public final Object fromLink(SyncListener link, AnswerType context) throws ParseFailure
    {
        if (!isFallbackMode())
        {
            return null;
        }
        return SyncMessages.buildSyncRequest(session.protocolVersion, link, context);
    }

    @Override
    public final Object fromQuery(CertificateRequest certificateRequest, AnswerType context) throws ParseFailure
    {
        // XOR with true negates: null outside fallback mode, the certificate builder inside it.
        if (isFallbackMode() ^ true)
        {
            return null;
        }
        else
        {
            return CertificateGenerator.generateCertificate(session.protocolVersion, certificateRequest, context);
        }
    }

    @Override
    public final Object fromSpec(DataUpdate textHolder) throws ParseFailure
    {
        // Outside fallback mode 90 differs from 3, giving null; fallback gives 3, so the text
        // builder runs.
        if ((!isFallbackMode() ? 90 : 3)!=3)
        {
            return null;
        }
        else
        {
            return TextMessages.buildTextRequest(session.protocolVersion, textHolder);
        }
    }

    /**
     * Only state 1 counts as fallback; any other value, including 0, selects the Vector format.
     */
    final boolean isFallbackMode()
    {
        return session.state == 1;
    }
}
