/*
 * Serves authorization events straight from the event repository, with no network access or
 * caching of its own.
 */
package com.albedor.scd.app.authorization;

import com.albedor.scd.app.model.ScdEvent;
import com.albedor.scd.app.model.ScdEventList;
import com.albedor.scd.app.repo.ScdEventRepo;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;

import kotlin.jvm.internal.Intrinsics;

public final class RepositoryAuthorizationService implements AuthorizationService {

  private final ScdEventRepo repository;

  public RepositoryAuthorizationService(ScdEventRepo repository) {
    Intrinsics.checkNotNullParameter(repository, "repository");
    this.repository = repository;
  }

  public ScdEventList getAuthorizationList(String issuingAccountId) throws CoreException {
    Intrinsics.checkNotNullParameter(issuingAccountId, "issuingAccountId");
    // A null argument or a null repository result is rejected by the Intrinsics checks, so callers
    // never receive null from either method.
    ScdEventList got = this.repository.getEventList(issuingAccountId);
    Intrinsics.checkNotNullExpressionValue(got, "repository.getAll(issuingAccountId)");
    return got;
  }

  public ScdEvent getAuthorization(String id) throws CoreException {
    Intrinsics.checkNotNullParameter(id, "id");
    // The raw id string is wrapped in a TextValue, the key type that the repository lookup takes.
    ScdEvent authorization = this.repository.getEvent(TextValue.of(id));
    Intrinsics.checkNotNullExpressionValue(authorization, "repository.getById(Id.create(id))");
    return authorization;
  }
}
