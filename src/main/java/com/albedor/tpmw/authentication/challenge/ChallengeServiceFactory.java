/*
 * Builds the selection step service, which works in two calls. loadOptions fixes the request id
 * and app instance challenge for a step and returns its options; then selectOption sends the
 * chosen key, that request id and the signed challenge to the finish request. Options come either
 * from a SelectionChallenge already in the step's start data or from a start request whose JSON
 * option objects are parsed here. The two fields are state shared between the calls, and both
 * methods synchronize on the service.
 */
package com.albedor.tpmw.authentication.challenge;

import com.google.common.base.Optional;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.albedor.tpmw.authentication.error.AuthErrors;
import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.authentication.selection.SelectionChallenge;
import com.albedor.tpmw.authentication.selection.SelectionOptions;
import com.albedor.tpmw.core.appinstance.AppInstanceSigner;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.v2.authentication.selection.FinishSelectionAuthRequestV2;
import com.albedor.tpmw.mws.v2.authentication.selection.StartSelectionAuthRequestV2;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates the {@link ChallengeService}.
 */
public final class ChallengeServiceFactory {

    private ChallengeServiceFactory() {
    }

    public static ChallengeService create(StartSelectionAuthRequestV2 startRequest,
                                          FinishSelectionAuthRequestV2 finishRequest,
                                          AppInstanceSigner signer) {
        return new SelectionService(startRequest, finishRequest, signer);
    }

    /**
     * Keeps the challenge of the last loaded step for the selection that answers it.
     */
    private static final class SelectionService implements ChallengeService {
        private final StartSelectionAuthRequestV2 startRequest;
        private final FinishSelectionAuthRequestV2 finishRequest;
        private final AppInstanceSigner signer;

        /**
         * Both fields are set by each loadOptions and read by selectOption, and they stay null
         * until the first load, which selectOption checks. A later load overwrites them, so a
         * selection always answers the most recently loaded step.
         */
        private String requestId;
        private String appInstanceChallenge;

        SelectionService(StartSelectionAuthRequestV2 startRequest,
                         FinishSelectionAuthRequestV2 finishRequest,
                         AppInstanceSigner signer) {
            this.startRequest = startRequest;
            this.finishRequest = finishRequest;
            this.signer = signer;
        }

        @Override
        public synchronized List<SelectionOptions.Option> loadOptions(AuthStep step) throws CoreException {
            if (step.getStartData().isPresent() && step.getStartData().get() instanceof SelectionChallenge) {
                SelectionChallenge challenge = (SelectionChallenge) step.getStartData().get();
                requestId = challenge.getRequestId();
                appInstanceChallenge = challenge.getAppInstanceChallenge();
                return challenge.getOptions();
            }
            // No challenge in the start data, so ask the server to start the selection for this
            // flow.
            StartSelectionAuthRequestV2.ResponseBody response = startRequest.execute(step.getAuthFlowId()).getBody();
            requestId = response.requestId;
            appInstanceChallenge = response.appInstanceChallenge;
            List<SelectionOptions.Option> options = new ArrayList<>();
            // Each option object needs "key" and "title": Gson's get returns null for a missing
            // member, and the getAsString call on it then throws.
            for (JsonObject option : response.options) {
                JsonElement description = option.get("description");
                // A missing or JSON-null description becomes absent. Example:
                // {"key":"a","title":"A"} yields option "a" titled "A" with no description.
                options.add(SelectionOptions.Option.builder()
                        .key(option.get("key").getAsString())
                        .title(option.get("title").getAsString())
                        .description(description == null || description.isJsonNull()
                                ? Optional.<String>absent() : Optional.of(description.getAsString()))
                        .build());
            }
            return options;
        }

        @Override
        public synchronized AuthStepResult selectOption(AuthStep step, String optionKey) throws CoreException {
            // Rejects a selectOption made before any loadOptions on this service.
            if (requestId == null) {
                throw CoreException.forError(AuthErrors.selectionError())
                        .withMessage("The selection options have not been loaded.")
                        .build();
            }
            // The step passed here supplies only the flow id. The request id and challenge come
            // from the last load, even if that load was for another step.
            return finishRequest.execute(FinishSelectionAuthRequestV2.FinishSelectionInput.builder()
                    .setAuthFlowId(step.getAuthFlowId())
                    .setStartRequestId(requestId)
                    .setSignedAppInstanceChallenge(signer.sign(appInstanceChallenge))
                    .setSelectedOption(optionKey)
                    .build());
        }
    }
}
