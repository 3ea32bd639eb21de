/*
 * Maps one stored available offer to a requery entity. The static block builds an attribute
 * descriptor per field, each with direct field accessors and a PropertyState slot, and then
 * assembles them into TYPE. Every instance owns an EntityProxy built from TYPE, and all public
 * getters, setters, equals, hashCode and toString go through that proxy rather than the fields.
 * Nested offer data is flattened into columns, with currency amounts passed through
 * CurrencyAmountConverter and validity bounds kept as millisecond Longs. AvailableOfferRepository
 * registers TYPE as the only type in its model, and AvailableOfferMapper fills and reads these
 * entities.
 */
package com.albedor.scd.app.authorization2;

import com.albedor.tpmw.core.common.CurrencyAmount;
import com.albedor.tpmw.core.common.CurrencyAmountConverter;

import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.NumericAttribute;
import io.requery.meta.QueryAttribute;
import io.requery.meta.StringAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.math.BigDecimal;

/**
 * Implements Persistable so requery accepts it as an entity, and OfferRecordEntity, which the
 * static block also declares as the type's base type.
 */
public class AvailableOfferEntity implements OfferRecordEntity, Persistable {
    /**
     * Attribute descriptors built once in the static block; each is passed to the proxy's get or
     * set and can be used in queries such as ISSUING_ACCOUNT_ID.eq(...).
     */
    public static final StringAttribute<AvailableOfferEntity, String> ID;
    public static final StringAttribute<AvailableOfferEntity, String> ISSUING_ACCOUNT_ID;
    /**
     * Declared as plain QueryAttribute because these attributes are built with build() rather than
     * buildString or buildNumeric, so they lack string and numeric query operators.
     */
    public static final QueryAttribute<AvailableOfferEntity, CurrencyAmount> PAYMENT_AUTHORIZATION_CURRENCY_AMOUNT;
    public static final StringAttribute<AvailableOfferEntity, String> PAYMENT_AUTHORIZATION_DISPLAY_NAME;
    public static final StringAttribute<AvailableOfferEntity, String> PAYMENT_AUTHORIZATION_ID;
    public static final NumericAttribute<AvailableOfferEntity, BigDecimal> POINTS_BALANCE_AT_CREATION;
    public static final QueryAttribute<AvailableOfferEntity, CurrencyAmount> REDEMPTION_PARAMETER_DEFAULT_CURRENCY_AMOUNT;
    public static final NumericAttribute<AvailableOfferEntity, BigDecimal> REDEMPTION_PARAMETER_DEFAULT_POINTS;
    public static final QueryAttribute<AvailableOfferEntity, Boolean> REDEMPTION_PARAMETER_IS_REDEEMABLE;
    public static final QueryAttribute<AvailableOfferEntity, CurrencyAmount> REDEMPTION_PARAMETER_MAX_CURRENCY_AMOUNT;
    public static final NumericAttribute<AvailableOfferEntity, BigDecimal> REDEMPTION_PARAMETER_MAX_POINTS;
    public static final QueryAttribute<AvailableOfferEntity, CurrencyAmount> REDEMPTION_PARAMETER_MIN_CURRENCY_AMOUNT;
    public static final NumericAttribute<AvailableOfferEntity, BigDecimal> REDEMPTION_PARAMETER_MIN_POINTS;
    public static final NumericAttribute<AvailableOfferEntity, BigDecimal> EXCHANGE_RATE;
    public static final NumericAttribute<AvailableOfferEntity, Long> VALID_FROM;
    public static final NumericAttribute<AvailableOfferEntity, Long> VALID_TO;
    /**
     * The assembled entity type; it must be built after every attribute, and each instance's proxy
     * is created from it.
     */
    public static final Type<AvailableOfferEntity> TYPE;

