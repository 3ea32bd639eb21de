/*
 * Adapts the activity's private executeAction into a one-argument Kotlin function, so the action
 * view can call it with a ConfirmationAction; the generic invoke casts its argument and returns
 * Unit, and the typed invoke forwards through the activity's static accessor.
 */
package com.albedor.scd.app.presentation.selfservices.confirmationscreens;

import com.albedor.scd.app.presentation.selfservices.confirmationscreens.model.ConfirmationAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** Bound reference to the executeAction method of a {@link ScdConfirmationActivity}. */
final class ExecuteActionFunction extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object o) {
        invoke((ConfirmationAction) o);
        return Unit.INSTANCE;
    }

    public final void invoke(ConfirmationAction action) {
        ScdConfirmationActivity.access$executeAction((ScdConfirmationActivity) receiver, action);
    }

    /**
     * Arity 1 and the bound activity receiver are what the typed invoke later casts back and uses;
     * the name and signature strings identify the referenced method.
     */
    ExecuteActionFunction(ScdConfirmationActivity activity) {
        super(1, activity, ScdConfirmationActivity.class, "executeAction",
                "executeAction(Lcom/albedor/scd/app/presentation/selfservices/confirmationscreens/model/ConfirmationAction;)V",
                0);
    }
}
