/*
 * Hosts the statement list of one issuing account. newInstance stores the account id in the
 * arguments and onCreate reads it back. onCreateView builds a presenter for that id, attaches the
 * fragment as its view, and wires the adapter and the sticky year header. onViewCreated starts the
 * load. The presenter then calls showLoading, showItems, showEmpty or showError, which switch
 * between the list and the empty state and report loading to an optional listener. A statement
 * click opens the details screen through the configured intent factory.
 */
package com.albedor.tpmw.issuingaccount.app.presentation.statement.list.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.issuingaccount.app.IssuingAccountApp;
import com.albedor.tpmw.issuingaccount.app.binding.StatementsBinding;
import com.albedor.tpmw.issuingaccount.app.statement.StatementItem;
import com.albedor.tpmw.issuingaccount.app.statement.StatementWidgetPresenter;
import com.albedor.tpmw.issuingaccount.app.statement.StatementWidgetView;
import com.albedor.tpmw.issuingaccount.app.statements.factory.StatementsPresenterFactory;

import java.util.List;

/**
 * The Statements fragment, responsible of fetching and binding the Statements data
 */
public class StatementListFragment extends Fragment implements StatementWidgetView {

  /**
   * This stays absent until setLoadingListener is called, so every callback checks isPresent
   * before reporting.
   */
  private Optional<LoadingStateListener> loadingListener = Optional.absent();
  private TextValue accountId;
  private StatementWidgetPresenter presenter;
  private StatementsBinding binding;
  private StatementListAdapter adapter;

  public static StatementListFragment newInstance(TextValue issuingAccountId) {
    Bundle args = new Bundle();
    // The key must match the one read in onCreate.
    args.putString("issuingAccountId", issuingAccountId.getValue());
    StatementListFragment fragment = new StatementListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  private void loadStatements(TextValue statementDetailId) {
    // Opens the details screen for the clicked statement, using the intent factory from the app
    // configuration.
    startActivity(IssuingAccountApp.getConfig()
        .getStatementDetailsIntentFactory()
        .createIntent(getContext(), statementDetailId));
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    // With no arguments, accountId stays null and is passed on to the presenter factory as is.
    if (args != null) {
      accountId = TextValue.of(args.getString("issuingAccountId"));
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    binding = StatementsBinding.inflate(inflater, container, false);
    // The presenter is created here, so it already exists when onViewCreated calls load.
    presenter = StatementsPresenterFactory.createPresenter(accountId);
    presenter.attach(this);

    adapter = new StatementListAdapter(this::loadStatements);
    // The decoration gets the same adapter so it can bind the pinned year header from the list's
    // items.
    binding.statementList.addItemDecoration(new StickyHeaderDecoration(binding.statementList, this.adapter));
    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
    binding.statementList.setLayoutManager(layoutManager);
    binding.statementList.setAdapter(adapter);
    return binding.getRoot();
  }

  @Override
  public void onDestroy() {
    presenter.detach();
    super.onDestroy();
  }

  @Override
  public void showError(CoreException exception) {
    ErrorHandler errorHandler = ErrorHandler.create(binding.getRoot().getContext());
    errorHandler.handle(exception);

    // The empty state appears only if nothing is shown yet. After a failed refresh, the list that
    // was already loaded stays visible.
    if (adapter.getItemCount() == 0) {
      showEmpty();
    }
    if (loadingListener.isPresent()) {
      loadingListener.get().onLoadingStateChanged(false);
    }
  }

  @Override
  public void showLoading() {
    if (loadingListener.isPresent()) {
      loadingListener.get().onLoadingStateChanged(true);
    }
  }

  @Override
  public void showLoadError(CoreException exception) {
    // Load errors take the same path as other errors.
    showError(exception);
  }

  @Override
  public void showEmpty() {
    binding.statementList.setVisibility(View.GONE);
    binding.emptyState.setVisibility(View.VISIBLE);
    if (loadingListener.isPresent()) {
      loadingListener.get().onLoadingStateChanged(false);
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Loading starts here so that the binding and the adapter exist before the presenter calls
    // back.
    presenter.load();
  }

  /**
   * The hosting activity calls this from swipe-to-refresh.
   */
  void onRefresh() {
    presenter.refresh();
  }

  void setLoadingListener(LoadingStateListener loadingListener) {
    this.loadingListener = Optional.of(loadingListener);
  }

  @Override
  public void showItems(List<StatementItem> items) {
    binding.emptyState.setVisibility(View.GONE);
    binding.statementList.setVisibility(View.VISIBLE);
    if (loadingListener.isPresent()) {
      loadingListener.get().onLoadingStateChanged(false);
    }
    // The adapter is filled after the visibility switch, so the list is visible when it redraws.
    adapter.setItems(items);
  }

  interface LoadingStateListener {

    void onLoadingStateChanged(boolean showLoading);
  }
}