    static {
        // The first constructor argument is the column name stored in the database and the second
        // is the Java value type; changing the name makes the store look for a different column.
        final AttributeBuilder<AvailableOfferEntity, String> builderId =
                new AttributeBuilder<>("oxzrv", String.class);

        // Reads and writes the raw field directly so the proxy can store loaded values without
        // calling setId, which itself goes through the proxy and would recurse.
        builderId.setProperty(new Property<AvailableOfferEntity, String>() {
            @Override
            public String get(AvailableOfferEntity instance) {
                return instance.id;
            }

            @Override
            public void set(AvailableOfferEntity instance, String value) {
                instance.id = value;
            }
        });

        // setPropertyName records the Java field name, which is separate from the column name
        // given to the builder.
        builderId.setPropertyName("id");
        // Gives the proxy a place on the instance itself to keep this attribute's load and
        // modification state.
        builderId.setPropertyState(new Property<AvailableOfferEntity, PropertyState>() {
            @Override
            public PropertyState get(AvailableOfferEntity instance) {
                return instance.idState;
            }

            @Override
            public void set(AvailableOfferEntity instance, PropertyState value) {
                instance.idState = value;
            }
        });

        // ID is one half of a composite key; ISSUING_ACCOUNT_ID is also marked as a key, so a row
        // is identified by the pair.
        builderId.setKey(true);
        // Not generated, so the value must be set before insert. AvailableOfferMapper.toEntity
        // builds it by concatenating account id and offer id, e.g. "A1" and "X9" give "A1X9".
        builderId.setGenerated(false);
        // Not read-only, so setId can change the value through the proxy.
        builderId.setReadOnly(false);
        // Not lazy, so the value is loaded with the rest of the row rather than on first access;
        // every attribute in this type is configured the same way.
        builderId.setLazy(false);
        // Non-nullable, so the schema requires a value for every stored row.
        builderId.setNullable(false);
        // Not unique on its own; only the key pair with the issuing account id constrains rows.
        builderId.setUnique(false);

        // buildString yields a StringAttribute, which offers string query operators on the id.
        ID = builderId.buildString();

        // Column holding the account an offer belongs to; the repository deletes and searches by
        // this attribute.
        final AttributeBuilder<AvailableOfferEntity, String> builderIssuingAccountId =
                new AttributeBuilder<>("sfsep", String.class);

        // Same direct-field pattern as for ID; the anonymous Property must name issuingAccountId,
        // or the proxy would load the account into the wrong field.
        builderIssuingAccountId.setProperty(new Property<AvailableOfferEntity, String>() {
            @Override
            public String get(AvailableOfferEntity instance) {
                return instance.issuingAccountId;
            }

            @Override
            public void set(AvailableOfferEntity instance, String value) {
                instance.issuingAccountId = value;
            }
        });

        builderIssuingAccountId.setPropertyName("issuingAccountId");
        // A separate state slot lets the proxy mark the account id as modified independently of
        // the other attributes.
        builderIssuingAccountId.setPropertyState(new Property<AvailableOfferEntity, PropertyState>
                () {
            @Override
            public PropertyState get(AvailableOfferEntity instance) {
                return instance.issuingAccountIdState;
            }

            @Override
            public void set(AvailableOfferEntity instance, PropertyState value) {
                instance.issuingAccountIdState = value;
            }
        });

        // Second key attribute; since the mapper's ID already starts with this account id, the
        // pair stays distinct across accounts.
        builderIssuingAccountId.setKey(true);
        builderIssuingAccountId.setGenerated(false);
        builderIssuingAccountId.setReadOnly(false);
        builderIssuingAccountId.setLazy(false);
        builderIssuingAccountId.setNullable(false);
        builderIssuingAccountId.setUnique(false);

        // Built as a StringAttribute so the repository can use ISSUING_ACCOUNT_ID.eq(id) in its
        // delete and pass it to findAllWhere.
        ISSUING_ACCOUNT_ID = builderIssuingAccountId.buildString();

        // Amount of the payment authorization, copied from the offer's PaymentAuthorization by
        // AvailableOfferMapper.toEntity.
        final AttributeBuilder<AvailableOfferEntity, CurrencyAmount>
                builderPaymentAuthorizationCurrencyAmount =
                new AttributeBuilder<>("ycjgi", CurrencyAmount.class);

        // Accessor for the in-memory CurrencyAmount object, before any conversion.
        builderPaymentAuthorizationCurrencyAmount.setProperty(new Property<AvailableOfferEntity,
                CurrencyAmount>() {
            @Override
            public CurrencyAmount get(AvailableOfferEntity instance) {
                return instance.paymentAuthorizationCurrencyAmount;
            }

            @Override
            public void set(AvailableOfferEntity instance, CurrencyAmount value) {
                instance.paymentAuthorizationCurrencyAmount = value;
            }
        });

        builderPaymentAuthorizationCurrencyAmount.setPropertyName("paymentAuthorizationCurrencyAmount");
        builderPaymentAuthorizationCurrencyAmount.setPropertyState(new Property<AvailableOfferEntity,
                PropertyState>() {
            @Override
            public PropertyState get(AvailableOfferEntity instance) {
                return instance.paymentAuthorizationCurrencyAmountState;
            }

            @Override
            public void set(AvailableOfferEntity instance, PropertyState value) {
                instance.paymentAuthorizationCurrencyAmountState = value;
            }
        });

        // There is no setKey call here, so this attribute stays out of the key; the same holds for
        // every attribute below.
        builderPaymentAuthorizationCurrencyAmount.setGenerated(false);
        builderPaymentAuthorizationCurrencyAmount.setReadOnly(false);
        builderPaymentAuthorizationCurrencyAmount.setLazy(false);
        builderPaymentAuthorizationCurrencyAmount.setNullable(false);
        // CurrencyAmountConverter turns the CurrencyAmount into a storable column value on write
        // and back on read, while the field itself keeps the CurrencyAmount object.
        builderPaymentAuthorizationCurrencyAmount.setConverter(new
                CurrencyAmountConverter());
        builderPaymentAuthorizationCurrencyAmount.setUnique(false);

        // build() gives a QueryAttribute, the type declared for this field; switching to
        // buildString or buildNumeric would not match that declaration.
        PAYMENT_AUTHORIZATION_CURRENCY_AMOUNT = builderPaymentAuthorizationCurrencyAmount.build();

        // Default redemption amount, read in the mapper from
        // getRedemptionDetails().getDefaultValue().getMonetaryAmount().
        final AttributeBuilder<AvailableOfferEntity, CurrencyAmount>
                builderRedemptionParameterDefaultMonetaryAmount =
                new AttributeBuilder<>("cltcy", CurrencyAmount.class);

        // The accessors target redemptionParameterDefaultCurrencyAmount even though the builder
        // variable says MonetaryAmount; the field name is what the proxy reaches.
        builderRedemptionParameterDefaultMonetaryAmount.setProperty(new
                Property<AvailableOfferEntity, CurrencyAmount>() {
            @Override
            public CurrencyAmount get(AvailableOfferEntity instance) {
                return instance.redemptionParameterDefaultCurrencyAmount;
            }

            @Override
            public void set(AvailableOfferEntity instance, CurrencyAmount value) {
                instance.redemptionParameterDefaultCurrencyAmount = value;
            }
        });

        builderRedemptionParameterDefaultMonetaryAmount.setPropertyName
                ("redemptionParameterDefaultCurrencyAmount");
        builderRedemptionParameterDefaultMonetaryAmount.setPropertyState(new
                Property<AvailableOfferEntity, PropertyState>() {
            @Override
            public PropertyState get(AvailableOfferEntity instance) {
                return instance.redemptionParameterDefaultCurrencyAmountState;
            }

            @Override
            public void set(AvailableOfferEntity instance, PropertyState value) {
                instance.redemptionParameterDefaultCurrencyAmountState = value;
            }
        });

        builderRedemptionParameterDefaultMonetaryAmount.setGenerated(false);
        builderRedemptionParameterDefaultMonetaryAmount.setReadOnly(false);
        builderRedemptionParameterDefaultMonetaryAmount.setLazy(false);
        builderRedemptionParameterDefaultMonetaryAmount.setNullable(false);
        // Uses the same converter as the payment amount, so all four CurrencyAmount columns share
        // one stored format.
        builderRedemptionParameterDefaultMonetaryAmount.setConverter(new
                CurrencyAmountConverter());
        builderRedemptionParameterDefaultMonetaryAmount.setUnique(false);

        REDEMPTION_PARAMETER_DEFAULT_CURRENCY_AMOUNT =
                builderRedemptionParameterDefaultMonetaryAmount.build();

        // Minimum redemption amount, paired with REDEMPTION_PARAMETER_MIN_POINTS when
        // AvailableOfferMapper.toOffer rebuilds a RedemptionParameter.
        final AttributeBuilder<AvailableOfferEntity, CurrencyAmount>
                builderRedemptionParameterMinMonetaryAmount =
                new AttributeBuilder<>("xixbs", CurrencyAmount.class);

        builderRedemptionParameterMinMonetaryAmount.setProperty(new
                Property<AvailableOfferEntity, CurrencyAmount>() {
            @Override
            public CurrencyAmount get(AvailableOfferEntity instance) {
                return instance.redemptionParameterMinCurrencyAmount;
            }

            @Override
            public void set(AvailableOfferEntity instance, CurrencyAmount value) {
                instance.redemptionParameterMinCurrencyAmount = value;
            }
        });

        builderRedemptionParameterMinMonetaryAmount.setPropertyName
                ("redemptionParameterMinCurrencyAmount");
        builderRedemptionParameterMinMonetaryAmount.setPropertyState(new
                Property<AvailableOfferEntity, PropertyState>() {
            @Override
            public PropertyState get(AvailableOfferEntity instance) {
                return instance.redemptionParameterMinCurrencyAmountState;
            }

            @Override
            public void set(AvailableOfferEntity instance, PropertyState value) {
                instance.redemptionParameterMinCurrencyAmountState = value;
            }
        });

        // Configured like the other currency columns: non-key, writable, eager, non-null and
        // converted.
        builderRedemptionParameterMinMonetaryAmount.setGenerated(false);
        builderRedemptionParameterMinMonetaryAmount.setReadOnly(false);
        builderRedemptionParameterMinMonetaryAmount.setLazy(false);
        builderRedemptionParameterMinMonetaryAmount.setNullable(false);
        builderRedemptionParameterMinMonetaryAmount.setConverter(new
                CurrencyAmountConverter());
        builderRedemptionParameterMinMonetaryAmount.setUnique(false);

        REDEMPTION_PARAMETER_MIN_CURRENCY_AMOUNT =
                builderRedemptionParameterMinMonetaryAmount.build();

        // Maximum redemption amount, paired with REDEMPTION_PARAMETER_MAX_POINTS in the same way.
        final AttributeBuilder<AvailableOfferEntity, CurrencyAmount>
                builderRedemptionParameterMaxMonetaryAmount =
                new AttributeBuilder<>("ggndn", CurrencyAmount.class);

        builderRedemptionParameterMaxMonetaryAmount.setProperty(new
                Property<AvailableOfferEntity, CurrencyAmount>() {
            @Override
            public CurrencyAmount get(AvailableOfferEntity instance) {
                return instance.redemptionParameterMaxCurrencyAmount;
            }

            @Override
            public void set(AvailableOfferEntity instance, CurrencyAmount value) {
                instance.redemptionParameterMaxCurrencyAmount = value;
            }
        });

        builderRedemptionParameterMaxMonetaryAmount.setPropertyName
                ("redemptionParameterMaxCurrencyAmount");
        builderRedemptionParameterMaxMonetaryAmount.setPropertyState(new
                Property<AvailableOfferEntity, PropertyState>() {
            @Override
            public PropertyState get(AvailableOfferEntity instance) {
                return instance.redemptionParameterMaxCurrencyAmountState;
            }

            @Override
            public void set(AvailableOfferEntity instance, PropertyState value) {
                instance.redemptionParameterMaxCurrencyAmountState = value;
            }
        });

        builderRedemptionParameterMaxMonetaryAmount.setGenerated(false);
        builderRedemptionParameterMaxMonetaryAmount.setReadOnly(false);
        builderRedemptionParameterMaxMonetaryAmount.setLazy(false);
        builderRedemptionParameterMaxMonetaryAmount.setNullable(false);
        builderRedemptionParameterMaxMonetaryAmount.setConverter(new
                CurrencyAmountConverter());
        builderRedemptionParameterMaxMonetaryAmount.setUnique(false);

        REDEMPTION_PARAMETER_MAX_CURRENCY_AMOUNT =
                builderRedemptionParameterMaxMonetaryAmount.build();

        // Exchange rate as a BigDecimal; no converter is set, so requery's own BigDecimal mapping
        // is used.
        final AttributeBuilder<AvailableOfferEntity, BigDecimal> builderExchangeRate =
                new AttributeBuilder<>("twjto",
                        BigDecimal.class);

        // Direct access to exchangeRate, bypassing the proxy for the same recursion reason as the
        // ID accessors.
        builderExchangeRate.setProperty(new Property<AvailableOfferEntity, BigDecimal>() {
            @Override
            public BigDecimal get(AvailableOfferEntity instance) {
                return instance.exchangeRate;
            }

            @Override
            public void set(AvailableOfferEntity instance, BigDecimal value) {
                instance.exchangeRate = value;
            }
        });

        builderExchangeRate.setPropertyName("exchangeRate");
        builderExchangeRate.setPropertyState(new Property<AvailableOfferEntity, PropertyState>() {
            @Override
            public PropertyState get(AvailableOfferEntity instance) {
                return instance.exchangeRateState;
            }

            @Override
            public void set(AvailableOfferEntity instance, PropertyState value) {
                instance.exchangeRateState = value;
            }
        });

        builderExchangeRate.setGenerated(false);
        builderExchangeRate.setReadOnly(false);
        builderExchangeRate.setLazy(false);
        // Non-null, so every stored offer needs an exchange rate; toEntity sets it from
        // getExchangeRate3.
        builderExchangeRate.setNullable(false);
        builderExchangeRate.setUnique(false);

        // buildNumeric gives a NumericAttribute, which supports comparisons such as greater-than
        // in queries.
        EXCHANGE_RATE = builderExchangeRate.buildNumeric();

        // Start of validity in milliseconds: the mapper stores it from Timestamp.getMilliseconds
        // and turns it back into a Timestamp with Timestamp.of.
        final AttributeBuilder<AvailableOfferEntity, Long> builderValidFrom =
                new AttributeBuilder<>("mwwcv",
                        Long.class);

        builderValidFrom.setProperty(new Property<AvailableOfferEntity, Long>() {
            @Override
            public Long get(AvailableOfferEntity instance) {
                return instance.validFrom;
            }

            @Override
            public void set(AvailableOfferEntity instance, Long value) {
                instance.validFrom = value;
            }
        });

        // The property name validFrom ties this attribute to the field that holds the millisecond
        // value.
        builderValidFrom.setPropertyName("validFrom");
        builderValidFrom.setPropertyState(new Property<AvailableOfferEntity, PropertyState>() {
            @Override
            public PropertyState get(AvailableOfferEntity instance) {
                return instance.validFromState;
            }

            @Override
            public void set(AvailableOfferEntity instance, PropertyState value) {
                instance.validFromState = value;
            }
        });

        builderValidFrom.setGenerated(false);
        builderValidFrom.setReadOnly(false);
        builderValidFrom.setLazy(false);
        // Non-null, so a row cannot be stored without a start of validity.
        builderValidFrom.setNullable(false);
        builderValidFrom.setUnique(false);

        VALID_FROM = builderValidFrom.buildNumeric();

        // End of validity in milliseconds; nothing here checks that it is later than VALID_FROM.
        final AttributeBuilder<AvailableOfferEntity, Long> builderValidTo =
                new AttributeBuilder<>("douim",
                        Long.class);

        builderValidTo.setProperty(new Property<AvailableOfferEntity, Long>() {
            @Override
            public Long get(AvailableOfferEntity instance) {
                return instance.validTo;
            }

            @Override
            public void set(AvailableOfferEntity instance, Long value) {
                instance.validTo = value;
            }
        });

        builderValidTo.setPropertyName("validTo");
        builderValidTo.setPropertyState(new Property<AvailableOfferEntity, PropertyState>() {
            @Override
            public PropertyState get(AvailableOfferEntity instance) {
                return instance.validToState;
            }

            @Override
            public void set(AvailableOfferEntity instance, PropertyState value) {
                instance.validToState = value;
            }
        });

        builderValidTo.setGenerated(false);
        builderValidTo.setReadOnly(false);
        builderValidTo.setLazy(false);
        builderValidTo.setNullable(false);
        builderValidTo.setUnique(false);

        // A NumericAttribute over Long, so queries can compare validity bounds directly against a
        // millisecond value.
        VALID_TO = builderValidTo.buildNumeric();

        // Display name of the payment authorization, flattened from the nested
        // PaymentAuthorization.
        final AttributeBuilder<AvailableOfferEntity, String>
                builderPaymentAuthorizationDisplayName =
                new AttributeBuilder<>("okxbn", String.class);

        builderPaymentAuthorizationDisplayName.setProperty(new
                Property<AvailableOfferEntity, String>() {
            @Override
            public String get(AvailableOfferEntity instance) {
                return instance.paymentAuthorizationDisplayName;
            }

            @Override
            public void set(AvailableOfferEntity instance, String value) {
                instance.paymentAuthorizationDisplayName = value;
            }
        });

        builderPaymentAuthorizationDisplayName.setPropertyName
                ("paymentAuthorizationDisplayName");
        builderPaymentAuthorizationDisplayName.setPropertyState(new
                Property<AvailableOfferEntity, PropertyState>() {
            @Override
            public PropertyState get(AvailableOfferEntity instance) {
                return instance.paymentAuthorizationDisplayNameState;
            }

            @Override
            public void set(AvailableOfferEntity instance, PropertyState value) {
                instance.paymentAuthorizationDisplayNameState = value;
            }
        });

        builderPaymentAuthorizationDisplayName.setGenerated(false);
        builderPaymentAuthorizationDisplayName.setReadOnly(false);
        builderPaymentAuthorizationDisplayName.setLazy(false);
        builderPaymentAuthorizationDisplayName.setNullable(false);
        builderPaymentAuthorizationDisplayName.setUnique(false);

        // Built with buildString so display names can be queried with string operators such as
        // like.
        PAYMENT_AUTHORIZATION_DISPLAY_NAME = builderPaymentAuthorizationDisplayName.buildString();

        // Payment authorization id stored as the plain string from TextValue.getValue; toOffer
        // wraps it back with TextValue.of.
        final AttributeBuilder<AvailableOfferEntity, String>
                builderPaymentAuthorizationId =
                new AttributeBuilder<>("eufcx", String.class);

        builderPaymentAuthorizationId.setProperty(new
                Property<AvailableOfferEntity, String>() {
            @Override
            public String get(AvailableOfferEntity instance) {
                return instance.paymentAuthorizationId;
            }

            @Override
            public void set(AvailableOfferEntity instance, String value) {
                instance.paymentAuthorizationId = value;
            }
        });

        builderPaymentAuthorizationId.setPropertyName
                ("paymentAuthorizationId");
        builderPaymentAuthorizationId.setPropertyState(new
                Property<AvailableOfferEntity, PropertyState>() {
            @Override
            public PropertyState get(AvailableOfferEntity instance) {
                return instance.paymentAuthorizationIdState;
            }

            @Override
            public void set(AvailableOfferEntity instance, PropertyState value) {
                instance.paymentAuthorizationIdState = value;
            }
        });

        builderPaymentAuthorizationId.setGenerated(false);
        builderPaymentAuthorizationId.setReadOnly(false);
        builderPaymentAuthorizationId.setLazy(false);
        builderPaymentAuthorizationId.setNullable(false);
        builderPaymentAuthorizationId.setUnique(false);

        // Built as a StringAttribute like the other text columns.
        PAYMENT_AUTHORIZATION_ID = builderPaymentAuthorizationId.buildString();

        // Copied unchanged from AvailableOffer.getPointsBalanceAtCreation.
        final AttributeBuilder<AvailableOfferEntity, BigDecimal> builderPointsBalanceAtCreation =
                new AttributeBuilder<>("achde",
                        BigDecimal.class);

        // Direct accessor for the BigDecimal balance field.
        builderPointsBalanceAtCreation.setProperty(new Property<AvailableOfferEntity, BigDecimal>
                () {
            @Override
            public BigDecimal get(AvailableOfferEntity instance) {
                return instance.pointsBalanceAtCreation;
            }

            @Override
            public void set(AvailableOfferEntity instance, BigDecimal value) {
                instance.pointsBalanceAtCreation = value;
            }
        });

        builderPointsBalanceAtCreation.setPropertyName("pointsBalanceAtCreation");
        builderPointsBalanceAtCreation.setPropertyState(new Property<AvailableOfferEntity, PropertyState>() {
            @Override
            public PropertyState get(AvailableOfferEntity instance) {
                return instance.pointsBalanceAtCreationState;
            }

            @Override
            public void set(AvailableOfferEntity instance, PropertyState value) {
                instance.pointsBalanceAtCreationState = value;
            }
        });

        builderPointsBalanceAtCreation.setGenerated(false);
        builderPointsBalanceAtCreation.setReadOnly(false);
        builderPointsBalanceAtCreation.setLazy(false);
        builderPointsBalanceAtCreation.setNullable(false);
        builderPointsBalanceAtCreation.setUnique(false);

        // Built with buildNumeric, as are the other BigDecimal columns.
        POINTS_BALANCE_AT_CREATION = builderPointsBalanceAtCreation.buildNumeric();

        // Default redeemable points; together with the default currency amount it forms the
        // default RedemptionParameter in toOffer.
        final AttributeBuilder<AvailableOfferEntity, BigDecimal>
                builderRedemptionParameterDefaultPoints =
                new AttributeBuilder<>("pkrbq", BigDecimal.class);

        builderRedemptionParameterDefaultPoints
                .setProperty(new Property<AvailableOfferEntity, BigDecimal>() {
            @Override
            public BigDecimal get(AvailableOfferEntity instance) {
                return instance.redemptionParameterDefaultPoints;
            }

            @Override
            public void set(AvailableOfferEntity instance, BigDecimal value) {
                instance.redemptionParameterDefaultPoints = value;
            }
        });

        builderRedemptionParameterDefaultPoints
                .setPropertyName("redemptionParameterDefaultPoints");
        builderRedemptionParameterDefaultPoints
                .setPropertyState(new Property<AvailableOfferEntity, PropertyState>() {
            @Override
            public PropertyState get(AvailableOfferEntity instance) {
                return instance.redemptionParameterDefaultPointsState;
            }

            @Override
            public void set(AvailableOfferEntity instance, PropertyState value) {
                instance.redemptionParameterDefaultPointsState = value;
            }
        });

        builderRedemptionParameterDefaultPoints.setGenerated(false);
        builderRedemptionParameterDefaultPoints.setReadOnly(false);
        builderRedemptionParameterDefaultPoints.setLazy(false);
        builderRedemptionParameterDefaultPoints.setNullable(false);
        builderRedemptionParameterDefaultPoints.setUnique(false);

        // A NumericAttribute over BigDecimal, so the default points can be compared in queries.
        REDEMPTION_PARAMETER_DEFAULT_POINTS =
                builderRedemptionParameterDefaultPoints.buildNumeric();


        // Minimum redeemable points, taken from getRedemptionDetails().getMin().
        final AttributeBuilder<AvailableOfferEntity, BigDecimal>
                builderRedemptionParameterMinPoints =
                new AttributeBuilder<>("sarvw", BigDecimal.class);

        builderRedemptionParameterMinPoints
                .setProperty(new Property<AvailableOfferEntity, BigDecimal>() {
            @Override
            public BigDecimal get(AvailableOfferEntity instance) {
                return instance.redemptionParameterMinPoints;
            }

            @Override
            public void set(AvailableOfferEntity instance, BigDecimal value) {
                instance.redemptionParameterMinPoints = value;
            }
        });

        builderRedemptionParameterMinPoints
                .setPropertyName("redemptionParameterMinPoints");
        builderRedemptionParameterMinPoints
                .setPropertyState(new Property<AvailableOfferEntity, PropertyState>() {
            @Override
            public PropertyState get(AvailableOfferEntity instance) {
                return instance.redemptionParameterMinPointsState;
            }

            @Override
            public void set(AvailableOfferEntity instance, PropertyState value) {
                instance.redemptionParameterMinPointsState = value;
            }
        });

        builderRedemptionParameterMinPoints.setGenerated(false);
        builderRedemptionParameterMinPoints.setReadOnly(false);
        builderRedemptionParameterMinPoints.setLazy(false);
        builderRedemptionParameterMinPoints.setNullable(false);
        builderRedemptionParameterMinPoints.setUnique(false);

        REDEMPTION_PARAMETER_MIN_POINTS =
                builderRedemptionParameterMinPoints.buildNumeric();


        // Maximum redeemable points, taken from getRedemptionDetails().getMax().
        final AttributeBuilder<AvailableOfferEntity, BigDecimal>
                builderRedemptionParameterMaxPoints =
                new AttributeBuilder<>("hukjb", BigDecimal.class);

        builderRedemptionParameterMaxPoints
                .setProperty(new Property<AvailableOfferEntity, BigDecimal>() {
            @Override
            public BigDecimal get(AvailableOfferEntity instance) {
                return instance.redemptionParameterMaxPoints;
            }

            @Override
            public void set(AvailableOfferEntity instance, BigDecimal value) {
                instance.redemptionParameterMaxPoints = value;
            }
        });

        builderRedemptionParameterMaxPoints
                .setPropertyName("redemptionParameterMaxPoints");
        builderRedemptionParameterMaxPoints
                .setPropertyState(new Property<AvailableOfferEntity, PropertyState>() {
            @Override
            public PropertyState get(AvailableOfferEntity instance) {
                return instance.redemptionParameterMaxPointsState;
            }

            @Override
            public void set(AvailableOfferEntity instance, PropertyState value) {
                instance.redemptionParameterMaxPointsState = value;
            }
        });

        builderRedemptionParameterMaxPoints.setGenerated(false);
        builderRedemptionParameterMaxPoints.setReadOnly(false);
        builderRedemptionParameterMaxPoints.setLazy(false);
        builderRedemptionParameterMaxPoints.setNullable(false);
        builderRedemptionParameterMaxPoints.setUnique(false);

        REDEMPTION_PARAMETER_MAX_POINTS =
                builderRedemptionParameterMaxPoints.buildNumeric();

        // Redeemable flag from RedemptionParameters.isRedeemable, held as a boxed Boolean.
        final AttributeBuilder<AvailableOfferEntity, Boolean>
                builderRedemptionParameterIsRedeemable =
                new AttributeBuilder<>("jbavs", Boolean.class);

        // The accessors use the boxed Boolean field, so a null can pass through the proxy before
        // the value is set.
        builderRedemptionParameterIsRedeemable
                .setProperty(new Property<AvailableOfferEntity, Boolean>() {
            @Override
            public Boolean get(AvailableOfferEntity instance) {
                return instance.redemptionParameterIsRedeemable;
            }

            @Override
            public void set(AvailableOfferEntity instance, Boolean value) {
                instance.redemptionParameterIsRedeemable = value;
            }
        });

        builderRedemptionParameterIsRedeemable
                .setPropertyName("redemptionParameterIsRedeemable");
        builderRedemptionParameterIsRedeemable
                .setPropertyState(new Property<AvailableOfferEntity, PropertyState>() {
            @Override
            public PropertyState get(AvailableOfferEntity instance) {
                return instance.redemptionParameterIsRedeemableState;
            }

            @Override
            public void set(AvailableOfferEntity instance, PropertyState value) {
                instance.redemptionParameterIsRedeemableState = value;
            }
        });

        builderRedemptionParameterIsRedeemable.setGenerated(false);
        builderRedemptionParameterIsRedeemable.setReadOnly(false);
        builderRedemptionParameterIsRedeemable.setLazy(false);
        builderRedemptionParameterIsRedeemable.setNullable(false);
        builderRedemptionParameterIsRedeemable.setUnique(false);

        // build() returns a QueryAttribute, matching the declared type; Boolean gets neither
        // string nor numeric operators.
        REDEMPTION_PARAMETER_IS_REDEEMABLE =
                builderRedemptionParameterIsRedeemable.build();

        // The second argument is the table name for this type in the database; the repository
        // opens its store with a model containing only this type.
        final TypeBuilder<AvailableOfferEntity> builderAvailableOfferEntity =
                new TypeBuilder<>
                (AvailableOfferEntity.class, "lnzot");

        // The base type matches the implemented OfferRecordEntity interface.
        builderAvailableOfferEntity.setBaseType(OfferRecordEntity.class);

        // Cacheable lets the entity store keep instances in its cache, so repeated reads of the
        // same key can return the same object.
        builderAvailableOfferEntity.setCacheable(true);
        // Mutable and not a view, so instances are written back through the setters and the proxy.
        builderAvailableOfferEntity.setImmutable(false);
        builderAvailableOfferEntity.setReadOnly(false);
        // Not stateless, so the proxy tracks each attribute through the PropertyState slots wired
        // above.
        builderAvailableOfferEntity.setStateless(false);
        builderAvailableOfferEntity.setView(false);
        // The store calls this factory to create an empty instance when it materialises a row; the
        // instance's proxy is built during that construction.
        builderAvailableOfferEntity.setFactory(new Supplier<AvailableOfferEntity>() {
            @Override
            public AvailableOfferEntity get() {
                return new AvailableOfferEntity();
            }
        });

        // Hands requery the proxy owned by an instance, so queries and inserts reach attribute
        // values and states through the same proxy the getters use.
        builderAvailableOfferEntity
                .setProxyProvider(new Function<AvailableOfferEntity, EntityProxy<AvailableOfferEntity>>() {
                    @Override
                    public EntityProxy<AvailableOfferEntity> apply(AvailableOfferEntity entityInstance) {
                        return entityInstance.proxy;
                    }
                });
        // All sixteen attributes are added here exactly once; an attribute built above but not
        // added would not be part of the type or its table.
        builderAvailableOfferEntity.addAttribute(REDEMPTION_PARAMETER_DEFAULT_POINTS);
        builderAvailableOfferEntity.addAttribute(EXCHANGE_RATE);
        builderAvailableOfferEntity.addAttribute(PAYMENT_AUTHORIZATION_CURRENCY_AMOUNT);
        builderAvailableOfferEntity.addAttribute(REDEMPTION_PARAMETER_DEFAULT_CURRENCY_AMOUNT);
        builderAvailableOfferEntity.addAttribute(PAYMENT_AUTHORIZATION_DISPLAY_NAME);
        builderAvailableOfferEntity.addAttribute(ISSUING_ACCOUNT_ID);
        builderAvailableOfferEntity.addAttribute
                (REDEMPTION_PARAMETER_MAX_CURRENCY_AMOUNT);
        builderAvailableOfferEntity.addAttribute(VALID_TO);
        builderAvailableOfferEntity.addAttribute
                (REDEMPTION_PARAMETER_MIN_CURRENCY_AMOUNT);
        builderAvailableOfferEntity.addAttribute(REDEMPTION_PARAMETER_MIN_POINTS);
        builderAvailableOfferEntity.addAttribute(REDEMPTION_PARAMETER_MAX_POINTS);
        builderAvailableOfferEntity.addAttribute(PAYMENT_AUTHORIZATION_ID);
        builderAvailableOfferEntity.addAttribute(REDEMPTION_PARAMETER_IS_REDEEMABLE);
        builderAvailableOfferEntity.addAttribute(ID);
        builderAvailableOfferEntity.addAttribute(VALID_FROM);
        builderAvailableOfferEntity.addAttribute(POINTS_BALANCE_AT_CREATION);

        // TYPE is assigned last, after every attribute it references exists; the instance proxy
        // reads it, and Java finishes this static block before any ordinary construction.
        TYPE = builderAvailableOfferEntity.build();
    }

