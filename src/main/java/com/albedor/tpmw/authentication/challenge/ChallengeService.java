package com.albedor.tpmw.authentication.challenge;

import com.albedor.tpmw.authentication.selection.SelectionManager;

/**
 * The selection step's service as the authentication component holds it.
 */
public interface ChallengeService extends SelectionManager {
}
