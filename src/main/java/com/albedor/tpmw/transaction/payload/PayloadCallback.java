package com.albedor.tpmw.transaction.payload;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.transaction.TransactionRequest;

/** Callback interface receiving transaction payloads. */
public interface PayloadCallback {
  /**
   * Called when a payload is delivered.
   *
   * @param payload The delivered {@link Payload}.
   */
  void onPayload(Payload payload);

  /**
   * Wrapper around either transaction data or the exception raised while obtaining it.
   */
  abstract class Payload {
    /**
     * Create a payload holding the given data.
     *
     * @param data The {@link Data} entry for this payload.
     * @return A {@code Payload} as modeled from the provided data entry.
     */
    public static Payload fromData(final Data data) {
      // Optional.of throws NullPointerException for null data, so a payload built here always has
      // data and never has an exception.
      return new PayloadValue(Optional.of(data), Optional.absent());
    }

    /**
     * Create a payload representing an error raised while
     * retrieving or processing the data.
     *
     * @param error The exception raised while retrieving, or
     *              processing, data.
     * @return A {@code Payload} as modeled from the error.
     */
    public static Payload fromException(final CoreException error) {
      // Optional.of throws for a null error, so a payload built here always has an exception and
      // never has data. Through these two factories a payload holds exactly one of the two, and a
      // consumer can branch on getData().isPresent().
      return new PayloadValue(Optional.absent(), Optional.of(error));
    }

    /**
     * Obtain the transaction data entry.
     *
     * @return The {@link Data} associated with this {@code Payload}, if present.
     */
    public abstract Optional<Data> getData();

    /**
     * An exception associated with obtaining the data.
     * <p>
     * This exception will NOT be present when the {@link Data} is present.
     *
     * @return The {@link CoreException} thrown while obtaining data.
     */
    public abstract Optional<CoreException> getDataException();

    /**
     * A discrete data entry.
     */
    public abstract static class Data {
      /**
       * Obtain a builder utility to construct data from raw inputs.
       *
       * @return A {@code DataBuilder} to create a {@code Data} instance.
       */
      public static Data.DataBuilder builder() {
        // Each call returns a new builder with all optional fields absent and owner and
        // additionalInfo unset. build throws IllegalStateException if either of those two is still
        // missing.
        return new DataValue.DataValueBuilder();
      }

      /**
       * Obtain the owner of the transaction data.
       *
       * @return The {@code TransactionRequest} which models the owner of the data.
       */
      public abstract TransactionRequest getOwner();

      /**
       * Obtain the title of the transaction.
       *
       * @return The title to display when showing information about the transaction.
       */
      public abstract Optional<String> getTitle();

      /**
       * Obtain the description of the transaction.
       *
       * @return The description of the transaction.
       */
      public abstract Optional<String> getBody();

      /**
       * Obtain the identification of the transaction.
       *
       * @return The transaction identifier, if present.
       */
      public abstract Optional<String> getTransactionId();

      /**
       * Obtain the timestamp when the transaction took place.
       *
       * @return The timestamp of the transaction, if present.
       */
      public abstract Optional<Long> getEffectiveTimestamp();

      /**
       * Obtain the name of the merchant who accepted the
       * transaction.
       *
       * @return The merchant name, if present.
       */
      public abstract Optional<String> getMerchantName();

      /**
       * Obtain the city in which the transaction took place.
       *
       * @return The city from which the transaction occurred.
       */
      public abstract Optional<String> getMerchantCity();

      /**
       * Obtain the amount associated with the transaction.
       *
       * @return The transactions amount.
       */
      public abstract Optional<Double> getAmount();

      /**
       * Obtain the currency of the amount for the transaction.
       *
       * @return The type of currency for the transaction amount.
       */
      public abstract Optional<String> getCurrency();

      /**
       * Obtain the additional information associated with the
       * transaction.
       *
       * @return Additional information about the transaction.
       */
      public abstract AdditionalInfo getAdditionalInfo();

      /**
       * Setters return the builder for chaining. The shown implementation rejects null arguments,
       * so pass Optional.absent() for a missing optional value. Owner and additionalInfo must be
       * set before build.
       */
      public abstract static class DataBuilder {
        /**
         * Associate the data with its owner.
         *
         * @param owner The owner of the transaction data.
         * @return The {@code Builder} to continue composing the data.
         */
        public abstract DataBuilder setOwner(TransactionRequest owner);

        /**
         * Set the transaction title.
         *
         * @param title The transaction title.
         * @return The {@code Builder} to continue composing the data.
         */
        public abstract DataBuilder setTitle(Optional<String> title);

        /**
         * Set the transaction description.
         *
         * @param body The transaction description.
         * @return The {@code Builder} to continue composing the data.
         */
        public abstract DataBuilder setBody(Optional<String> body);

        /**
         * Set the transaction ID.
         *
         * @param transactionId The transaction ID.
         * @return The {@code Builder} to continue composing the data.
         */
        public abstract DataBuilder setTransactionId(Optional<String> transactionId);

        /**
         * Set the timestamp of the transaction.
         *
         * @param timestamp The transaction's timestamp.
         * @return The {@code Builder} to continue composing the data.
         */
        public abstract DataBuilder setEffectiveTimestamp(Optional<Long> timestamp);

        /**
         * Set the merchant name.
         *
         * @param merchantName The name of the merchant.
         * @return The {@code Builder} to continue composing the data.
         */
        public abstract DataBuilder setMerchantName(Optional<String> merchantName);

        /**
         * Set the merchant city.
         *
         * @param merchantCity The merchant city.
         * @return The {@code Builder} to continue composing the data.
         */
        public abstract DataBuilder setMerchantCity(Optional<String> merchantCity);

        /**
         * Set the transaction amount.
         *
         * @param amount The transaction amount.
         * @return The {@code Builder} to continue composing the data.
         */
        public abstract DataBuilder setAmount(Optional<Double> amount);

        /**
         * Set the currency for the transaction amount.
         *
         * @param currency The currency of the transaction amount.
         * @return The {@code Builder} to continue composing the data.
         */
        public abstract DataBuilder setCurrency(Optional<String> currency);

        /**
         * Provide additional information about the transaction.
         *
         * @param additionalInfo Additional information about the transaction.
         * @return The {@code Builder} to continue composing the data.
         */
        public abstract DataBuilder setAdditionalInfo(AdditionalInfo additionalInfo);

        /**
         * Finalize the building the set of data values for the transaction.
         *
         * @return The {@code Data} containing the composed information.
         */
        public abstract Data build();
      }
    }
  }
}