    /**
     * PropertyState slots used only through the setPropertyState accessors; the proxy keeps each
     * attribute's state here, such as loaded or modified.
     */
    private PropertyState paymentAuthorizationDisplayNameState;

    private PropertyState paymentAuthorizationIdState;

    private PropertyState pointsBalanceAtCreationState;

    private PropertyState redemptionParameterDefaultPointsState;

    private PropertyState redemptionParameterMinPointsState;

    private PropertyState redemptionParameterMaxPointsState;

    private PropertyState redemptionParameterIsRedeemableState;
    /**
     * Raw values backing the attributes. Only the Property accessors in the static block touch
     * them directly; public code goes through the proxy.
     */
    private String id;

    private String issuingAccountId;
    /**
     * CurrencyAmount objects held in memory; the converter applies only when they are moved to and
     * from columns.
     */
    private CurrencyAmount paymentAuthorizationCurrencyAmount;
    private CurrencyAmount redemptionParameterDefaultCurrencyAmount;
    private CurrencyAmount redemptionParameterMinCurrencyAmount;
    private CurrencyAmount redemptionParameterMaxCurrencyAmount;
    private BigDecimal exchangeRate;
    /**
     * Milliseconds; null until set by the mapper or loaded by the store.
     */
    private Long validFrom;
    private Long validTo;
    private String paymentAuthorizationDisplayName;
    private String paymentAuthorizationId;
    private BigDecimal pointsBalanceAtCreation;
    private BigDecimal redemptionParameterDefaultPoints;
    private BigDecimal redemptionParameterMinPoints;
    private BigDecimal redemptionParameterMaxPoints;
    private Boolean redemptionParameterIsRedeemable;
    /**
     * The remaining nine state slots; together with the seven above, each of the sixteen
     * attributes has exactly one.
     */
    private PropertyState idState;
    private PropertyState issuingAccountIdState;
    private PropertyState paymentAuthorizationCurrencyAmountState;
    private PropertyState redemptionParameterDefaultCurrencyAmountState;
    private PropertyState redemptionParameterMinCurrencyAmountState;
    private PropertyState redemptionParameterMaxCurrencyAmountState;
    private PropertyState exchangeRateState;
    private PropertyState validFromState;
    private PropertyState validToState;

