/*
 * Turns an ErrorState from a loyalty-pay redemption into one of three fixed error screens.
 * ErrorMapper.fromErrorState picks the screen. Each screen is a singleton subclass that hands its
 * image, title, description and buttons to the ScdSingleRequestActionModel constructor. Parceling
 * writes only a marker int and restores the same singleton, so a restored error is the same object
 * the mapper returns.
 */
package com.albedor.scd.app.presentation.loyaltypay.redeem.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.albedor.scd.app.presentation.basiccomponents.errorhandling.ErrorAction;
import com.albedor.scd.app.presentation.basiccomponents.errorhandling.ErrorState;
import com.albedor.scd.app.presentation.customviews.singlerequest.model.ScdSingleRequestActionModel;
import com.albedor.scd.app.g.c.model.ButtonModel;
import com.swisscard.prod.R;

public abstract class ScdLoyaltyPayRedeemErrorModel extends ScdSingleRequestActionModel<ErrorAction> {

  public static final ErrorMapper mapper = new ErrorMapper();

  /**
   * The constructor is private, so only the nested subclasses can extend this class. The
   * parameters errorAction2 and errorAction are passed to the parent on opposite sides of flag.
   * Every subclass passes null for both.
   */
  private ScdLoyaltyPayRedeemErrorModel(final int imageRes, final int titleRes, final Integer descriptionRes,
      final ButtonModel<ErrorAction> firstButton, final ButtonModel<ErrorAction> secondButton,
      final ErrorAction errorAction, final ErrorAction errorAction2, final boolean flag) {
    // Mask 1048 leaves the arguments at positions 3, 4 and 10 to the parent's defaults.
    super(Integer.valueOf(imageRes), titleRes, descriptionRes, null, null, firstButton, secondButton, errorAction2, flag, errorAction, false, 1048, null);
  }

  public static final class ErrorMapper {
    private ErrorMapper() {
    }

    /**
     * A null errorState throws NullPointerException, because a switch on a null enum does.
     */
    public final ScdLoyaltyPayRedeemErrorModel fromErrorState(final ErrorState errorState) {
      ScdLoyaltyPayRedeemErrorModel scdLoyaltyPayRedeemErrorModel;
      switch (errorState) {
        case LP_BUSINESS_ERROR:
          // Business errors and transient errors map to different classes, but those classes are
          // built with the same resources and buttons.
          scdLoyaltyPayRedeemErrorModel = GeneralErrorWithRetry.instance;
          break;
        case LP_TRANSIENT_ERROR:
          scdLoyaltyPayRedeemErrorModel = TemporaryErrorWithRetry.instance;
          break;
        // Security exceptions are shown the same way as permanent errors, with only a close
        // button.
        case LP_SECURITY_EXCEPTION:
          scdLoyaltyPayRedeemErrorModel = PermanentError.instance;
          break;
        case LP_PERMANENT_ERROR:
          scdLoyaltyPayRedeemErrorModel = PermanentError.instance;
          break;
        default:
          // Any state not listed above falls back to the general retry screen.
          scdLoyaltyPayRedeemErrorModel = GeneralErrorWithRetry.instance;
      }
      return scdLoyaltyPayRedeemErrorModel;
    }
  }

  public static final class GeneralErrorWithRetry extends ScdLoyaltyPayRedeemErrorModel {

    public static final GeneralErrorWithRetry instance;

    public static final Parcelable.Creator<GeneralErrorWithRetry> CREATOR;

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
      // No state is stored, so one int is written as a placeholder. createFromParcel reads it back
      // so the parcel stays aligned.
      out.writeInt(1);
    }

    static final class Creator implements Parcelable.Creator<GeneralErrorWithRetry> {

      @Override
      public final GeneralErrorWithRetry createFromParcel(final Parcel in) {
        in.readInt();
        // Always returning the singleton means unparceling never creates a second instance.
        return GeneralErrorWithRetry.instance;
      }

      @Override
      public final GeneralErrorWithRetry[] newArray(final int size) {
        return new GeneralErrorWithRetry[size];
      }
    }

    static {
      // instance is assigned before CREATOR, so the Creator can never return null.
      instance = new GeneralErrorWithRetry();
      CREATOR = new Creator();
    }

    private GeneralErrorWithRetry() {
      // The first button leads to support help and the second retries. The description is boxed
      // because the parent accepts a nullable Integer.
      super(R.drawable.scd_img_loyalty_pay_generic_error, R.string.scd_genericErrorScreen_titleLabel_text,
          Integer.valueOf(R.string.scd_genericErrorScreen_description_text),
          new ButtonModel<>(R.string.core_help_title, ErrorAction.CALL_SUPPORT),
          new ButtonModel<>(R.string.general_action_retry, ErrorAction.RETRY), null, null, false);
    }
  }

  public static final class TemporaryErrorWithRetry extends ScdLoyaltyPayRedeemErrorModel {

    public static final TemporaryErrorWithRetry instance;

    public static final Parcelable.Creator<TemporaryErrorWithRetry> CREATOR;

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
      out.writeInt(1);
    }

    static final class Creator implements Parcelable.Creator<TemporaryErrorWithRetry> {

      @Override
      public final TemporaryErrorWithRetry createFromParcel(final Parcel in) {
        in.readInt();
        return TemporaryErrorWithRetry.instance;
      }

      @Override
      public final TemporaryErrorWithRetry[] newArray(final int size) {
        return new TemporaryErrorWithRetry[size];
      }
    }

    static {
      instance = new TemporaryErrorWithRetry();
      CREATOR = new Creator();
    }

    private TemporaryErrorWithRetry() {
      // Built from the same image, texts and buttons as GeneralErrorWithRetry, so the two show the
      // same content.
      super(R.drawable.scd_img_loyalty_pay_generic_error, R.string.scd_genericErrorScreen_titleLabel_text,
          Integer.valueOf(R.string.scd_genericErrorScreen_description_text),
          new ButtonModel<>(R.string.core_help_title, ErrorAction.CALL_SUPPORT),
          new ButtonModel<>(R.string.general_action_retry, ErrorAction.RETRY), null, null, false);
    }
  }

  public static final class PermanentError extends ScdLoyaltyPayRedeemErrorModel {

    public static final PermanentError instance;

    public static final Parcelable.Creator<PermanentError> CREATOR;

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
      out.writeInt(1);
    }

    static final class Creator implements Parcelable.Creator<PermanentError> {

      @Override
      public final PermanentError createFromParcel(final Parcel in) {
        in.readInt();
        return PermanentError.instance;
      }

      @Override
      public final PermanentError[] newArray(final int size) {
        return new PermanentError[size];
      }
    }

    static {
      instance = new PermanentError();
      CREATOR = new Creator();
    }

    private PermanentError() {
      // A null first button leaves a single close button, which triggers ErrorAction.FINISH,
      // together with the permanent-error description.
      super(R.drawable.scd_img_loyalty_pay_generic_error, R.string.scd_genericErrorScreen_titleLabel_text,
          Integer.valueOf(R.string.scd_loyaltyPay_permanent_error_description_text), null,
          new ButtonModel<>(R.string.general_action_close, ErrorAction.FINISH), null, null, false);
    }
  }
}
