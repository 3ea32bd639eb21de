/*
 * Authentication methods a 3DS registration can offer or select.
 */
package com.albedor.tpmw.mws.v2.threeds.registration;

import com.albedor.tpmw.mws.MwsPayload;

public enum MwsAuthMethod implements MwsPayload {
	BIOMETRIC_AND_PIN,
	BIOMETRIC,
	PIN,
	NONE
}
