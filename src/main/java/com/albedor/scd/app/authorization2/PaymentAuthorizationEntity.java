/*
 * Maps an accepted offer onto a Requery row. Each static attribute ties a column to one private
 * value field and one PropertyState field through Property callbacks. $TYPE gathers all twelve
 * attributes and adds a factory and a proxy provider. Each instance owns an EntityProxy built from
 * $TYPE. Every public getter and setter goes through that proxy, which reaches the fields only
 * through those callbacks. PaymentAuthorizationMapper fills instances from AcceptedOffer records
 * and reads them back.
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
 * Requery entity of an accepted offer. The key is made of the id and the issuing account id; all values are
 * read and written through the entity proxy.
 */
public class PaymentAuthorizationEntity implements SyncRecordEntity, Persistable {
    /**
     * First half of the composite key. The mapper sets it to the issuing account id followed
     * directly by the offer id. Like every attribute here it is non-generated, eager and
     * non-nullable, so the row must supply a value before it is saved.
     */
    public static final StringAttribute<PaymentAuthorizationEntity, String> ID =
            new AttributeBuilder<PaymentAuthorizationEntity, String>("jhlru", String.class)
            .setProperty(new Property<PaymentAuthorizationEntity, String>() {
        // Raw field access used by the proxy. The public getId and setId call the proxy, which
        // lands here.
        @Override
        public String get(PaymentAuthorizationEntity entity) {
            return entity.id;
        }

        @Override
        public void set(PaymentAuthorizationEntity entity, String value) {
            entity.id = value;
        }
    }).setPropertyName("id").setPropertyState(new Property<PaymentAuthorizationEntity, PropertyState>() {
        // Loading and change state of id, kept apart from the value so the proxy can tell whether
        // the field was fetched or modified.
        @Override
        public PropertyState get(PaymentAuthorizationEntity entity) {
            return entity.idState;
        }

        @Override
        public void set(PaymentAuthorizationEntity entity, PropertyState state) {
            entity.idState = state;
        }
    }).setKey(true).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false)
            .buildString();
    /**
     * Second half of the composite key. Only this attribute and ID are marked as keys, so two rows
     * may share an issuing account id as long as their ids differ.
     */
    public static final StringAttribute<PaymentAuthorizationEntity, String> ISSUING_ACCOUNT_ID =
            new AttributeBuilder<PaymentAuthorizationEntity, String>("xqivc", String.class)
            .setProperty(new Property<PaymentAuthorizationEntity, String>() {
        @Override
        public String get(PaymentAuthorizationEntity entity) {
            return entity.issuingAccountId;
        }

        @Override
        public void set(PaymentAuthorizationEntity entity, String value) {
            entity.issuingAccountId = value;
        }
    }).setPropertyName("issuingAccountId").setPropertyState(new Property<PaymentAuthorizationEntity, PropertyState>() {
        @Override
        public PropertyState get(PaymentAuthorizationEntity entity) {
            return entity.issuingAccountIdState;
        }

        @Override
        public void set(PaymentAuthorizationEntity entity, PropertyState state) {
            entity.issuingAccountIdState = state;
        }
    }).setKey(true).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false)
            .buildString();
    /**
     * Stored through CurrencyAmountConverter because CurrencyAmount is not a column type Requery
     * handles by itself. It is built with build(), not buildString or buildNumeric, so it offers
     * only the general QueryAttribute operations in queries.
     */
    public static final QueryAttribute<PaymentAuthorizationEntity, CurrencyAmount> PAYMENT_AUTHORIZATION_CURRENCY_AMOUNT =
            new AttributeBuilder<PaymentAuthorizationEntity, CurrencyAmount>("yndsh", CurrencyAmount.class)
            .setProperty(new Property<PaymentAuthorizationEntity, CurrencyAmount>() {
        @Override
        public CurrencyAmount get(PaymentAuthorizationEntity entity) {
            return entity.paymentAuthorizationCurrencyAmount;
        }

        @Override
        public void set(PaymentAuthorizationEntity entity, CurrencyAmount value) {
            entity.paymentAuthorizationCurrencyAmount = value;
        }
    }).setPropertyName("paymentAuthorizationCurrencyAmount")
            .setPropertyState(new Property<PaymentAuthorizationEntity, PropertyState>() {
        @Override
        public PropertyState get(PaymentAuthorizationEntity entity) {
            return entity.paymentAuthorizationCurrencyAmountState;
        }

        @Override
        public void set(PaymentAuthorizationEntity entity, PropertyState state) {
            entity.paymentAuthorizationCurrencyAmountState = state;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false)
            .setConverter(new CurrencyAmountConverter()).build();
    /**
     * Same converter and plain QueryAttribute as the payment authorization amount, but it holds
     * the amount from the acceptance details.
     */
    public static final QueryAttribute<PaymentAuthorizationEntity, CurrencyAmount> ACCEPTANCE_DETAILS_CURRENCY_AMOUNT =
            new AttributeBuilder<PaymentAuthorizationEntity, CurrencyAmount>("clcov", CurrencyAmount.class)
            .setProperty(new Property<PaymentAuthorizationEntity, CurrencyAmount>() {
        @Override
        public CurrencyAmount get(PaymentAuthorizationEntity entity) {
            return entity.acceptanceDetailsCurrencyAmount;
        }

        @Override
        public void set(PaymentAuthorizationEntity entity, CurrencyAmount value) {
            entity.acceptanceDetailsCurrencyAmount = value;
        }
    }).setPropertyName("acceptanceDetailsCurrencyAmount")
            .setPropertyState(new Property<PaymentAuthorizationEntity, PropertyState>() {
        @Override
        public PropertyState get(PaymentAuthorizationEntity entity) {
            return entity.acceptanceDetailsCurrencyAmountState;
        }

        @Override
        public void set(PaymentAuthorizationEntity entity, PropertyState state) {
            entity.acceptanceDetailsCurrencyAmountState = state;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false)
            .setConverter(new CurrencyAmountConverter()).build();
    /**
     * BigDecimal rate copied from the offer unchanged. buildNumeric lets queries use numeric
     * comparisons on it.
     */
    public static final NumericAttribute<PaymentAuthorizationEntity, BigDecimal> EXCHANGE_RATE =
            new AttributeBuilder<PaymentAuthorizationEntity, BigDecimal>("bxjrm", BigDecimal.class)
            .setProperty(new Property<PaymentAuthorizationEntity, BigDecimal>() {
        @Override
        public BigDecimal get(PaymentAuthorizationEntity entity) {
            return entity.exchangeRate;
        }

        @Override
        public void set(PaymentAuthorizationEntity entity, BigDecimal value) {
            entity.exchangeRate = value;
        }
    }).setPropertyName("exchangeRate").setPropertyState(new Property<PaymentAuthorizationEntity, PropertyState>() {
        @Override
        public PropertyState get(PaymentAuthorizationEntity entity) {
            return entity.exchangeRateState;
        }

        @Override
        public void set(PaymentAuthorizationEntity entity, PropertyState state) {
            entity.exchangeRateState = state;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).buildNumeric();
    /**
     * Start of validity as a Long. The mapper stores Timestamp.getMilliseconds() here and rebuilds
     * the timestamp with Timestamp.of, so the column holds epoch-style milliseconds, not a date
     * type.
     */
    public static final NumericAttribute<PaymentAuthorizationEntity, Long> VALID_FROM =
            new AttributeBuilder<PaymentAuthorizationEntity, Long>("oqrxd", Long.class)
            .setProperty(new Property<PaymentAuthorizationEntity, Long>() {
        @Override
        public Long get(PaymentAuthorizationEntity entity) {
            return entity.validFrom;
        }

        @Override
        public void set(PaymentAuthorizationEntity entity, Long value) {
            entity.validFrom = value;
        }
    }).setPropertyName("validFrom").setPropertyState(new Property<PaymentAuthorizationEntity, PropertyState>() {
        @Override
        public PropertyState get(PaymentAuthorizationEntity entity) {
            return entity.validFromState;
        }

        @Override
        public void set(PaymentAuthorizationEntity entity, PropertyState state) {
            entity.validFromState = state;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).buildNumeric();
    /**
     * End of validity, stored in the same millisecond form as VALID_FROM. Nothing here checks that
     * it lies after VALID_FROM.
     */
    public static final NumericAttribute<PaymentAuthorizationEntity, Long> VALID_TO =
            new AttributeBuilder<PaymentAuthorizationEntity, Long>("vgrlu", Long.class)
            .setProperty(new Property<PaymentAuthorizationEntity, Long>() {
        @Override
        public Long get(PaymentAuthorizationEntity entity) {
            return entity.validTo;
        }

        @Override
        public void set(PaymentAuthorizationEntity entity, Long value) {
            entity.validTo = value;
        }
    }).setPropertyName("validTo").setPropertyState(new Property<PaymentAuthorizationEntity, PropertyState>() {
        @Override
        public PropertyState get(PaymentAuthorizationEntity entity) {
            return entity.validToState;
        }

        @Override
        public void set(PaymentAuthorizationEntity entity, PropertyState state) {
            entity.validToState = state;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).buildNumeric();
    /**
     * Display name of the nested payment authorization, flattened into this row.
     */
    public static final StringAttribute<PaymentAuthorizationEntity, String> PAYMENT_AUTHORIZATION_DISPLAY_NAME =
            new AttributeBuilder<PaymentAuthorizationEntity, String>("tzham", String.class)
            .setProperty(new Property<PaymentAuthorizationEntity, String>() {
        @Override
        public String get(PaymentAuthorizationEntity entity) {
            return entity.paymentAuthorizationDisplayName;
        }

        @Override
        public void set(PaymentAuthorizationEntity entity, String value) {
            entity.paymentAuthorizationDisplayName = value;
        }
    }).setPropertyName("paymentAuthorizationDisplayName")
            .setPropertyState(new Property<PaymentAuthorizationEntity, PropertyState>() {
        @Override
        public PropertyState get(PaymentAuthorizationEntity entity) {
            return entity.paymentAuthorizationDisplayNameState;
        }

        @Override
        public void set(PaymentAuthorizationEntity entity, PropertyState state) {
            entity.paymentAuthorizationDisplayNameState = state;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).buildString();
    /**
     * Id of the nested payment authorization, stored as a plain string. The mapper unwraps it from
     * its TextValue and wraps it again on the way back.
     */
    public static final StringAttribute<PaymentAuthorizationEntity, String> PAYMENT_AUTHORIZATION_ID =
            new AttributeBuilder<PaymentAuthorizationEntity, String>("xeejj", String.class)
            .setProperty(new Property<PaymentAuthorizationEntity, String>() {
        @Override
        public String get(PaymentAuthorizationEntity entity) {
            return entity.paymentAuthorizationId;
        }

        @Override
        public void set(PaymentAuthorizationEntity entity, String value) {
            entity.paymentAuthorizationId = value;
        }
    }).setPropertyName("paymentAuthorizationId")
            .setPropertyState(new Property<PaymentAuthorizationEntity, PropertyState>() {
        @Override
        public PropertyState get(PaymentAuthorizationEntity entity) {
            return entity.paymentAuthorizationIdState;
        }

        @Override
        public void set(PaymentAuthorizationEntity entity, PropertyState state) {
            entity.paymentAuthorizationIdState = state;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).buildString();
    /**
     * Points balance recorded when the offer was created, kept as BigDecimal so fractional points
     * keep their scale.
     */
    public static final NumericAttribute<PaymentAuthorizationEntity, BigDecimal> POINTS_BALANCE_AT_CREATION =
            new AttributeBuilder<PaymentAuthorizationEntity, BigDecimal>("kpjzu", BigDecimal.class)
            .setProperty(new Property<PaymentAuthorizationEntity, BigDecimal>() {
        @Override
        public BigDecimal get(PaymentAuthorizationEntity entity) {
            return entity.pointsBalanceAtCreation;
        }

        @Override
        public void set(PaymentAuthorizationEntity entity, BigDecimal value) {
            entity.pointsBalanceAtCreation = value;
        }
    }).setPropertyName("pointsBalanceAtCreation")
            .setPropertyState(new Property<PaymentAuthorizationEntity, PropertyState>() {
        @Override
        public PropertyState get(PaymentAuthorizationEntity entity) {
            return entity.pointsBalanceAtCreationState;
        }

        @Override
        public void set(PaymentAuthorizationEntity entity, PropertyState state) {
            entity.pointsBalanceAtCreationState = state;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).buildNumeric();
    /**
     * Acceptance date in milliseconds, written from AcceptanceDetails.getDate() in the same way as
     * the validity bounds.
     */
    public static final NumericAttribute<PaymentAuthorizationEntity, Long> ACCEPTANCE_DETAILS_DATE =
            new AttributeBuilder<PaymentAuthorizationEntity, Long>("eowow", Long.class)
            .setProperty(new Property<PaymentAuthorizationEntity, Long>() {
        @Override
        public Long get(PaymentAuthorizationEntity entity) {
            return entity.acceptanceDetailsDate;
        }

        @Override
        public void set(PaymentAuthorizationEntity entity, Long value) {
            entity.acceptanceDetailsDate = value;
        }
    }).setPropertyName("acceptanceDetailsDate")
            .setPropertyState(new Property<PaymentAuthorizationEntity, PropertyState>() {
        @Override
        public PropertyState get(PaymentAuthorizationEntity entity) {
            return entity.acceptanceDetailsDateState;
        }

        @Override
        public void set(PaymentAuthorizationEntity entity, PropertyState state) {
            entity.acceptanceDetailsDateState = state;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).buildNumeric();
    /**
     * Points from the acceptance details, numeric so it can be compared or summed in queries.
     */
    public static final NumericAttribute<PaymentAuthorizationEntity, BigDecimal> ACCEPTANCE_DETAILS_POINTS =
            new AttributeBuilder<PaymentAuthorizationEntity, BigDecimal>("bwiix", BigDecimal.class)
            .setProperty(new Property<PaymentAuthorizationEntity, BigDecimal>() {
        @Override
        public BigDecimal get(PaymentAuthorizationEntity entity) {
            return entity.acceptanceDetailsPoints;
        }

        @Override
        public void set(PaymentAuthorizationEntity entity, BigDecimal value) {
            entity.acceptanceDetailsPoints = value;
        }
    }).setPropertyName("acceptanceDetailsPoints")
            .setPropertyState(new Property<PaymentAuthorizationEntity, PropertyState>() {
        @Override
        public PropertyState get(PaymentAuthorizationEntity entity) {
            return entity.acceptanceDetailsPointsState;
        }

        @Override
        public void set(PaymentAuthorizationEntity entity, PropertyState state) {
            entity.acceptanceDetailsPointsState = state;
        }
    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).buildNumeric();
    /**
     * Must stay below every attribute declaration. Static fields initialize in source order, so
     * addAttribute would receive null for any attribute declared after it. It is cacheable,
     * mutable and not a view, and its base type is SyncRecordEntity.
     */
    public static final Type<PaymentAuthorizationEntity> $TYPE =
            new TypeBuilder<>(PaymentAuthorizationEntity.class, "dclfm").setBaseType(SyncRecordEntity.class)
            .setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false)
            .setFactory(new Supplier<PaymentAuthorizationEntity>() {
        // Lets Requery create empty instances when it materializes query results. Each new
        // instance builds its own proxy through the field initializer.
        @Override
        public PaymentAuthorizationEntity get() {
            return new PaymentAuthorizationEntity();
        }
    }).setProxyProvider(new Function<PaymentAuthorizationEntity, EntityProxy<PaymentAuthorizationEntity>>() {
        // Gives Requery the proxy of an existing instance, so Requery and the accessors work on
        // the same state object.
        @Override
        public EntityProxy<PaymentAuthorizationEntity> apply(PaymentAuthorizationEntity entity) {
            return entity.$proxy;
        }
    }).addAttribute(PaymentAuthorizationEntity.PAYMENT_AUTHORIZATION_DISPLAY_NAME)
            .addAttribute(PaymentAuthorizationEntity.ISSUING_ACCOUNT_ID)
            .addAttribute(PaymentAuthorizationEntity.VALID_TO)
            .addAttribute(PaymentAuthorizationEntity.ACCEPTANCE_DETAILS_POINTS)
            .addAttribute(PaymentAuthorizationEntity.EXCHANGE_RATE)
            .addAttribute(PaymentAuthorizationEntity.PAYMENT_AUTHORIZATION_CURRENCY_AMOUNT)
            .addAttribute(PaymentAuthorizationEntity.ACCEPTANCE_DETAILS_DATE)
            .addAttribute(PaymentAuthorizationEntity.PAYMENT_AUTHORIZATION_ID)
            .addAttribute(PaymentAuthorizationEntity.ID)
            .addAttribute(PaymentAuthorizationEntity.VALID_FROM)
            .addAttribute(PaymentAuthorizationEntity.POINTS_BALANCE_AT_CREATION)
            .addAttribute(PaymentAuthorizationEntity.ACCEPTANCE_DETAILS_CURRENCY_AMOUNT).build();
    /**
     * Backing values. They are read and written only by the Property callbacks above, so changing
     * one directly would bypass the proxy and its state fields.
     */
    private String issuingAccountId;
    private CurrencyAmount paymentAuthorizationCurrencyAmount;
    private CurrencyAmount acceptanceDetailsCurrencyAmount;
    private BigDecimal exchangeRate;
    private Long validFrom;
    private Long validTo;
    private String paymentAuthorizationDisplayName;
    private String paymentAuthorizationId;
    private BigDecimal pointsBalanceAtCreation;
    private Long acceptanceDetailsDate;
    private BigDecimal acceptanceDetailsPoints;
    /**
     * One PropertyState per value field, reached only through the setPropertyState callbacks.
     */
    private PropertyState idState;
    private PropertyState issuingAccountIdState;
    private PropertyState paymentAuthorizationCurrencyAmountState;
    private PropertyState acceptanceDetailsCurrencyAmountState;
    private PropertyState exchangeRateState;
    private PropertyState validFromState;
    private PropertyState validToState;
    private PropertyState paymentAuthorizationDisplayNameState;
    private PropertyState paymentAuthorizationIdState;
    private PropertyState pointsBalanceAtCreationState;
    private PropertyState acceptanceDetailsDateState;
    private PropertyState acceptanceDetailsPointsState;
    private String id;
    /**
     * Built per instance from $TYPE, which static initialization has already finished. It is
     * transient, so it is not part of Java serialization.
     */
    private final transient EntityProxy<PaymentAuthorizationEntity> $proxy = new EntityProxy<>(this, $TYPE);

    /**
     * Returns whatever the proxy holds for this attribute. On a loaded entity this is the value
     * after CurrencyAmountConverter has turned it back into a CurrencyAmount.
     */
    public CurrencyAmount getAcceptanceDetailsCurrencyAmount() {
        return $proxy.get(ACCEPTANCE_DETAILS_CURRENCY_AMOUNT);
    }

    /**
     * Goes through the proxy instead of the field so the proxy can update this attribute's
     * PropertyState.
     */
    public void setAcceptanceDetailsCurrencyAmount(CurrencyAmount acceptanceDetailsCurrencyAmount) {
        $proxy.set(ACCEPTANCE_DETAILS_CURRENCY_AMOUNT, acceptanceDetailsCurrencyAmount);
    }

    public Long getAcceptanceDetailsDate() {
        return $proxy.get(ACCEPTANCE_DETAILS_DATE);
    }

    /**
     * Two entities are equal when their proxies are equal, so equality follows the proxy's rule
     * and not the identity of the Java objects.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof PaymentAuthorizationEntity && ((PaymentAuthorizationEntity) other).$proxy.equals($proxy);
    }

    /**
     * Expects milliseconds, matching the value the mapper derives from a Timestamp.
     */
    public void setAcceptanceDetailsDate(Long acceptanceDetailsDate) {
        $proxy.set(ACCEPTANCE_DETAILS_DATE, acceptanceDetailsDate);
    }

    public BigDecimal getExchangeRate() {
        return $proxy.get(EXCHANGE_RATE);
    }

    public BigDecimal getAcceptanceDetailsPoints() {
        return $proxy.get(ACCEPTANCE_DETAILS_POINTS);
    }

    public void setExchangeRate(BigDecimal exchangeRate) {
        $proxy.set(EXCHANGE_RATE, exchangeRate);
    }

    public void setAcceptanceDetailsPoints(BigDecimal acceptanceDetailsPoints) {
        $proxy.set(ACCEPTANCE_DETAILS_POINTS, acceptanceDetailsPoints);
    }

    /**
     * Holds the concatenated key, not the bare offer id. The mapper strips the issuing account
     * prefix when it rebuilds a record.
     */
    public String getId() {
        return $proxy.get(ID);
    }

    /**
     * Delegates to the proxy like equals, so the two stay consistent when entities are used in
     * hash-based collections.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * Setting a key attribute through the proxy changes how this instance is identified in later
     * saves and lookups.
     */
    public void setId(String id) {
        $proxy.set(ID, id);
    }

    public String getIssuingAccountId() {
        return $proxy.get(ISSUING_ACCOUNT_ID);
    }

    /**
     * Must match the prefix of id for the mapper to recover the offer id; otherwise id comes back
     * unchanged.
     */
    public void setIssuingAccountId(String issuingAccountId) {
        $proxy.set(ISSUING_ACCOUNT_ID, issuingAccountId);
    }

    public CurrencyAmount getPaymentAuthorizationCurrencyAmount() {
        return $proxy.get(PAYMENT_AUTHORIZATION_CURRENCY_AMOUNT);
    }

    public void setPaymentAuthorizationCurrencyAmount(CurrencyAmount paymentAuthorizationCurrencyAmount) {
        $proxy.set(PAYMENT_AUTHORIZATION_CURRENCY_AMOUNT, paymentAuthorizationCurrencyAmount);
    }

    public String getPaymentAuthorizationDisplayName() {
        return $proxy.get(PAYMENT_AUTHORIZATION_DISPLAY_NAME);
    }

    public void setPaymentAuthorizationDisplayName(String paymentAuthorizationDisplayName) {
        $proxy.set(PAYMENT_AUTHORIZATION_DISPLAY_NAME, paymentAuthorizationDisplayName);
    }

    public String getPaymentAuthorizationId() {
        return $proxy.get(PAYMENT_AUTHORIZATION_ID);
    }

    public void setPaymentAuthorizationId(String paymentAuthorizationId) {
        $proxy.set(PAYMENT_AUTHORIZATION_ID, paymentAuthorizationId);
    }

    public BigDecimal getPointsBalanceAtCreation() {
        return $proxy.get(POINTS_BALANCE_AT_CREATION);
    }

    public void setPointsBalanceAtCreation(BigDecimal pointsBalanceAtCreation) {
        $proxy.set(POINTS_BALANCE_AT_CREATION, pointsBalanceAtCreation);
    }

    public Long getValidFrom() {
        return $proxy.get(VALID_FROM);
    }

    /**
     * Text comes from the proxy, not from the fields here.
     */
    @Override
    public String toString() {
        return $proxy.toString();
    }

    public void setValidFrom(Long validFrom) {
        $proxy.set(VALID_FROM, validFrom);
    }

    public Long getValidTo() {
        return $proxy.get(VALID_TO);
    }

    public void setValidTo(Long validTo) {
        $proxy.set(VALID_TO, validTo);
    }
}
