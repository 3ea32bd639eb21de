/*
 * Maps a statement row for the requery persistence library. Each static attribute describes one
 * column: one Property pair reads and writes the backing field directly, and a second pair holds
 * that column's PropertyState. TYPE gathers the eleven attributes, creates instances through its
 * factory and reaches each instance's EntityProxy through its proxy provider. The public getters
 * and setters never touch the fields themselves; they call proxy.get or proxy.set with the
 * matching attribute. The equals, hashCode and toString methods delegate to the proxy as well.
 */
package com.albedor.tpmw.issuingaccount.statements;

import com.albedor.tpmw.core.common.StringLists;
import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;
import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfoConverter;

import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.NumericAttribute;
import io.requery.meta.QueryAttribute;
import io.requery.meta.StringAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.util.List;

/**
 * StatementRecord declares no members of its own, so the typed accessors are reachable only
 * through this concrete class.
 */
public class StatementRecordEntity implements Persistable, StatementRecord {
  /**
   * This is the only attribute marked as a key, and it is not generated, so its value comes from
   * the caller through setStatementId. It is still declared nullable.
   */
  public static final StringAttribute<StatementRecordEntity, String> STATEMENT_ID = new AttributeBuilder("lybqu", String.class)
          .setProperty(new Property<StatementRecordEntity, String>() {
            // Reads the raw field rather than calling getStatementId. That getter itself goes
            // through proxy.get with this attribute.
            @Override
            public String get(StatementRecordEntity entity) {
              return entity.statementId;
            }

            @Override
            public void set(StatementRecordEntity entity, String value) {
              entity.statementId = value;
            }
          })
          .setPropertyName("getId")
          .setPropertyState(new Property<StatementRecordEntity, PropertyState>() {
            // Keeps the column's PropertyState in idState, which starts null on a new instance
            // because the field has no initializer.
            @Override
            public PropertyState get(StatementRecordEntity entity) {
              return entity.idState;
            }

            @Override
            public void set(StatementRecordEntity entity, PropertyState value) {
              entity.idState = value;
            }
          })
          .setKey(true)
          .setGenerated(false)
          .setReadOnly(false)
          .setLazy(false)
          .setNullable(true)
          .setUnique(false).buildString();
  /**
   * A nullable, non-key string column. AMOUNT, CURRENCY, STATE and ISSUING_ACCOUNT_ID follow the
   * same pattern, differing only in column name, backing field and state field.
   */
  public static final StringAttribute<StatementRecordEntity, String> TITLE = new AttributeBuilder("kertm", String.class)
          .setProperty(new Property<StatementRecordEntity, String>() {
            @Override
            public String get(StatementRecordEntity entity) {
              return entity.title;
            }

            @Override
            public void set(StatementRecordEntity entity, String value) {
              entity.title = value;
            }
          })
          .setPropertyName("getTitle")
          .setPropertyState(new Property<StatementRecordEntity, PropertyState>() {
            @Override
            public PropertyState get(StatementRecordEntity entity) {
              return entity.titleState;
            }

            @Override
            public void set(StatementRecordEntity entity, PropertyState value) {
              entity.titleState = value;
            }
          })
          .setGenerated(false)
          .setReadOnly(false)
          .setLazy(false)
          .setNullable(true)
          .setUnique(false).buildString();
  /**
   * The amount is kept as a String, so any numeric parsing happens outside this class. Its
   * currency sits separately in the CURRENCY column.
   */
  public static final StringAttribute<StatementRecordEntity, String> AMOUNT = new AttributeBuilder("hustg", String.class)
          .setProperty(new Property<StatementRecordEntity, String>() {
            @Override
            public String get(StatementRecordEntity entity) {
              return entity.amount;
            }

            @Override
            public void set(StatementRecordEntity entity, String value) {
              entity.amount = value;
            }
          })
          .setPropertyName("getAmount")
          .setPropertyState(new Property<StatementRecordEntity, PropertyState>() {
            @Override
            public PropertyState get(StatementRecordEntity entity) {
              return entity.amountState;
            }

            @Override
            public void set(StatementRecordEntity entity, PropertyState value) {
              entity.amountState = value;
            }
          })
          .setGenerated(false)
          .setReadOnly(false)
          .setLazy(false)
          .setNullable(true)
          .setUnique(false).buildString();
  public static final StringAttribute<StatementRecordEntity, String> CURRENCY = new AttributeBuilder("rgmff", String.class)
          .setProperty(new Property<StatementRecordEntity, String>() {
            @Override
            public String get(StatementRecordEntity entity) {
              return entity.currency;
            }

            @Override
            public void set(StatementRecordEntity entity, String value) {
              entity.currency = value;
            }
          })
          .setPropertyName("getCurrency")
          .setPropertyState(new Property<StatementRecordEntity, PropertyState>() {
            @Override
            public PropertyState get(StatementRecordEntity entity) {
              return entity.currencyState;
            }

            @Override
            public void set(StatementRecordEntity entity, PropertyState value) {
              entity.currencyState = value;
            }
          })
          .setGenerated(false)
          .setReadOnly(false)
          .setLazy(false)
          .setNullable(true)
          .setUnique(false).buildString();
  /**
   * Declared with primitive long.class and a LongProperty, so the value can also be read and
   * written unboxed through getLong and setLong.
   */
  public static final NumericAttribute<StatementRecordEntity, Long> TIMESTAMP_FROM = new AttributeBuilder("rkkne", long.class)
          .setProperty(new LongProperty<StatementRecordEntity>() {
            @Override
            public Long get(StatementRecordEntity entity) {
              return entity.timestampFrom;
            }

            @Override
            public long getLong(StatementRecordEntity entity) {
              return entity.timestampFrom;
            }

            @Override
            public void set(StatementRecordEntity entity, Long value) {
              // A null value is ignored and the field keeps its previous number, because a
              // primitive long cannot hold null. A new instance therefore reads 0 until a value is
              // set.
              if (value != null) {
                entity.timestampFrom = value;
              }

            }

            @Override
            public void setLong(StatementRecordEntity entity, long value) {
              entity.timestampFrom = value;
            }
          })
          .setPropertyName("getTimestampFrom")
          .setPropertyState(new Property<StatementRecordEntity, PropertyState>() {
            @Override
            public PropertyState get(StatementRecordEntity entity) {
              return entity.timestampFromState;
            }

            @Override
            public void set(StatementRecordEntity entity, PropertyState value) {
              entity.timestampFromState = value;
            }
          })
          .setGenerated(false)
          .setReadOnly(false)
          .setLazy(false)
          .setNullable(true)
          .setUnique(false).buildNumeric();
  public static final NumericAttribute<StatementRecordEntity, Long> TIMESTAMP_POSTED = new AttributeBuilder("dvfxf", long.class)
          .setProperty(new LongProperty<StatementRecordEntity>() {
            @Override
            public Long get(StatementRecordEntity entity) {
              return entity.timestampPosted;
            }

            @Override
            public long getLong(StatementRecordEntity entity) {
              return entity.timestampPosted;
            }

            @Override
            public void set(StatementRecordEntity entity, Long value) {
              // Same null handling as TIMESTAMP_FROM: null leaves the current value, which is 0 on
              // a fresh instance.
              if (value != null) {
                entity.timestampPosted = value;
              }

            }

            @Override
            public void setLong(StatementRecordEntity entity, long value) {
              entity.timestampPosted = value;
            }
          })
          .setPropertyName("getTimestampPosted")
          .setPropertyState(new Property<StatementRecordEntity, PropertyState>() {
            @Override
            public PropertyState get(StatementRecordEntity entity) {
              return entity.timestampPostedState;
            }

            @Override
            public void set(StatementRecordEntity entity, PropertyState value) {
              entity.timestampPostedState = value;
            }
          })
          .setGenerated(false)
          .setReadOnly(false)
          .setLazy(false)
          .setNullable(true)
          .setUnique(false).buildNumeric();
  /**
   * The statement state is stored as its raw String form, with no enum conversion in this class.
   */
  public static final StringAttribute<StatementRecordEntity, String> STATE = new AttributeBuilder("sxrtk", String.class)
          .setProperty(new Property<StatementRecordEntity, String>() {
            @Override
            public String get(StatementRecordEntity entity) {
              return entity.state;
            }

            @Override
            public void set(StatementRecordEntity entity, String value) {
              entity.state = value;
            }
          })
          .setPropertyName("getState")
          .setPropertyState(new Property<StatementRecordEntity, PropertyState>() {
            @Override
            public PropertyState get(StatementRecordEntity entity) {
              return entity.stateState;
            }

            @Override
            public void set(StatementRecordEntity entity, PropertyState value) {
              entity.stateState = value;
            }
          })
          .setGenerated(false)
          .setReadOnly(false)
          .setLazy(false)
          .setNullable(true)
          .setUnique(false).buildString();
  /**
   * AdditionalInfoConverter turns the AdditionalInfo object into a column value and back. This
   * attribute is finished with build() instead of a typed builder, so it is only a QueryAttribute.
   */
  public static final QueryAttribute<StatementRecordEntity, AdditionalInfo> ADDITIONAL_INFO = new AttributeBuilder("wdlpp", AdditionalInfo.class)
          .setProperty(new Property<StatementRecordEntity, AdditionalInfo>() {
            @Override
            public AdditionalInfo get(StatementRecordEntity entity) {
              return entity.additionalInfo;
            }

            @Override
            public void set(StatementRecordEntity entity, AdditionalInfo value) {
              entity.additionalInfo = value;
            }
          })
          .setPropertyName("getAdditionalInfo")
          .setPropertyState(new Property<StatementRecordEntity, PropertyState>() {
            @Override
            public PropertyState get(StatementRecordEntity entity) {
              return entity.additionalInfoState;
            }

            @Override
            public void set(StatementRecordEntity entity, PropertyState value) {
              entity.additionalInfoState = value;
            }
          })
          .setGenerated(false)
          .setReadOnly(false)
          .setLazy(false)
          .setNullable(true)
          .setUnique(false)
          .setConverter(new AdditionalInfoConverter()).build();
  /**
   * Unlike the other two timestamps, this one uses boxed Long.class and a plain Property. A null
   * value is stored as is, so getTimestampTo can return null.
   */
  public static final NumericAttribute<StatementRecordEntity, Long> TIMESTAMP_TO = new AttributeBuilder("yxtwt", Long.class)
          .setProperty(new Property<StatementRecordEntity, Long>() {
            @Override
            public Long get(StatementRecordEntity entity) {
              return entity.timestampTo;
            }

            @Override
            public void set(StatementRecordEntity entity, Long value) {
              entity.timestampTo = value;
            }
          })
          .setPropertyName("getTimestampTo")
          .setPropertyState(new Property<StatementRecordEntity, PropertyState>() {
            @Override
            public PropertyState get(StatementRecordEntity entity) {
              return entity.timestampToState;
            }

            @Override
            public void set(StatementRecordEntity entity, PropertyState value) {
              entity.timestampToState = value;
            }
          })
          .setGenerated(false)
          .setReadOnly(false)
          .setLazy(false)
          .setNullable(true)
          .setUnique(false).buildNumeric();
  /**
   * Holds the id string of the owning issuing account. This class has a setter for it but no
   * getter.
   */
  public static final StringAttribute<StatementRecordEntity, String> ISSUING_ACCOUNT_ID = new AttributeBuilder("opwau", String.class)
          .setProperty(new Property<StatementRecordEntity, String>() {
            @Override
            public String get(StatementRecordEntity entity) {
              return entity.issuingAccountId;
            }

            @Override
            public void set(StatementRecordEntity entity, String value) {
              entity.issuingAccountId = value;
            }
          })
          .setPropertyName("getIssuingAccountId")
          .setPropertyState(new Property<StatementRecordEntity, PropertyState>() {
            @Override
            public PropertyState get(StatementRecordEntity entity) {
              return entity.issuingAccountIdState;
            }

            @Override
            public void set(StatementRecordEntity entity, PropertyState value) {
              entity.issuingAccountIdState = value;
            }
          })
          .setGenerated(false)
          .setReadOnly(false)
          .setLazy(false)
          .setNullable(true)
          .setUnique(false).buildString();
  /**
   * Tags pass through StringLists.ListConverter on the way to and from the column. The builder is given the
   * raw List class, so the element type is not checked here.
   */
  public static final QueryAttribute<StatementRecordEntity, List<String>> TAGS = new AttributeBuilder("edlng", List.class)
          .setProperty(new Property<StatementRecordEntity, List<String>>() {
            @Override
            public List<String> get(StatementRecordEntity entity) {
              return entity.tags;
            }

            // The list reference is stored as given, so later changes by the caller show through.
            @Override
            public void set(StatementRecordEntity entity, List<String> value) {
              entity.tags = value;
            }
          })
          .setPropertyName("getTags")
          .setPropertyState(new Property<StatementRecordEntity, PropertyState>() {
            @Override
            public PropertyState get(StatementRecordEntity entity) {
              return entity.tagsState;
            }

            @Override
            public void set(StatementRecordEntity entity, PropertyState value) {
              entity.tagsState = value;
            }
          })
          .setGenerated(false)
          .setReadOnly(false)
          .setLazy(false)
          .setNullable(true)
          .setUnique(false)
          .setConverter(new StringLists.ListConverter()).build();
  public static final Type<StatementRecordEntity> TYPE = (new TypeBuilder(StatementRecordEntity.class, "ghcad"))
          .setBaseType(StatementRecord.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false)
          .setFactory(new Supplier<StatementRecordEntity>() {
            @Override
            public StatementRecordEntity get() {
              // Instances come from the no-arg constructor, so fields start at Java defaults: null
              // references, and 0 for the two primitive timestamps.
              return new StatementRecordEntity();
            }
          })
          .setProxyProvider(new Function<StatementRecordEntity, EntityProxy<StatementRecordEntity>>() {
            @Override
            public EntityProxy<StatementRecordEntity> apply(StatementRecordEntity entity) {
              // Gives requery the proxy that each instance created for itself at construction.
              return entity.proxy;
            }
          })
          .addAttribute(CURRENCY)
          .addAttribute(TIMESTAMP_TO)
          .addAttribute(ISSUING_ACCOUNT_ID)
          .addAttribute(AMOUNT)
          .addAttribute(TIMESTAMP_FROM)
          .addAttribute(STATE)
          .addAttribute(TITLE)
          .addAttribute(STATEMENT_ID)
          .addAttribute(ADDITIONAL_INFO)
          .addAttribute(TIMESTAMP_POSTED)
          .addAttribute(TAGS).build();
  /**
   * These backing fields are read and written only by the attribute Property objects, not by the
   * public accessors.
   */
  private String currency;
  private long timestampFrom;
  private long timestampPosted;
  private String state;
  private AdditionalInfo additionalInfo;
  private Long timestampTo;
  private String issuingAccountId;
  private List<String> tags;
  private PropertyState idState;
  private PropertyState titleState;
  private PropertyState amountState;
  private PropertyState currencyState;
  private PropertyState timestampFromState;
  private PropertyState timestampPostedState;
  private PropertyState stateState;
  private PropertyState additionalInfoState;
  private PropertyState timestampToState;
  private PropertyState issuingAccountIdState;
  private PropertyState tagsState;
  private String statementId;
  private String title;
  private String amount;
  /**
   * Each instance builds its own proxy from this and TYPE. The field is transient, so Java
   * serialization skips it.
   */
  private final transient EntityProxy<StatementRecordEntity> proxy = new EntityProxy(this, TYPE);

