package com.albedor.tpmw.mws.v2.threeds.registration;

import com.albedor.tpmw.mws.MwsPayload;

/**
 * The kind of entity a 3-D Secure request names by its entityId.
 */
public enum MwsEntityIdType implements MwsPayload {
	PAYMENTCARD,
	ISSUINGACCOUNT,
	IDENTITY
}