    /**
     * Equality is left to the proxies, so two instances compare by what EntityProxy.equals decides
     * and not by reference; an object of any other type is unequal.
     */
    @Override public boolean equals(Object other) {
        return other instanceof AvailableOfferEntity
                &&
                ((AvailableOfferEntity) other).proxy.equals(this.proxy);
    }


    /**
     * The hash comes from the proxy, which keeps it consistent with equals.
     */
    @Override public int hashCode() {
        return this.proxy.hashCode();
    }


    /**
     * Delegated to the proxy, like equals and hashCode.
     */
    @Override public String toString() {
        return this.proxy.toString();
    }

    /**
     * Each getter reads through the proxy with its attribute constant; the proxy in turn uses the
     * Property accessor to reach the field.
     */
    public BigDecimal getExchangeRate() {
        return this.proxy.get(EXCHANGE_RATE);
    }

    /**
     * Returns the composite id, the account id followed by the offer id; AvailableOfferMapper
     * strips the account prefix when rebuilding the offer.
     */
    public String getId() {
        return this.proxy.get(ID);
    }

    public String getIssuingAccountId() {
        return this.proxy.get(ISSUING_ACCOUNT_ID);
    }

    /**
     * Returns the in-memory CurrencyAmount; conversion from the stored column has already happened
     * when the row was loaded.
     */
    public CurrencyAmount getPaymentAuthorizationCurrencyAmount() {
        return this.proxy.get(PAYMENT_AUTHORIZATION_CURRENCY_AMOUNT);
    }

