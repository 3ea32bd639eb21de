/*
 * Fetches the remote settings payload for one owner by double dispatch on its kind: the visitor
 * calls the card, issuing-account or identity request and records the response body.
 * getResponseBody then returns that body, or fails if none was recorded. The card and
 * issuing-account requests pass the owner's value, while the identity request takes no argument.
 */
package com.albedor.tpmw.settings.database;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.v2.settings.GetSettingsRequestV2;
import com.albedor.tpmw.settings.SettingsOwner;
import com.albedor.tpmw.settings.error.TpmwSettingsError;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Requests the settings of a {@code SettingsOwner} from the matching endpoint.
 */
public class SettingsOwnerResolver {
    private final GetSettingsRequestV2 settingsRequest;

    public SettingsOwnerResolver(GetSettingsRequestV2 settingsRequest) {
        this.settingsRequest = settingsRequest;
    }

    GetSettingsRequestV2.ResponseBody getResponseBody(SettingsOwner settingsOwner) throws CoreException {
        // An AtomicReference holds the result because the anonymous visitor cannot assign to a
        // local variable, only to an effectively final holder.
        final AtomicReference<GetSettingsRequestV2.ResponseBody> response = new AtomicReference<>();

        settingsOwner.accept(new SettingsOwner.Visitor() {
            @Override
            public void visitCard(SettingsOwner.Card paymentCard) throws CoreException {
                final GetSettingsRequestV2.ResponseBody responseBody =
                        settingsRequest.getPaymentCardSettings(paymentCard.getOwner().getValue())
                                .getBody();
                response.set(responseBody);
            }

            @Override
            public void visitIssuingAccount(SettingsOwner.IssuingAccount issuingAccount) throws CoreException {
                final GetSettingsRequestV2.ResponseBody responseBody =
                        settingsRequest.getIssuingAccountSettings(issuingAccount.getOwner().getValue())
                                .getBody();
                response.set(responseBody);
            }

            @Override
            public void visitIdentity(SettingsOwner.Identity identity) throws CoreException {
                final GetSettingsRequestV2.ResponseBody responseBody =
                        settingsRequest.getIdentitySettings()
                                .getBody();
                response.set(responseBody);
            }
        });

        final GetSettingsRequestV2.ResponseBody responseBody = response.get();
        // Null here means no visit method stored a body, either because none was called or because
        // a request returned a null body. Both cases become a CoreException that names the owner.
        if (responseBody == null) {
            throw CoreException.forError(TpmwSettingsError.defaultError()).withMessage("Unknown owner:", settingsOwner).build();
        }

        return responseBody;
    }
}
