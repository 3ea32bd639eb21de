/*
 * Pairs each show-PIN error case with a fixed code string and resolves a code string back to its
 * case through the companion's fromCode.
 */
package com.albedor.scd.app.presentation.selfservices.pin.showpin.view.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum ShowPinErrorCode {
    EM_CERT_ID_NOT_FOUND("SelfServices-FC-0021"),
    GENERAL_BUSINESS_ERROR("SelfServices-FC-0023");

    /**
     * Companion instance built through the marker constructor, which only delegates to the private
     * one.
     */
    public static final Companion Companion = new Companion(null);

    private final String code;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Unknown codes fall back to GENERAL_BUSINESS_ERROR.
        public final com.albedor.scd.app.presentation.selfservices.pin.showpin.view.model.ShowPinErrorCode fromCode(String errorCode) {
            ShowPinErrorCode showPinErrorCode;
            ShowPinErrorCode[] values = ShowPinErrorCode.values();
            int length = values.length;
            int index = 0;
            // Linear scan over values() in declaration order that stops at the first case whose
            // code equals errorCode; a null errorCode never matches because every code is
            // non-null, so it also ends at the fallback.
            while (true) {
                if (index >= length) {
                    showPinErrorCode = null;
                    break;
                }
                showPinErrorCode = values[index];
                if (Intrinsics.areEqual(showPinErrorCode.getCode(), errorCode)) {
                    break;
                }
                index++;
            }
            if (showPinErrorCode == null) {
                showPinErrorCode = ShowPinErrorCode.GENERAL_BUSINESS_ERROR;
            }
            return showPinErrorCode;
        }
    }

    private ShowPinErrorCode(String code) {
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }
}
