/*
 * Error-screen actions. The codes of RETRY and FINISH become the activity result.
 */
package com.albedor.scd.app.presentation.basiccomponents.errorhandling;

public enum ErrorAction {
    RETRY(100),
    RESTART_APP(102),
    CALL_SUPPORT(103),
    FINISH(104);

    private final int code;

    public final int getCode() {
        return code;
    }

    ErrorAction(int code) {
        this.code = code;
    }
}
