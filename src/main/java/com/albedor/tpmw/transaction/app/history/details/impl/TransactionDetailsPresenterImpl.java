/*
 * Loads one transaction, adds card details when they can be found, and either shows the result on
 * a TransactionDetailsScreen or closes that screen. load wraps loadTransaction in a
 * BackgroundTask. Its Optional result goes to onTransactionLoaded, and a CoreException goes to
 * onLoadFailed. Both callbacks reach the screen only through runWithView, and every outcome except
 * a found transaction ends in close.
 */
package com.albedor.tpmw.transaction.app.history.details.impl;

import com.google.common.base.Optional;
import com.albedor.tpmw.card.TpmwCard;
import com.albedor.tpmw.card.CardList;
import com.albedor.tpmw.card.app.detail.CardViewModel;
import com.albedor.tpmw.card.app.detail.CardViewModelMapper;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.transaction.Transaction2;
import com.albedor.tpmw.transaction.TransactionRequest;
import com.albedor.tpmw.transaction.TransactionSource;
import com.albedor.tpmw.transaction.app.history.details.BaseTransactionDetailsPresenter;
import com.albedor.tpmw.transaction.app.history.details.TransactionDetailsScreen;
import com.albedor.tpmw.transaction.app.viewmodel.TransactionRepository;
import com.albedor.tpmw.transaction.app.viewmodel.TransactionViewModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TransactionDetailsPresenterImpl extends BaseTransactionDetailsPresenter {

  private final Logger logger = LoggerFactory.getLogger(TransactionDetailsPresenterImpl.class);

  /**
   * Holds the TransactionRequest. Together with user it is the key passed to findTransaction.
   */
  private final TransactionRequest transactionId;
  private final TextValue user;
  /**
   * Source of Transaction2 records, queried by request and user.
   */
  private final TransactionSource transactionRepository;
  private final CardList cardRepository;
  private final CardViewModelMapper cardMapper;
  /**
   * Turns a Transaction2, with or without a CardViewModel, into the TransactionViewModel shown on
   * screen.
   */
  private final TransactionRepository viewModelFactory;

  TransactionDetailsPresenterImpl(TransactionRequest transactionId,
      TextValue user,
      TransactionSource transactionRepository,
      CardList cardRepository,
      CardViewModelMapper cardMapper,
      TransactionRepository viewModelFactory) {
    this.transactionId = transactionId;
    this.user = user;
    this.transactionRepository = transactionRepository;
    this.cardRepository = cardRepository;
    this.cardMapper = cardMapper;
    this.viewModelFactory = viewModelFactory;
  }

  /**
   * The parameter order differs from the constructor's, with the transaction source second and the
   * user third. The call below reorders them to match the constructor.
   */
  public static BaseTransactionDetailsPresenter create(TransactionRequest transactionId,
      TransactionSource transactionRepository,
      TextValue user,
      CardList cardRepository,
      CardViewModelMapper cardMapper,
      TransactionRepository viewModelFactory) {

    return new TransactionDetailsPresenterImpl(transactionId,
        user,
        transactionRepository,
        cardRepository,
        cardMapper,
        viewModelFactory);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void load() {
    // Both callbacks are registered before execute, so the outcome, whether success or failure,
    // always has a handler.
    BackgroundTask.ofSupplier(this::loadTransaction)
        .setCompletedCallback(this::onTransactionLoaded)
        .setFailureCallback(this::onLoadFailed)
        .execute();
  }

  private void onTransactionLoaded(Optional<TransactionViewModel> transaction) {

    // Absent means the source found no transaction for the request and user, so the screen has
    // nothing to show and is closed.
    if (transaction.isPresent()) {
      runWithView(view -> view.showDetails(transaction.get()));
    } else {
      logger.debug("TpmwTransactionViewModel is not present, so the details screen will be closed.");
      runWithView(TransactionDetailsScreen::close);
    }
  }

  /**
   * Every CoreException from loadTransaction ends here. It is logged only at debug level and the
   * screen closes, so this presenter shows no error state.
   */
  private void onLoadFailed(CoreException error) {
    logger.debug(
        "Retrieving of TpmwTransactionViewModel failed. The details screen will be closed.",
        error);
    runWithView(TransactionDetailsScreen::close);
  }

  /**
   * Has three outcomes. If no transaction is found, it returns absent. If the transaction has no
   * merchant, or the merchant matches no card, it returns a view model without a card. If the
   * merchant matches a card, it returns a view model with the mapped CardViewModel. A
   * CoreException from the lookups propagates to the failure callback.
   */
  private Optional<TransactionViewModel> loadTransaction() throws CoreException {

    final Optional<Transaction2> transactionOptional = transactionRepository.findTransaction(
        transactionId, user);
    if (transactionOptional.isPresent()) {

      if (transactionOptional.get().getMerchant().isPresent()) {
        // The merchant value is used as the key for the card lookup.
        final Optional<TpmwCard> cardOptional = cardRepository.findBy(
            transactionOptional.get().getMerchant().get());
        if (cardOptional.isPresent()) {
          final CardViewModel cardViewModel = cardMapper.toViewModel(cardOptional.get());
          return Optional.of(
              viewModelFactory.createWithCard(transactionOptional.get(), cardViewModel));
        } else {
          logger.debug("TpmwCard is not present.");
          return Optional.of(viewModelFactory.createWithoutCard(transactionOptional.get()));
        }
      } else {
        logger.debug("TpmwCard Id is not present.");
        return Optional.of(viewModelFactory.createWithoutCard(transactionOptional.get()));
      }
    } else {
      logger.debug("TpmwTransaction is not present.");
      return Optional.absent();
    }
  }

}