  public StatementRecordEntity() {
  }

  public AdditionalInfo getAdditionalInfo() {
    return this.proxy.get(ADDITIONAL_INFO);
  }

  public String getAmount() {
    return this.proxy.get(AMOUNT);
  }

  public String getCurrency() {
    return this.proxy.get(CURRENCY);
  }

  public String getStatementId() {
    return this.proxy.get(STATEMENT_ID);
  }

  public String getState() {
    return this.proxy.get(STATE);
  }

  public List<String> getTags() {
    return this.proxy.get(TAGS);
  }

  public long getTimestampFrom() {
    // The proxy returns a boxed Long, which is unboxed here. A fresh instance yields 0 because the
    // backing field is primitive.
    return this.proxy.get(TIMESTAMP_FROM).longValue();
  }

  public long getTimestampPosted() {
    return this.proxy.get(TIMESTAMP_POSTED).longValue();
  }

  /**
   * Unlike the primitive timestamp getters, this returns null when no end timestamp has been set.
   */
  public Long getTimestampTo() {
    return this.proxy.get(TIMESTAMP_TO);
  }

  public String getTitle() {
    return this.proxy.get(TITLE);
  }

  @Override
  public boolean equals(Object other) {
    // Two entities are equal when their proxies are equal, so field comparison is left to
    // requery's proxy. The hashCode method delegates the same way to stay consistent with equals.
    return other instanceof StatementRecordEntity && ((StatementRecordEntity) other).proxy.equals(this.proxy);
  }

