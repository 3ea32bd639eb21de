/*
 * Maps one transaction row for the requery persistence library. Each static attribute pairs a
 * column name with a Property that reads or writes one private field directly, and with a second
 * Property that holds that field's PropertyState; it also carries key, nullability and converter
 * flags. TYPE gathers all twenty attributes, supplies a factory for empty instances and hands
 * requery each instance's EntityProxy. The public getters and setters never touch the fields
 * themselves: they go through that proxy, which uses the attribute Properties, so reads and writes
 * pass through requery's bookkeeping. Static initialisation builds every attribute and TYPE before
 * any instance can create its proxy.
 */
package com.albedor.tpmw.transaction.mapping;

import com.albedor.tpmw.core.common.CurrencyAmount;
import com.albedor.tpmw.core.common.CurrencyAmountConverter;
import com.albedor.tpmw.core.common.StringLists;
import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;
import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfoConverter;
import com.albedor.tpmw.transaction.Merchant;

import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.NumericAttribute;
import io.requery.meta.QueryAttribute;
import io.requery.meta.StringAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.IntProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.math.BigDecimal;
import java.util.List;

/**
 * Implements TransactionTable for callers and Persistable so requery can handle instances as
 * entities; all column metadata lives in the static attributes below.
 */
public class TransactionRecord implements TransactionTable, Persistable {