    public String getPaymentAuthorizationDisplayName() {
        return this.proxy.get(PAYMENT_AUTHORIZATION_DISPLAY_NAME);
    }

    /**
     * Plain string that toOffer wraps with TextValue.of.
     */
    public String getPaymentAuthorizationId() {
        return this.proxy.get(PAYMENT_AUTHORIZATION_ID);
    }

    public BigDecimal getPointsBalanceAtCreation() {
        return this.proxy.get(POINTS_BALANCE_AT_CREATION);
    }

    /**
     * Default amount, one of the three currency amounts grouped under redemption parameters.
     */
    public CurrencyAmount getRedemptionParameterDefaultCurrencyAmount() {
        return this.proxy.get(REDEMPTION_PARAMETER_DEFAULT_CURRENCY_AMOUNT);
    }

    public BigDecimal getRedemptionParameterDefaultPoints() {
        return this.proxy.get(REDEMPTION_PARAMETER_DEFAULT_POINTS);
    }

    /**
     * Boxed, so it may be null on an entity whose flag has not been set yet.
     */
    public Boolean getRedemptionParameterIsRedeemable() {
        return this.proxy.get(REDEMPTION_PARAMETER_IS_REDEEMABLE);
    }

    /**
     * Upper end of the redemption amount range; nothing here checks it against the minimum.
     */
    public CurrencyAmount getRedemptionParameterMaxCurrencyAmount() {
        return this.proxy.get(REDEMPTION_PARAMETER_MAX_CURRENCY_AMOUNT);
    }

