/*
 * Holds one auth step, the creator of its fragment and its three outcome callbacks as an immutable
 * value. The constructor is private, so instances come only from the nested Builder. Builder
 * setters reject null at once, and build() reports every unset property in one exception, so each
 * instance has all five fields non-null. That lets equals and hashCode call methods on the fields
 * without null checks. CurrentAuth.Navigation.builder() hands out this Builder, and
 * CurrentAuth.store keeps the built value until the step is consumed.
 */
package com.albedor.tpmw.authentication.app.presentation.navigation;

import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.flow2.AuthFlow;

final class AutoValue_Navigation extends CurrentAuth.Navigation {

  private final AuthStep authStep;

  private final AuthFragmentFactory.AuthFragmentCreator fragmentCreator;

  private final AuthFlow.SuccessCallback finishListener;

  private final AuthFlow.CancelCallback cancelListener;

  private final AuthFlow.ErrorCallback failListener;

  /**
   * Does no null checks of its own; it relies on build() having checked all five values first.
   */
  private AutoValue_Navigation(
      com.albedor.tpmw.authentication.flow.AuthStep authStep,
      com.albedor.tpmw.authentication.app.presentation.navigation.AuthFragmentFactory.AuthFragmentCreator fragmentCreator,
      com.albedor.tpmw.authentication.flow2.AuthFlow.SuccessCallback finishListener,
      com.albedor.tpmw.authentication.flow2.AuthFlow.CancelCallback cancelListener,
      com.albedor.tpmw.authentication.flow2.AuthFlow.ErrorCallback failListener) {
    this.authStep = authStep;
    this.fragmentCreator = fragmentCreator;
    this.finishListener = finishListener;
    this.cancelListener = cancelListener;
    this.failListener = failListener;
  }

  @Override
  AuthStep getAuthStep() {
    return authStep;
  }

  @Override
  AuthFragmentFactory.AuthFragmentCreator getFragmentCreator() {
    return fragmentCreator;
  }

  @Override
  AuthFlow.SuccessCallback getFinishListener() {
    return finishListener;
  }

  @Override
  AuthFlow.CancelCallback getCancelListener() {
    return cancelListener;
  }

  @Override
  AuthFlow.ErrorCallback getFailListener() {
    return failListener;
  }

  @Override
  public String toString() {
    return "Navigation{"
        + "authStep=" + authStep + ", "
        + "fragmentCreator=" + fragmentCreator + ", "
        + "finishListener=" + finishListener + ", "
        + "cancelListener=" + cancelListener + ", "
        + "failListener=" + failListener
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any CurrentAuth.Navigation, not only this class, and compares through the getters so
    // another subclass can be equal. Fields are compared in declaration order and the first
    // mismatch stops the chain.
    if (o instanceof CurrentAuth.Navigation) {
      CurrentAuth.Navigation that = (CurrentAuth.Navigation) o;
      return this.authStep.equals(that.getAuthStep())
          && this.fragmentCreator.equals(that.getFragmentCreator())
          && this.finishListener.equals(that.getFinishListener())
          && this.cancelListener.equals(that.getCancelListener())
          && this.failListener.equals(that.getFailListener());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field, multiplies by 1000003 and XORs in the field's hash, with
    // int arithmetic wrapping on overflow. Fields are mixed in the same order equals compares
    // them, so equal values get equal hashes as long as each field's own equals and hashCode
    // agree. For example, after the first field h is 1000003 ^ authStep.hashCode(), which stays
    // 1000003 if that hash is 0.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= authStep.hashCode();
    h$ *= 1000003;
    h$ ^= fragmentCreator.hashCode();
    h$ *= 1000003;
    h$ ^= finishListener.hashCode();
    h$ *= 1000003;
    h$ ^= cancelListener.hashCode();
    h$ *= 1000003;
    h$ ^= failListener.hashCode();
    return h$;
  }

  /**
   * Each field starts null, meaning unset. Setters return this for chaining, and setting a
   * property twice keeps the last value.
   */
  static final class Builder extends CurrentAuth.Navigation.Builder {
    private com.albedor.tpmw.authentication.flow.AuthStep authStep;
    private com.albedor.tpmw.authentication.app.presentation.navigation.AuthFragmentFactory.AuthFragmentCreator fragmentCreator;
    private com.albedor.tpmw.authentication.flow2.AuthFlow.SuccessCallback finishListener;
    private com.albedor.tpmw.authentication.flow2.AuthFlow.CancelCallback cancelListener;
    private com.albedor.tpmw.authentication.flow2.AuthFlow.ErrorCallback failListener;
    Builder() {
    }
    @Override
    Builder setAuthStep(AuthStep authStep) {
      // Null is rejected here rather than in build(), so the stack trace points at the caller that
      // passed it.
      if (authStep == null) {
        throw new NullPointerException("Null authStep");
      }
      this.authStep = authStep;
      return this;
    }
    @Override
    Builder setFragmentCreator(AuthFragmentFactory.AuthFragmentCreator fragmentCreator) {
      if (fragmentCreator == null) {
        throw new NullPointerException("Null fragmentCreator");
      }
      this.fragmentCreator = fragmentCreator;
      return this;
    }
    @Override
    Builder setFinishListener(AuthFlow.SuccessCallback finishListener) {
      if (finishListener == null) {
        throw new NullPointerException("Null finishListener");
      }
      this.finishListener = finishListener;
      return this;
    }
    @Override
    Builder setCancelListener(AuthFlow.CancelCallback cancelListener) {
      if (cancelListener == null) {
        throw new NullPointerException("Null cancelListener");
      }
      this.cancelListener = cancelListener;
      return this;
    }
    @Override
    Builder setFailListener(AuthFlow.ErrorCallback failListener) {
      if (failListener == null) {
        throw new NullPointerException("Null failListener");
      }
      this.failListener = failListener;
      return this;
    }
    @Override
    CurrentAuth.Navigation build() {
      // Collects the names of all unset properties before failing, each with a leading space. With
      // only authStep and fragmentCreator set, the message is "Missing required properties:
      // finishListener cancelListener failListener".
      String missing = "";
      if (this.authStep == null) {
        missing += " authStep";
      }
      if (this.fragmentCreator == null) {
        missing += " fragmentCreator";
      }
      if (this.finishListener == null) {
        missing += " finishListener";
      }
      if (this.cancelListener == null) {
        missing += " cancelListener";
      }
      if (this.failListener == null) {
        missing += " failListener";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The Builder is not reset, so a second build() makes another equal instance holding the
      // same references.
      return new AutoValue_Navigation(
          this.authStep,
          this.fragmentCreator,
          this.finishListener,
          this.cancelListener,
          this.failListener);
    }
  }

}