  public void setAdditionalInfo(AdditionalInfo additionalInfo) {
    this.proxy.set(ADDITIONAL_INFO, additionalInfo);
  }

  public void setAmount(String amount) {
    this.proxy.set(AMOUNT, amount);
  }

  public void setCurrency(String currency) {
    this.proxy.set(CURRENCY, currency);
  }

  @Override
  public int hashCode() {
    return this.proxy.hashCode();
  }

  public void setStatementId(String statementId) {
    this.proxy.set(STATEMENT_ID, statementId);
  }

  public void setIssuingAccountId(String issuingAccountId) {
    this.proxy.set(ISSUING_ACCOUNT_ID, issuingAccountId);
  }

  public void setState(String state) {
    this.proxy.set(STATE, state);
  }

  public void setTags(List<String> tags) {
    this.proxy.set(TAGS, tags);
  }

  public void setTimestampFrom(long timestampFrom) {
    this.proxy.set(TIMESTAMP_FROM, timestampFrom);
  }

  public void setTimestampPosted(long timestampPosted) {
    this.proxy.set(TIMESTAMP_POSTED, timestampPosted);
  }

  public void setTimestampTo(Long timestampTo) {
    this.proxy.set(TIMESTAMP_TO, timestampTo);
  }

  public void setTitle(String title) {
    this.proxy.set(TITLE, title);
  }

  @Override
  public String toString() {
    return this.proxy.toString();
  }
}
