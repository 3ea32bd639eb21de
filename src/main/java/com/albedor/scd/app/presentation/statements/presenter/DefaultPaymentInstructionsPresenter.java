/*
 * Loads an issuing account's original name by integrator id and passes it to the view.
 * loadAccountName runs findAccountName through a BackgroundTask, sends the result to
 * showAccountName, and sends a CoreException to logLoadFailure. The account source is the list
 * filter supplied to the constructor, and every lookup queries it again.
 */
package com.albedor.scd.app.presentation.statements.presenter;

import com.google.common.base.Optional;
import com.google.common.collect.FluentIterable;
import com.albedor.scd.app.presentation.statements.PaymentInstructionsPresenter;
import com.albedor.scd.app.presentation.statements.PaymentInstructionsView;
import com.albedor.tpmw.core.common.additionalinfo.StringItem;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.issuingaccount.IssuingAccount;
import com.albedor.tpmw.issuingaccount.IssuingAccountListFilter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultPaymentInstructionsPresenter extends PaymentInstructionsPresenter {

  private final Logger logger = LoggerFactory.getLogger(DefaultPaymentInstructionsPresenter.class);

  private IssuingAccountListFilter issuingAccount;

  public DefaultPaymentInstructionsPresenter(IssuingAccountListFilter issuingAccount) {
    this.issuingAccount = issuingAccount;
  }

  /**
   * Scans all accounts from the filter and returns the original name of the first one whose
   * "integratorIssuingAccountId" additional-info item equals the requested id. Null entries and
   * accounts without that item never match, and if nothing matches the result is absent. For
   * example, with accounts [null, an account without the item, an account whose item is "A7"] and
   * id "A7", the lookup returns the third account's original name.
   */
  private Optional<String> findAccountName(String integratorIssuingAccountId) throws CoreException {
    FluentIterable<IssuingAccount> accounts = FluentIterable.from(issuingAccount.findAll());

    Optional<IssuingAccount> account = accounts.firstMatch(acc -> {
        Optional<StringItem> integratorId = acc != null ?
                acc.getAdditionalInfo().getStringItem("integratorIssuingAccountId")
                : Optional.<StringItem>absent();
        return integratorId.isPresent() && integratorId.get().getValue().equals(integratorIssuingAccountId);
    });

      return account.transform(IssuingAccount::getOriginalName);
  }

  /**
   * Passes the result to the view through the base presenter's runWithView, including an absent
   * value, so the view can show that no name was found.
   */
  private void showAccountName(Optional<String> accountName) {
    runWithView(view -> view.setAccountName(accountName));
  }

  /**
   * Logs at warn level with the exception attached, and the view receives nothing for this
   * request.
   */
  private void logLoadFailure(String integratorIssuingAccountId, CoreException e) {
    logger.warn("Could not get issuing account name", e);
  }

  /**
   * Lookup runs through BackgroundTask. On success the name, possibly absent, goes to the view. A
   * CoreException is only logged, and the view is then not updated.
   */
  @Override
  public void loadAccountName(final String integratorIssuingAccountId) {
    // setInput supplies the id that the task hands to findAccountName. The completed callback
    // receives that method's Optional result, and the failed handler receives both the id and the
    // CoreException.
    BackgroundTask.of(this::findAccountName)
            .setInput(integratorIssuingAccountId)
            .setCompletedCallback(this::showAccountName)
            .setFailedHandler(this::logLoadFailure)
            .execute();
  }
}