    public BigDecimal getRedemptionParameterMaxPoints() {
        return this.proxy.get(REDEMPTION_PARAMETER_MAX_POINTS);
    }

    public CurrencyAmount getRedemptionParameterMinCurrencyAmount() {
        return this.proxy.get(REDEMPTION_PARAMETER_MIN_CURRENCY_AMOUNT);
    }

    public BigDecimal getRedemptionParameterMinPoints() {
        return this.proxy.get(REDEMPTION_PARAMETER_MIN_POINTS);
    }

    /**
     * A millisecond value suitable for Timestamp.of, as used by AvailableOfferMapper.toOffer.
     */
    public Long getValidFrom() {
        return this.proxy.get(VALID_FROM);
    }

    /**
     * End of validity in milliseconds, converted to a Timestamp by the mapper.
     */
    public Long getValidTo() {
        return this.proxy.get(VALID_TO);
    }

    /**
     * Each setter goes through the proxy, so it records the attribute's PropertyState as well as
     * the value; writing the field directly would skip that.
     */
    public void setExchangeRate(BigDecimal value) {
        this.proxy.set(EXCHANGE_RATE, value);
    }

    /**
     * Must be set before insert because ID is a non-generated key attribute.
     */
    public void setId(String value) {
        this.proxy.set(ID, value);
    }

