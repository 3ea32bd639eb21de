package app.auth2;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Carries CertificateProvisioner's requests to the auth server: each goes over a connection of its
 * own as a "certificate" message with the request bytes (base64) and the names the certificate is
 * for; the answer's "response" holds the reply bytes.
 */
final class CertificateChannel implements ByteTransform {
    static final String CERTIFICATE = "certificate";
    private final ServerParams serverParams;

    CertificateChannel(ServerParams serverParams) {
        this.serverParams = serverParams;
    }

    @Override
    public byte[] transform(String domains, byte[] request) throws IOException {
        ConfigurableConnection connection = ConnectionFactory.openConnection("socket://" + serverParams.m());
        try {
            DataOutputStream output = ((DataStreamOpener) connection).openDataOutput();
            DataInputStream input = ((InputStreamProvider) connection).openDataStream();
            JSONObject data = new JSONObject()
                    .put("domains", domains == null ? "" : domains)
                    .put("request", Base64.encodeToString(request, Base64.NO_WRAP));
            Vector message = new Vector();
            message.addElement(BaseServerConnection.JSON_MESSAGE);
            message.addElement(JsonMessages.buildMessage(CERTIFICATE, MessageRouter.PROTOCOL_VERSION, CERTIFICATE, data).toString());
            BaseServerConnection.write(output, message);
            String answer = String.valueOf(BaseServerConnection.read(input).elementAt(1));
            if (!JsonMessages.isReceiptSuccessful(answer)) {
                throw new IOException("Certificate request refused");
            }
            return Base64.decode(new JSONObject(answer).getJSONObject(CERTIFICATE).getString("response"), Base64.NO_WRAP);
        } catch (JSONException e) {
            throw new IOException("Unreadable certificate answer", e);
        } finally {
            connection.close();
        }
    }
}
