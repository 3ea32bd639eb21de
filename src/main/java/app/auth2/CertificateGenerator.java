/*
 * Builds the outgoing generate-certificate message from a CertificateRequest and reads the id and
 * alias back out of a successful receipt. generateCertificate rejects protocol versions below 1.2
 * with ParseFailure. For newer versions it wraps the request fields in a JSON action through
 * JsonMessages.buildResponse and returns a two-element Vector of a numeric code and the JSON text.
 * parseCsrResponse is the reverse step: it passes a filled CertificateRequest to the callbacks
 * only when the receipt counts as successful.
 */
package app.auth2;

import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Формирует запрос на генерацию сертификата и разбирает ответ на него.
 */
public final class CertificateGenerator extends ReceiptParser {
	/**
	 * Lowest protocol version that supports the certificate request; generateCertificate compares
	 * the caller's version against it with isAtLeast.
	 */
	private static final ProtocolVersion CSR_VERSION = new ProtocolVersion("1.2");

	/**
	 * Создает запрос на получение сертификата
	 */
	public static Vector generateCertificate(ProtocolVersion version, CertificateRequest request,
	                                         AnswerType other) throws ParseFailure {
		if (version.isAtLeast(CSR_VERSION)) {
			try {
				JSONObject innerData = new JSONObject();
				innerData.put("create_csr_id", request.createCsrId);
				innerData.put("alias", request.alias);
				// The payload is added only when the answer kind is 0; for any other kind the
				// inner object carries just the id and alias.
				if (other.kind == 0) {
					innerData.put("", request.payload);
				}
				JSONObject action = JsonMessages.buildResponse("generate_certificate",
						version.toString(), "generate_certificate", innerData, other);
				// Element 0 is the integer 16384 and element 1 is the serialized action JSON.
				Vector result = new Vector();
				result.addElement(16384);
				result.addElement(action.toString());
				return result;
			} catch (JSONException e) {
				throw new RuntimeException(e.toString());
			}
		} else {
			throw new ParseFailure();
		}
	}

	/**
	 * Выполняет разбор ответа на запрос на получение сертификата. При ошибке разбора JSON
	 * выбрасывает RuntimeException.
	 */
	static void parseCsrResponse(SyncCallbacks res, String receipt) {
		try {
			// An unsuccessful receipt is ignored: onComplete is not called and nothing is thrown.
			if (JsonMessages.isReceiptSuccessful(receipt)) {
				CertificateRequest request = new CertificateRequest();
				JSONObject jsonResp = new JSONObject(receipt);
				// The response data sits under the key named by the receipt's own "name" field, so
				// that field must exist and point to an object, or the JSONException surfaces as a
				// RuntimeException.
				JSONObject jsonRespData = jsonResp.getJSONObject(jsonResp.getString("name"));
				request.createCsrId = jsonRespData.getString("create_csr_id");
				request.alias = jsonRespData.getString("alias");
				res.onComplete(request);
			}
		} catch (JSONException e) {
			throw new RuntimeException(e.toString());
		}
	}
}
