/*
 * Supplies the current identity, or absent when none is known, and may throw CoreException.
 */
package com.albedor.tpmw.identity.sdk.api;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.identity.sdk.model.IdentityModel;

public interface IdentityProvider {

    Optional<IdentityModel> get() throws CoreException;

}