    /**
     * AvailableOfferMapper.toAccountNumber strips this value from the front of the id only when
     * the id starts with it, e.g. id "A1X9" with account "A1" gives "X9", but with account "B2"
     * gives "A1X9".
     */
    public void setIssuingAccountId(String value) {
        this.proxy.set(ISSUING_ACCOUNT_ID, value);
    }

    /**
     * Stores the CurrencyAmount object; the converter runs only when the store writes the row.
     */
    public void setPaymentAuthorizationCurrencyAmount(CurrencyAmount value) {
        this.proxy.set(PAYMENT_AUTHORIZATION_CURRENCY_AMOUNT, value);
    }

    /**
     * Display name of the authorization, non-null in the schema.
     */
    public void setPaymentAuthorizationDisplayName(String value) {
        this.proxy.set(PAYMENT_AUTHORIZATION_DISPLAY_NAME, value);
    }

    /**
     * Takes the raw string, such as TextValue.getValue() of the authorization id in toEntity.
     */
    public void setPaymentAuthorizationId(String value) {
        this.proxy.set(PAYMENT_AUTHORIZATION_ID, value);
    }

    /**
     * Copied unchanged from the offer; no rounding or scale change happens here.
     */
    public void setPointsBalanceAtCreation(BigDecimal value) {
        this.proxy.set(POINTS_BALANCE_AT_CREATION, value);
    }

