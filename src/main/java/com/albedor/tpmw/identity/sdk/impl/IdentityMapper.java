/*
 * Turns the body of a GetIdentityRequestV2 response into an IdentityModel. The body and its
 * identity object must be non-null, and the id, integrator identity id and state must be present.
 * The state must also be one that StateMapper knows. Additional info is parsed when given and
 * otherwise set to empty, and the optional name and search fields are copied whenever they are
 * non-null.
 */
package com.albedor.tpmw.identity.sdk.impl;

import app.util.NullChecker;
import app.util.StringChecks;
import com.google.gson.JsonElement;

import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.identity.sdk.model.IdentityModel;
import com.albedor.tpmw.mws.v2.AdditionalInfoParser;
import com.albedor.tpmw.mws.v2.identity.GetIdentityRequestV2;

import java.util.Map;

final class IdentityMapper {

    static IdentityModel toIdentity(GetIdentityRequestV2.ResponseBody response) throws CoreException {
        // These checks run before buildIdentity so that it can dereference response.identity
        // without further checks.
        NullChecker.requireNonNull(response, "Identity request response body");
        NullChecker.requireNonNull(response.identity, "Identity object in response body");
        return buildIdentity(response);
    }

    private static IdentityModel.IdentityModelBuilder fillOptionalFields(IdentityModel.IdentityModelBuilder builder, GetIdentityRequestV2.ResponseBody response) {
        String searchableId = response.identity.searchableId;

        // Only null counts as absent here, so an empty string from the response is kept as a
        // present value.
        if (searchableId != null) {
            builder.setSearchableId(searchableId);
        }

        String firstName = response.identity.firstName;

        if (firstName != null) {
            builder.setFirstName(firstName);
        }

        String lastName = response.identity.lastName;
        if (lastName != null) {
            builder.setLastName(lastName);
        }

        return builder;
    }

    private static IdentityModel buildIdentity(GetIdentityRequestV2.ResponseBody response) throws CoreException {
        StringChecks.requireNotNull(response.identity.id, "Identity id");
        StringChecks.requireNotNull(response.identity.integratorIdentityId, "Integrator identity id");
        StringChecks.requireNotNull(response.identity.state, "Identity state");
        IdentityModel.IdentityModelBuilder builder = IdentityModel.builder()
                .setId(TextValue.of(response.identity.id))
                .setIntegratorIdentityId(response.identity.integratorIdentityId)
                .setState(StateMapper.parseState(response.identity.state));

        Map<String, JsonElement> additionalInfoRaw = response.identity.additionalInfo;
        // A missing additional info map gives AdditionalInfo.empty() rather than null, so the
        // model always carries a value.
        if (additionalInfoRaw != null) {
            builder.setAdditionalInfo(AdditionalInfoParser.parseAdditionalInfo(additionalInfoRaw));
        } else {
            builder.setAdditionalInfo(AdditionalInfo.empty());
        }
        return fillOptionalFields(builder, response).build();
    }
}
