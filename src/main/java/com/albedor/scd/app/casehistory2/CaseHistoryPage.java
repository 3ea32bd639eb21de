/*
 * Immutable value telling the presenter whether to load the first page of case history or continue
 * with the next one. It wraps a single PageType, and equality, hash and isInitialPage all depend
 * on that value alone.
 */
package com.albedor.scd.app.casehistory2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CaseHistoryPage {

  private final PageType page;

  public CaseHistoryPage(PageType page) {
    Intrinsics.checkNotNullParameter(page, "page");
    this.page = page;
  }

  public enum PageType {
    INITIAL_PAGE,
    NEXT_PAGE;
  }

  public final boolean isInitialPage() {
    return page == PageType.INITIAL_PAGE;
  }

  /**
   * Stateless builder reached through the shared static instance below; each call returns a new
   * page object, but equal types compare equal.
   */
  public static final class CaseHistoryPageFactory {

    private CaseHistoryPageFactory() {
      // internal construction
    }

    public final CaseHistoryPage createInitialPage() {
      return new CaseHistoryPage(PageType.INITIAL_PAGE);
    }

    public final CaseHistoryPage createNextPage() {
      return new CaseHistoryPage(PageType.NEXT_PAGE);
    }

    /**
     * The marker argument is ignored; this only exposes the private constructor so the static
     * field can be initialised.
     */
    public CaseHistoryPageFactory(DefaultConstructorMarker marker) {
      this();
    }
  }

  public static final CaseHistoryPageFactory factory = new CaseHistoryPageFactory(null);

  /**
   * Shortcut for the initial page, equivalent to factory.createInitialPage().
   */
  public static final CaseHistoryPage getInitialPage() {
    return factory.createInitialPage();
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof CaseHistoryPage)) {
      return false;
    }
    CaseHistoryPage that = (CaseHistoryPage) other;
    return page == that.page;
  }

  @Override
  public int hashCode() {
    return page.hashCode();
  }

  @Override
  public String toString() {
    return "ScdCaseHistoryPage(page=" + page + ")";
  }

}