    /**
     * Part of the default RedemptionParameter, together with setRedemptionParameterDefaultPoints.
     */
    public void setRedemptionParameterDefaultCurrencyAmount(CurrencyAmount value) {
        this.proxy.set(REDEMPTION_PARAMETER_DEFAULT_CURRENCY_AMOUNT, value);
    }

    public void setRedemptionParameterDefaultPoints(BigDecimal value) {
        this.proxy.set(REDEMPTION_PARAMETER_DEFAULT_POINTS, value);
    }

    /**
     * A null here would meet the non-null column when the row is inserted.
     */
    public void setRedemptionParameterIsRedeemable(Boolean value) {
        this.proxy.set(REDEMPTION_PARAMETER_IS_REDEEMABLE, value);
    }

    public void setRedemptionParameterMaxCurrencyAmount(CurrencyAmount value) {
        this.proxy.set(REDEMPTION_PARAMETER_MAX_CURRENCY_AMOUNT, value);
    }

    /**
     * Pairs with setRedemptionParameterMaxCurrencyAmount; toOffer rebuilds one RedemptionParameter
     * from both.
     */
    public void setRedemptionParameterMaxPoints(BigDecimal value) {
        this.proxy.set(REDEMPTION_PARAMETER_MAX_POINTS, value);
    }

    public void setRedemptionParameterMinCurrencyAmount(CurrencyAmount value) {
        this.proxy.set(REDEMPTION_PARAMETER_MIN_CURRENCY_AMOUNT, value);
    }

    /**
     * Pairs with setRedemptionParameterMinCurrencyAmount in the same way.
     */
    public void setRedemptionParameterMinPoints(BigDecimal value) {
        this.proxy.set(REDEMPTION_PARAMETER_MIN_POINTS, value);
    }

    /**
     * Expects milliseconds, as produced by Timestamp.getMilliseconds in the mapper.
     */
    public void setValidFrom(Long value) {
        this.proxy.set(VALID_FROM, value);
    }

    /**
     * Expects milliseconds, like setValidFrom.
     */
    public void setValidTo(Long value) {
        this.proxy.set(VALID_TO, value);
    }
    /**
     * One proxy per instance, created in an instance initializer that runs after the static block,
     * so TYPE is already built; transient keeps it out of Java serialization.
     */
    private final transient EntityProxy<AvailableOfferEntity> proxy = new EntityProxy<>(this, TYPE);
}