    /**
     * Key column for the transaction id. Nullable is false and generated is false, so requery does
     * not produce this value and a caller must set it before the row is stored.
     */
    public static final StringAttribute<TransactionRecord, String> ID_ATTRIBUTE =
        new AttributeBuilder<TransactionRecord, String>("jmjwk", String.class)
        .setProperty(new Property<TransactionRecord, String>() {

            // Raw field access used by requery itself; unlike getId, it skips the proxy and its
            // state tracking.
            @Override
            public String get(TransactionRecord object) {
                return object.id;
            }

            @Override
            public void set(TransactionRecord object, String value) {
                object.id = value;
            }
        }).setPropertyName("id").setPropertyState(new Property<TransactionRecord, PropertyState>() {

            // Holds the PropertyState that requery keeps for the id field; it stays null until
            // requery assigns one.
            @Override
            public PropertyState get(TransactionRecord object) {
                return object.idState;
            }

            @Override
            public void set(TransactionRecord object, PropertyState value) {
                object.idState = value;
            }
        }).setKey(true).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false)
        .buildString();

    /**
     * Also flagged as a key, so id and issuingAccountId together form the entity's key; unlike id,
     * this column is declared nullable.
     */
    public static final StringAttribute<TransactionRecord, String> ISSUING_ACCOUNT_ID_ATTRIBUTE =
        new AttributeBuilder<TransactionRecord, String>("miwtl", String.class)
        .setProperty(new Property<TransactionRecord, String>() {

            @Override
            public String get(TransactionRecord object) {
                return object.issuingAccountId;
            }

            @Override
            public void set(TransactionRecord object, String value) {
                object.issuingAccountId = value;
            }
        }).setPropertyName("issuingAccountId").setPropertyState(new Property<TransactionRecord, PropertyState>() {

            @Override
            public PropertyState get(TransactionRecord object) {
                return object.issuingAccountIdState;
            }

            @Override
            public void set(TransactionRecord object, PropertyState value) {
                object.issuingAccountIdState = value;
            }
        }).setKey(true).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true)
        .setUnique(false).buildString();

    /**
     * Non-nullable string column holding the title; it follows the same direct field accessor
     * pattern as id but is not a key.
     */
    public static final StringAttribute<TransactionRecord, String> TITLE_ATTRIBUTE =
        new AttributeBuilder<TransactionRecord, String>("mrpay", String.class)
        .setProperty(new Property<TransactionRecord, String>() {

            @Override
            public String get(TransactionRecord object) {
                return object.title;
            }

            @Override
            public void set(TransactionRecord object, String value) {
                object.title = value;
            }
        }).setPropertyName("title").setPropertyState(new Property<TransactionRecord, PropertyState>() {

            @Override
            public PropertyState get(TransactionRecord object) {
                return object.titleState;
            }

            @Override
            public void set(TransactionRecord object, PropertyState value) {
                object.titleState = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false)
        .buildString();

    /**
     * Column for the transaction state. Because the property is itself called state, its
     * PropertyState lives in a field named stateState.
     */
    public static final StringAttribute<TransactionRecord, String> STATE_ATTRIBUTE =
        new AttributeBuilder<TransactionRecord, String>("dnvvg", String.class)
        .setProperty(new Property<TransactionRecord, String>() {

            @Override
            public String get(TransactionRecord object) {
                return object.state;
            }

            @Override
            public void set(TransactionRecord object, String value) {
                object.state = value;
            }
        }).setPropertyName("state").setPropertyState(new Property<TransactionRecord, PropertyState>() {

            // Returns the tracking state of the state column, not the state value itself.
            @Override
            public PropertyState get(TransactionRecord object) {
                return object.stateState;
            }

            @Override
            public void set(TransactionRecord object, PropertyState value) {
                object.stateState = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false)
        .buildString();

    /**
     * Column attribute for the transaction's type string. It is unrelated to the static TYPE
     * further down, which describes the whole entity.
     */
    public static final StringAttribute<TransactionRecord, String> TYPE_ATTRIBUTE =
        new AttributeBuilder<TransactionRecord, String>("jlolf", String.class)
        .setProperty(new Property<TransactionRecord, String>() {

            @Override
            public String get(TransactionRecord object) {
                return object.type;
            }

            @Override
            public void set(TransactionRecord object, String value) {
                object.type = value;
            }
        }).setPropertyName("type").setPropertyState(new Property<TransactionRecord, PropertyState>() {

            @Override
            public PropertyState get(TransactionRecord object) {
                return object.typeState;
            }

            @Override
            public void set(TransactionRecord object, PropertyState value) {
                object.typeState = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false)
        .buildString();

    /**
     * Non-nullable owner column stored as a plain string.
     */
    public static final StringAttribute<TransactionRecord, String> OWNER_ATTRIBUTE =
        new AttributeBuilder<TransactionRecord, String>("dfork", String.class)
        .setProperty(new Property<TransactionRecord, String>() {

            @Override
            public String get(TransactionRecord object) {
                return object.owner;
            }

            @Override
            public void set(TransactionRecord object, String value) {
                object.owner = value;
            }
        }).setPropertyName("owner").setPropertyState(new Property<TransactionRecord, PropertyState>() {

            @Override
            public PropertyState get(TransactionRecord object) {
                return object.ownerState;
            }

            @Override
            public void set(TransactionRecord object, PropertyState value) {
                object.ownerState = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false)
        .buildString();

    /**
     * Amount column. Because a converter is set, it is built with build() as a QueryAttribute
     * rather than as a string or numeric attribute. CurrencyAmountConverter translates between
     * CurrencyAmount and the form stored in the column, and this attribute is non-nullable.
     */
    public static final QueryAttribute<TransactionRecord, CurrencyAmount> AMOUNT_ATTRIBUTE =
        new AttributeBuilder<TransactionRecord, CurrencyAmount>("lldax", CurrencyAmount.class)
        .setProperty(new Property<TransactionRecord, CurrencyAmount>() {

            @Override
            public CurrencyAmount get(TransactionRecord object) {
                return object.amount;
            }

            @Override
            public void set(TransactionRecord object, CurrencyAmount value) {
                object.amount = value;
            }
        }).setPropertyName("amount").setPropertyState(new Property<TransactionRecord, PropertyState>() {

            @Override
            public PropertyState get(TransactionRecord object) {
                return object.amountState;
            }

            @Override
            public void set(TransactionRecord object, PropertyState value) {
                object.amountState = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false)
        .setConverter(new CurrencyAmountConverter()).build();

    /**
     * Non-nullable string column for the accounting entry.
     */
    public static final StringAttribute<TransactionRecord, String> ACCOUNTING_ENTRY_ATTRIBUTE =
        new AttributeBuilder<TransactionRecord, String>("nozxb", String.class)
        .setProperty(new Property<TransactionRecord, String>() {

            @Override
            public String get(TransactionRecord object) {
                return object.accountingEntry;
            }

            @Override
            public void set(TransactionRecord object, String value) {
                object.accountingEntry = value;
            }
        }).setPropertyName("accountingEntry").setPropertyState(new Property<TransactionRecord, PropertyState>() {

            @Override
            public PropertyState get(TransactionRecord object) {
                return object.accountingEntryState;
            }

            @Override
            public void set(TransactionRecord object, PropertyState value) {
                object.accountingEntryState = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false)
        .buildString();

    /**
     * Timestamp column held as a boxed Long. It is declared non-nullable, yet the Java field can
     * still hold null until it is set. buildNumeric yields a NumericAttribute, so queries can
     * compare it numerically.
     */
    public static final NumericAttribute<TransactionRecord, Long> EFFECTIVE_TIMESTAMP_ATTRIBUTE =
        new AttributeBuilder<TransactionRecord, Long>("tosfk", Long.class)
        .setProperty(new Property<TransactionRecord, Long>() {

            @Override
            public Long get(TransactionRecord object) {
                return object.effectiveTimestamp;
            }

            @Override
            public void set(TransactionRecord object, Long value) {
                object.effectiveTimestamp = value;
            }
        }).setPropertyName("effectiveTimestamp").setPropertyState(new Property<TransactionRecord, PropertyState>() {

            @Override
            public PropertyState get(TransactionRecord object) {
                return object.effectiveTimestampState;
            }

            @Override
            public void set(TransactionRecord object, PropertyState value) {
                object.effectiveTimestampState = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false)
        .setUnique(false).buildNumeric();

    /**
     * Optional card reference; this string column is declared nullable.
     */
    public static final StringAttribute<TransactionRecord, String> CARD_ID_ATTRIBUTE =
        new AttributeBuilder<TransactionRecord, String>("cqyxr", String.class)
        .setProperty(new Property<TransactionRecord, String>() {

            @Override
            public String get(TransactionRecord object) {
                return object.cardId;
            }

            @Override
            public void set(TransactionRecord object, String value) {
                object.cardId = value;
            }
        }).setPropertyName("cardId").setPropertyState(new Property<TransactionRecord, PropertyState>() {

            @Override
            public PropertyState get(TransactionRecord object) {
                return object.cardIdState;
            }

            @Override
            public void set(TransactionRecord object, PropertyState value) {
                object.cardIdState = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false)
        .buildString();

    /**
     * Nullable currency column that uses its own CurrencyAmountConverter instance, like amount,
     * processingFee and valueAddedTax.
     */
    public static final QueryAttribute<TransactionRecord, CurrencyAmount> ORIGINAL_AMOUNT_ATTRIBUTE =
        new AttributeBuilder<TransactionRecord, CurrencyAmount>("ufcrn", CurrencyAmount.class)
        .setProperty(new Property<TransactionRecord, CurrencyAmount>() {

            @Override
            public CurrencyAmount get(TransactionRecord object) {
                return object.originalAmount;
            }

            @Override
            public void set(TransactionRecord object, CurrencyAmount value) {
                object.originalAmount = value;
            }
        }).setPropertyName("originalAmount").setPropertyState(new Property<TransactionRecord, PropertyState>() {

            @Override
            public PropertyState get(TransactionRecord object) {
                return object.originalAmountState;
            }

            @Override
            public void set(TransactionRecord object, PropertyState value) {
                object.originalAmountState = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false)
        .setConverter(new CurrencyAmountConverter()).build();

    /**
     * Exchange rate kept as BigDecimal with no converter. It is built as a nullable
     * NumericAttribute so queries can compare rates numerically.
     */
    public static final NumericAttribute<TransactionRecord, BigDecimal> EXCHANGE_RATE_ATTRIBUTE =
        new AttributeBuilder<TransactionRecord, BigDecimal>("gloqj", BigDecimal.class)
        .setProperty(new Property<TransactionRecord, BigDecimal>() {

            @Override
            public BigDecimal get(TransactionRecord object) {
                return object.exchangeRate;
            }

            @Override
            public void set(TransactionRecord object, BigDecimal value) {
                object.exchangeRate = value;
            }
        }).setPropertyName("exchangeRate").setPropertyState(new Property<TransactionRecord, PropertyState>() {

            @Override
            public PropertyState get(TransactionRecord object) {
                return object.exchangeRateState;
            }

            @Override
            public void set(TransactionRecord object, PropertyState value) {
                object.exchangeRateState = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false)
        .buildNumeric();

    /**
     * Optional fee column, converted through CurrencyAmountConverter in the same way as amount.
     */
    public static final QueryAttribute<TransactionRecord, CurrencyAmount> PROCESSING_FEE_ATTRIBUTE =
        new AttributeBuilder<TransactionRecord, CurrencyAmount>("swzig", CurrencyAmount.class)
        .setProperty(new Property<TransactionRecord, CurrencyAmount>() {

            @Override
            public CurrencyAmount get(TransactionRecord object) {
                return object.processingFee;
            }

            @Override
            public void set(TransactionRecord object, CurrencyAmount value) {
                object.processingFee = value;
            }
        }).setPropertyName("processingFee").setPropertyState(new Property<TransactionRecord, PropertyState>() {

            @Override
            public PropertyState get(TransactionRecord object) {
                return object.processingFeeState;
            }

            @Override
            public void set(TransactionRecord object, PropertyState value) {
                object.processingFeeState = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false)
        .setConverter(new CurrencyAmountConverter()).build();

    /**
     * Optional tax column; it is mapped exactly like processingFee, with its own converter
     * instance.
     */
    public static final QueryAttribute<TransactionRecord, CurrencyAmount> VALUE_ADDED_TAX_ATTRIBUTE =
        new AttributeBuilder<TransactionRecord, CurrencyAmount>("jjbzq", CurrencyAmount.class)
        .setProperty(new Property<TransactionRecord, CurrencyAmount>() {

            @Override
            public CurrencyAmount get(TransactionRecord object) {
                return object.valueAddedTax;
            }

            @Override
            public void set(TransactionRecord object, CurrencyAmount value) {
                object.valueAddedTax = value;
            }
        }).setPropertyName("valueAddedTax").setPropertyState(new Property<TransactionRecord, PropertyState>() {

            @Override
            public PropertyState get(TransactionRecord object) {
                return object.valueAddedTaxState;
            }

            @Override
            public void set(TransactionRecord object, PropertyState value) {
                object.valueAddedTaxState = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false)
        .setConverter(new CurrencyAmountConverter()).build();

    /**
     * Second timestamp column. Unlike effectiveTimestamp it is declared nullable, so rows may omit
     * it.
     */
    public static final NumericAttribute<TransactionRecord, Long> POSTING_TIMESTAMP_ATTRIBUTE =
        new AttributeBuilder<TransactionRecord, Long>("jfsbi", Long.class)
        .setProperty(new Property<TransactionRecord, Long>() {

            @Override
            public Long get(TransactionRecord object) {
                return object.postingTimestamp;
            }

            @Override
            public void set(TransactionRecord object, Long value) {
                object.postingTimestamp = value;
            }
        }).setPropertyName("postingTimestamp").setPropertyState(new Property<TransactionRecord, PropertyState>() {

            @Override
            public PropertyState get(TransactionRecord object) {
                return object.postingTimestampState;
            }

            @Override
            public void set(TransactionRecord object, PropertyState value) {
                object.postingTimestampState = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false)
        .buildNumeric();

    /**
     * Merchant is stored through MerchantConverter as a converted value in this row rather than as
     * a separate entity, and it may be null.
     */
    public static final QueryAttribute<TransactionRecord, Merchant> MERCHANT_ATTRIBUTE =
        new AttributeBuilder<TransactionRecord, Merchant>("zvhpa", Merchant.class)
        .setProperty(new Property<TransactionRecord, Merchant>() {

            @Override
            public Merchant get(TransactionRecord object) {
                return object.merchant;
            }

            @Override
            public void set(TransactionRecord object, Merchant value) {
                object.merchant = value;
            }
        }).setPropertyName("merchant").setPropertyState(new Property<TransactionRecord, PropertyState>() {

            @Override
            public PropertyState get(TransactionRecord object) {
                return object.merchantState;
            }

            @Override
            public void set(TransactionRecord object, PropertyState value) {
                object.merchantState = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false)
        .setConverter(new MerchantConverter()).build();

    /**
     * Nullable free-text column with no converter.
     */
    public static final StringAttribute<TransactionRecord, String> INFO_TEXT_ATTRIBUTE =
        new AttributeBuilder<TransactionRecord, String>("vraht", String.class)
        .setProperty(new Property<TransactionRecord, String>() {

            @Override
            public String get(TransactionRecord object) {
                return object.infoText;
            }

            @Override
            public void set(TransactionRecord object, String value) {
                object.infoText = value;
            }
        }).setPropertyName("infoText").setPropertyState(new Property<TransactionRecord, PropertyState>() {

            @Override
            public PropertyState get(TransactionRecord object) {
                return object.infoTextState;
            }

            @Override
            public void set(TransactionRecord object, PropertyState value) {
                object.infoTextState = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false)
        .buildString();

    /**
     * List.class is the raw Class<List>, so it is cast through Class<?> to obtain
     * Class<List<String>> for the builder; the cast is unchecked. StringLists.ListConverter turns
     * the list into the column's stored form and back.
     */
    public static final QueryAttribute<TransactionRecord, List<String>> TAGS_ATTRIBUTE =
            new AttributeBuilder<TransactionRecord, List<String>>("xgxyt", (Class<List<String>>) (Class<?>) List.class)
            .setProperty(new Property<TransactionRecord, List<String>>() {
                @Override
                public List<String> get(TransactionRecord object) {
                    return object.tags;
                }

                @Override
                public void set(TransactionRecord object, List<String> value) {
                    object.tags = value;
                }
            }).setPropertyName("tags").setPropertyState(new Property<TransactionRecord, PropertyState>() {

                @Override
                public PropertyState get(TransactionRecord object) {
                    return object.tagsState;
                }

                @Override
                public void set(TransactionRecord object, PropertyState value) {
                    object.tagsState = value;
                }
            }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false)
                    .setConverter(new StringLists.ListConverter()).build();

    /**
     * Nullable column whose AdditionalInfo value is translated by AdditionalInfoConverter.
     */
    public static final QueryAttribute<TransactionRecord, AdditionalInfo> ADDITIONAL_INFO_ATTRIBUTE =
        new AttributeBuilder<TransactionRecord, AdditionalInfo>("mbgtg", AdditionalInfo.class)
        .setProperty(new Property<TransactionRecord, AdditionalInfo>() {

            @Override
            public AdditionalInfo get(TransactionRecord object) {
                return object.additionalInfo;
            }

            @Override
            public void set(TransactionRecord object, AdditionalInfo value) {
                object.additionalInfo = value;
            }
        }).setPropertyName("additionalInfo").setPropertyState(new Property<TransactionRecord, PropertyState>() {

            @Override
            public PropertyState get(TransactionRecord object) {
                return object.additionalInfoState;
            }

            @Override
            public void set(TransactionRecord object, PropertyState value) {
                object.additionalInfoState = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false)
        .setConverter(new AdditionalInfoConverter()).build();

    /**
     * Order column mapped to primitive int via int.class. IntProperty adds getInt and setInt so
     * requery can move the value without boxing, while get and set serve the boxed path.
     */
    public static final NumericAttribute<TransactionRecord, Integer> ORDER_ATTRIBUTE =
        new AttributeBuilder<TransactionRecord, Integer>("eduyx", int.class)
        .setProperty(new IntProperty<TransactionRecord>() {

            @Override
            public Integer get(TransactionRecord object) {
                return object.order;
            }

            @Override
            public int getInt(TransactionRecord object) {
                return object.order;
            }

            // The field is a primitive and cannot hold null. A null from the boxed path is
            // ignored, so the previous value stays: after setInt(record, 5), set(record, null)
            // leaves order at 5, and a fresh instance stays at 0.
            @Override
            public void set(TransactionRecord object, Integer value) {
                if (value != null) {
                    object.order = value;
                }
            }

            // Unboxed write used when requery holds a plain int.
            @Override
            public void setInt(TransactionRecord object, int value) {
                object.order = value;
            }
        }).setPropertyName("order").setPropertyState(new Property<TransactionRecord, PropertyState>() {

            @Override
            public PropertyState get(TransactionRecord object) {
                return object.orderState;
            }

            @Override
            public void set(TransactionRecord object, PropertyState value) {
                object.orderState = value;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false)
        .buildNumeric();

    /**
     * Entity description that requery uses for this class. It names TransactionTable as the base
     * type and marks the entity cacheable, mutable and writable, not stateless and not a view. The
     * order of addAttribute calls differs from the declaration order above, and nothing shown here
     * relies on either order.
     */
    public static final Type<TransactionRecord> TYPE = new TypeBuilder<>(TransactionRecord.class, "vralf")
        .setBaseType(TransactionTable.class).setCacheable(true).setImmutable(false).setReadOnly(false)
        .setStateless(false).setView(false).setFactory(new Supplier<TransactionRecord>() {

            // Factory for blank instances. Every field starts unset, and requery then fills them
            // through the attribute Properties.
            @Override
            public TransactionRecord get() {
                return new TransactionRecord();
            }
        }).setProxyProvider(new Function<TransactionRecord, EntityProxy<TransactionRecord>>() {

            // Returns the instance's own proxy, so requery and the public accessors share one set
            // of values and states.
            @Override
            public EntityProxy<TransactionRecord> apply(TransactionRecord entity) {
                return entity.entityProxy;
            }
        })
        .addAttribute(EXCHANGE_RATE_ATTRIBUTE).addAttribute(STATE_ATTRIBUTE).addAttribute(EFFECTIVE_TIMESTAMP_ATTRIBUTE)
        .addAttribute(ADDITIONAL_INFO_ATTRIBUTE).addAttribute(MERCHANT_ATTRIBUTE)
        .addAttribute(ISSUING_ACCOUNT_ID_ATTRIBUTE).addAttribute(ORDER_ATTRIBUTE).addAttribute(OWNER_ATTRIBUTE)
        .addAttribute(ACCOUNTING_ENTRY_ATTRIBUTE).addAttribute(VALUE_ADDED_TAX_ATTRIBUTE).addAttribute(AMOUNT_ATTRIBUTE)
        .addAttribute(ORIGINAL_AMOUNT_ATTRIBUTE).addAttribute(POSTING_TIMESTAMP_ATTRIBUTE).addAttribute(TITLE_ATTRIBUTE)
        .addAttribute(CARD_ID_ATTRIBUTE).addAttribute(INFO_TEXT_ATTRIBUTE).addAttribute(ID_ATTRIBUTE)
        .addAttribute(PROCESSING_FEE_ATTRIBUTE).addAttribute(TYPE_ATTRIBUTE).addAttribute(TAGS_ATTRIBUTE).build();
    /**
     * Backing fields. Only the attribute Properties read or write them directly; every public
     * accessor goes through entityProxy instead.
     */
    private String id;
    private String issuingAccountId;
    private String title;
    private String state;
    private String type;
    private String owner;
    private CurrencyAmount amount;
    private String accountingEntry;
    private Long effectiveTimestamp;
    private String cardId;
    private CurrencyAmount originalAmount;
    private BigDecimal exchangeRate;
    private CurrencyAmount processingFee;
    private CurrencyAmount valueAddedTax;
    private Long postingTimestamp;
    private Merchant merchant;
    private String infoText;
    private List<String> tags;
    private AdditionalInfo additionalInfo;
    /**
     * Primitive, so it defaults to 0 rather than null and is never null, unlike the boxed
     * timestamps.
     */
    private int order;
    /**
     * Per-field PropertyState slots, one for each attribute. They start null and are managed
     * through the attribute state Properties.
     */
    private PropertyState idState;
    private PropertyState issuingAccountIdState;
    private PropertyState titleState;
    private PropertyState stateState;
    private PropertyState typeState;
    private PropertyState ownerState;
    private PropertyState amountState;
    private PropertyState accountingEntryState;
    private PropertyState effectiveTimestampState;
    private PropertyState cardIdState;
    private PropertyState originalAmountState;
    private PropertyState exchangeRateState;
    private PropertyState processingFeeState;
    private PropertyState valueAddedTaxState;
    private PropertyState postingTimestampState;
    private PropertyState merchantState;
    private PropertyState infoTextState;
    private PropertyState tagsState;
    private PropertyState additionalInfoState;
    private PropertyState orderState;
    /**
     * Each instance gets a single proxy bound to TYPE. Static initialisation has already built
     * TYPE, so the reference is never null here. Being transient, the proxy is skipped by Java
     * serialization.
     */
    private final transient EntityProxy<TransactionRecord> entityProxy = new EntityProxy<>(this, TYPE);

    /**
     * Reads through the proxy rather than the field, so requery's per-property state applies to
     * the read. The other getters follow the same pattern.
     */
    @Override
    public String getAccountingEntry() {
        return entityProxy.get(ACCOUNTING_ENTRY_ATTRIBUTE);
    }

    /**
     * Writes through the proxy so requery can record the change for this property; assigning the
     * field directly would bypass that record. The other setters follow the same pattern.
     */
    @Override
    public void setAccountingEntry(String accountingEntry) {
        entityProxy.set(ACCOUNTING_ENTRY_ATTRIBUTE, accountingEntry);
    }

    @Override
    public AdditionalInfo getAdditionalInfo() {
        return entityProxy.get(ADDITIONAL_INFO_ATTRIBUTE);
    }

    @Override
    public void setAdditionalInfo(AdditionalInfo additionalInfo) {
        entityProxy.set(ADDITIONAL_INFO_ATTRIBUTE, additionalInfo);
    }

    @Override
    public CurrencyAmount getAmount() {
        return entityProxy.get(AMOUNT_ATTRIBUTE);
    }

    @Override
    public void setAmount(CurrencyAmount amount) {
        entityProxy.set(AMOUNT_ATTRIBUTE, amount);
    }

    @Override
    public String getCardId() {
        return entityProxy.get(CARD_ID_ATTRIBUTE);
    }

    @Override
    public void setCardId(String cardId) {
        entityProxy.set(CARD_ID_ATTRIBUTE, cardId);
    }

    @Override
    public Long getEffectiveTimestamp() {
        return entityProxy.get(EFFECTIVE_TIMESTAMP_ATTRIBUTE);
    }

    @Override
    public void setEffectiveTimestamp(Long effectiveTimestamp) {
        entityProxy.set(EFFECTIVE_TIMESTAMP_ATTRIBUTE, effectiveTimestamp);
    }

    @Override
    public BigDecimal getExchangeRate() {
        return entityProxy.get(EXCHANGE_RATE_ATTRIBUTE);
    }

    @Override
    public void setExchangeRate(BigDecimal exchangeRate) {
        entityProxy.set(EXCHANGE_RATE_ATTRIBUTE, exchangeRate);
    }

    /**
     * Returns one half of the key; together with getIssuingAccountId it identifies the row.
     */
    @Override
    public String getId() {
        return entityProxy.get(ID_ATTRIBUTE);
    }

    /**
     * Changing the id changes part of the entity's key; equals and hashCode come from the proxy
     * and may then give different results.
     */
    @Override
    public void setId(String id) {
        entityProxy.set(ID_ATTRIBUTE, id);
    }

    @Override
    public String getInfoText() {
        return entityProxy.get(INFO_TEXT_ATTRIBUTE);
    }

    @Override
    public void setInfoText(String infoText) {
        entityProxy.set(INFO_TEXT_ATTRIBUTE, infoText);
    }

    @Override
    public String getIssuingAccountId() {
        return entityProxy.get(ISSUING_ACCOUNT_ID_ATTRIBUTE);
    }

    @Override
    public void setIssuingAccountId(String issuingAccountId) {
        entityProxy.set(ISSUING_ACCOUNT_ID_ATTRIBUTE, issuingAccountId);
    }

    @Override
    public Merchant getMerchant() {
        return entityProxy.get(MERCHANT_ATTRIBUTE);
    }

    @Override
    public void setMerchant(Merchant merchant) {
        entityProxy.set(MERCHANT_ATTRIBUTE, merchant);
    }

    /**
     * The proxy returns an Integer, which is unboxed to the int that TransactionTable declares.
     */
    @Override
    public int getOrder() {
        return entityProxy.get(ORDER_ATTRIBUTE);
    }

    /**
     * The int argument is boxed to Integer for the generic proxy.set call.
     */
    @Override
    public void setOrder(int order) {
        entityProxy.set(ORDER_ATTRIBUTE, order);
    }

    @Override
    public CurrencyAmount getOriginalAmount() {
        return entityProxy.get(ORIGINAL_AMOUNT_ATTRIBUTE);
    }

    @Override
    public void setOriginalAmount(CurrencyAmount originalAmount) {
        entityProxy.set(ORIGINAL_AMOUNT_ATTRIBUTE, originalAmount);
    }

    @Override
    public String getOwner() {
        return entityProxy.get(OWNER_ATTRIBUTE);
    }

    @Override
    public void setOwner(String owner) {
        entityProxy.set(OWNER_ATTRIBUTE, owner);
    }

    /**
     * Two records are equal only when their proxies are equal; any other type, null included,
     * gives false. The comparison is delegated so that it matches hashCode, which also comes from
     * the proxy.
     */
    @Override
    public boolean equals(Object rhs) {
        if (rhs instanceof TransactionRecord) {
            return ((TransactionRecord) rhs).entityProxy.equals(this.entityProxy);
        } else {
            return false;
        }
    }

    /**
     * Nullable column, so this can return null, unlike the boxed effective timestamp, whose column
     * is non-nullable.
     */
    @Override
    public Long getPostingTimestamp() {
        return entityProxy.get(POSTING_TIMESTAMP_ATTRIBUTE);
    }

    @Override
    public void setPostingTimestamp(Long postingTimestamp) {
        entityProxy.set(POSTING_TIMESTAMP_ATTRIBUTE, postingTimestamp);
    }

    @Override
    public CurrencyAmount getProcessingFee() {
        return entityProxy.get(PROCESSING_FEE_ATTRIBUTE);
    }

    /**
     * Delegates to the same proxy that equals compares, which keeps equal records hashing alike.
     */
    @Override
    public int hashCode() {
        return entityProxy.hashCode();
    }

    @Override
    public void setProcessingFee(CurrencyAmount processingFee) {
        entityProxy.set(PROCESSING_FEE_ATTRIBUTE, processingFee);
    }

    @Override
    public String getState() {
        return entityProxy.get(STATE_ATTRIBUTE);
    }

    @Override
    public void setState(String state) {
        entityProxy.set(STATE_ATTRIBUTE, state);
    }

    /**
     * Returns the list exactly as the proxy holds it after conversion; the value may be null
     * because the column is nullable.
     */
    @Override
    public List<String> getTags() {
        return entityProxy.get(TAGS_ATTRIBUTE);
    }

    @Override
    public void setTags(List<String> tags) {
        entityProxy.set(TAGS_ATTRIBUTE, tags);
    }

    @Override
    public String getTitle() {
        return entityProxy.get(TITLE_ATTRIBUTE);
    }

    @Override
    public void setTitle(String title) {
        entityProxy.set(TITLE_ATTRIBUTE, title);
    }

    /**
     * Reads the type column, not the static TYPE entity description.
     */
    @Override
    public String getType() {
        return entityProxy.get(TYPE_ATTRIBUTE);
    }

    @Override
    public void setType(String type) {
        entityProxy.set(TYPE_ATTRIBUTE, type);
    }

    @Override
    public CurrencyAmount getValueAddedTax() {
        return entityProxy.get(VALUE_ADDED_TAX_ATTRIBUTE);
    }

    @Override
    public void setValueAddedTax(CurrencyAmount valueAddedTax) {
        entityProxy.set(VALUE_ADDED_TAX_ATTRIBUTE, valueAddedTax);
    }

    /**
     * Text comes from the proxy, so it reflects the attribute values the proxy holds rather than a
     * field list written here.
     */
    @Override
    public String toString() {
        return entityProxy.toString();
    }
}
