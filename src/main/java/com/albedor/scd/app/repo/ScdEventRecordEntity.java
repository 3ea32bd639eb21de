/*
 * Requery persistence entity behind ScdEventRecord. Four static attribute descriptors name the
 * columns and give the library accessors for each backing field and its PropertyState: id as a
 * non-generated key, issuingAccountId, eventJsonData and specification. typeDescriptor bundles
 * them with a factory and a proxy provider. Each instance owns an EntityProxy built from that
 * descriptor, and every getter, setter, equals, hashCode and toString goes through the proxy
 * rather than the fields. The repository filters rows by issuingAccountIdAttribute and finds
 * single rows by the id key.
 */
package com.albedor.scd.app.repo;

import com.albedor.scd.app.model.ScdSpecification;

import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.QueryAttribute;
import io.requery.meta.StringAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

/**
 * Implementation of the {@link ScdEventRecord} model.
 *
 * */
public class ScdEventRecordEntity implements ScdEventRecord, Persistable {

    /**
     * The table column attribute {@code id}.
     */
    public static final StringAttribute<ScdEventRecordEntity, String> idAttribute =
        new AttributeBuilder<ScdEventRecordEntity, String>("nasai", String.class)
            .setProperty(new Property<ScdEventRecordEntity, String>() {
                             // Direct field access that the proxy uses when it reads or writes the
                             // value; the public getters and setters reach the field only through
                             // this path.
                             @Override
                             public String get(ScdEventRecordEntity proxy) {
                                 return proxy.idValue;
                             }

                             @Override
                             public void set(ScdEventRecordEntity proxy, String value) {
                                 proxy.idValue = value;
                             }
                         }
            )
            .setPropertyName("id")
            .setPropertyState(new Property<ScdEventRecordEntity, PropertyState>() {
                                  @Override
                                  public PropertyState get(ScdEventRecordEntity proxy) {
                                      // Lets the library keep a per-property PropertyState
                                      // alongside the value; the state field starts out null on a
                                      // new instance.
                                      return proxy.idState;
                                  }

                                  @Override
                                  public void set(ScdEventRecordEntity proxy, PropertyState value) {
                                      proxy.idState = value;
                                  }
                              }
            )
            .setKey(true)
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .buildString();


    /**
     * The table column attribute {@code issuingAccountId}.
     */
    public static final StringAttribute<ScdEventRecordEntity, String> issuingAccountIdAttribute =
        new AttributeBuilder<ScdEventRecordEntity, String>("kuroi", String.class)
            .setProperty(new Property<ScdEventRecordEntity, String>() {
                             // issuingAccountId is not part of ScdEventRecord, so it is reachable
                             // only through this attribute and the setter; ScdEventRepoImpl
                             // filters an account's rows by it.
                             @Override
                             public String get(ScdEventRecordEntity proxy) {
                                 return proxy.issuingAccountIdValue;
                             }

                             @Override
                             public void set(ScdEventRecordEntity proxy, String value) {
                                 proxy.issuingAccountIdValue = value;
                             }
                         }
            )
            .setPropertyName("issuingAccountId")
            .setPropertyState(new Property<ScdEventRecordEntity, PropertyState>() {
                                  // Each attribute pairs a value accessor with a state accessor.
                                  // The four differ only in column name, field pair, key flag and
                                  // the builder method used.
                                  @Override
                                  public PropertyState get(ScdEventRecordEntity proxy) {
                                      return proxy.issuingAccountIdState;
                                  }

                                  @Override
                                  public void set(ScdEventRecordEntity proxy, PropertyState value) {
                                      proxy.issuingAccountIdState = value;
                                  }
                              }
            )
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .buildString();


    /**
     * The table column attribute {@link ScdEventRecordEntity#getEventJsonData() eventJsonData}.
     */
    public static final StringAttribute<ScdEventRecordEntity, String> eventJsonDataAttribute =
        new AttributeBuilder<ScdEventRecordEntity, String>("jitsu", String.class)
            .setProperty(new Property<ScdEventRecordEntity, String>() {
                             // The column names here and in specificationAttribute match the ones
                             // declared on ScdEventRecord, so both describe the same table
                             // columns.
                             @Override
                             public String get(ScdEventRecordEntity proxy) {
                                 return proxy.eventJsonDataValue;
                             }

                             @Override
                             public void set(ScdEventRecordEntity proxy, String value) {
                                 proxy.eventJsonDataValue = value;
                             }
                         }
            )
            .setPropertyName("eventJsonData")
            .setPropertyState(new Property<ScdEventRecordEntity, PropertyState>() {
                                  @Override
                                  public PropertyState get(ScdEventRecordEntity proxy) {
                                      return proxy.eventJsonDataState;
                                  }

                                  @Override
                                  public void set(ScdEventRecordEntity proxy, PropertyState value) {
                                      proxy.eventJsonDataState = value;
                                  }
                              }
            )
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .buildString();


    /**
     * The table column attribute {@link ScdEventRecordEntity#getSpecification() specification}.
     */
    public static final QueryAttribute<ScdEventRecordEntity, ScdSpecification> specificationAttribute =
        new AttributeBuilder<ScdEventRecordEntity, ScdSpecification>("kirei", ScdSpecification.class)
            .setProperty(new Property<ScdEventRecordEntity, ScdSpecification>() {
                             // Built with build() rather than buildString(), giving a plain
                             // QueryAttribute because the value is the ScdSpecification enum, not
                             // text.
                             @Override
                             public ScdSpecification get(ScdEventRecordEntity proxy) {
                                 return proxy.specificationValue;
                             }

                             @Override
                             public void set(ScdEventRecordEntity proxy, ScdSpecification value) {
                                 proxy.specificationValue = value;
                             }
                         }
            )
            .setPropertyName("specification")
            .setPropertyState(new Property<ScdEventRecordEntity, PropertyState>() {
                                  @Override
                                  public PropertyState get(ScdEventRecordEntity proxy) {
                                      return proxy.specificationState;
                                  }

                                  @Override
                                  public void set(ScdEventRecordEntity proxy, PropertyState value) {
                                      proxy.specificationState = value;
                                  }
                              }
            )
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .build();

    /**
     * Type descriptor of the entity, used for reflective access to its attributes.
     */
    public static final Type<ScdEventRecordEntity> typeDescriptor = new TypeBuilder<>
        (ScdEventRecordEntity.class, "gomen")
        .setBaseType(ScdEventRecord.class)
        .setCacheable(true)
        .setImmutable(false)
        .setReadOnly(false)
        .setStateless(false)
        .setView(false)
        .setFactory(new Supplier<ScdEventRecordEntity>() {
                        // Factory the library calls to create blank instances. Each new instance
                        // gets its own proxy from the field initializer.
                        @Override
                        public ScdEventRecordEntity get() {
                            return new ScdEventRecordEntity();
                        }
                    }
        )
        .setProxyProvider(new Function<ScdEventRecordEntity, EntityProxy<ScdEventRecordEntity>>() {
                              // typeDescriptor is declared after the four attributes because
                              // static fields initialize in textual order; placed above them,
                              // addAttribute would receive null.
                              @Override
                              public EntityProxy<ScdEventRecordEntity> apply(ScdEventRecordEntity
                                                                               entity) {
                                  // Hands the library the instance's own proxy, so it reads and
                                  // writes attributes through the same object the getters and
                                  // setters use.
                                  return entity.proxy;
                              }
                          }
        )
        .addAttribute(eventJsonDataAttribute)
        .addAttribute(issuingAccountIdAttribute)
        .addAttribute(idAttribute)
        .addAttribute(specificationAttribute)
        .build();

    /*
     * The state of id property.
     */
    private PropertyState idState;

    /*
     * The state of issuingAccountId property.
     */
    private PropertyState issuingAccountIdState;

    /*
     * The state of eventJsonData property.
     */
    private PropertyState eventJsonDataState;

    /*
     * The state of specification property.
     */
    private PropertyState specificationState;

    /*
     * The backing field for the id property.
     */
    private String idValue;

    /*
     * The backing field for the issuingAccountId property.
     */
    private String issuingAccountIdValue;

    /*
     * The backing field for the eventJsonData property.
     */
    private String eventJsonDataValue;

    /*
     * The backing field for the specification property.
     */
    private ScdSpecification specificationValue;

    /*
     * The entity proxy backing this instance.
     */
    private final transient EntityProxy<ScdEventRecordEntity> proxy =
        new EntityProxy<>(this, typeDescriptor);

    /**
     * @return the value of specification.
     */
    @Override
    public ScdSpecification getSpecification() {
        // Reads through the proxy, which uses specificationAttribute's accessors rather than
        // touching the field here.
        return proxy.get(specificationAttribute);
    }

    /**
     * @return the value of eventJsonData.
     */
    @Override
    public String getEventJsonData() {
        // Returns the raw JSON text as saved; parsing happens later in
        // ScdSpecification.buildEvent.
        return proxy.get(eventJsonDataAttribute);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is delegated entirely to the proxies, and hashCode uses the same proxy, so the
        // two stay consistent.
        return obj instanceof ScdEventRecordEntity &&
               ((ScdEventRecordEntity) obj).proxy.equals(proxy);
    }

    @Override
    public int hashCode() {
        return proxy.hashCode();
    }

    /**
     * Sets the value of eventJsonData.
     * This is a required non-null value.
     *
     */
    public void setEventJsonData(String value) {
        proxy.set(eventJsonDataAttribute, value);
    }

    @Override
    public String toString() {
        return proxy.toString();
    }

    /**
     * Sets the value of id.
     * This is a required non-null value.
     *
     */
    public void setId(String value) {
        // The id is the non-generated key, so it must be set before the entity is saved;
        // ScdEventMapper.toEntities takes it from the transition id.
        proxy.set(idAttribute, value);
    }

    /**
     * Sets the value of issuingAccountId.
     * This is a required non-null value.
     *
     */
    public void setIssuingAccountId(String value) {
        // Every row needs this value: the attribute is not nullable, and ScdEventRepoImpl finds an
        // account's rows by it.
        proxy.set(issuingAccountIdAttribute, value);
    }

    /**
     * Sets the value of specification.
     * This is a required non-null value.
     *
     */
    public void setSpecification(ScdSpecification value) {
        // The stored specification later decides which DeclineReason ScdEventMapper.toEvent
        // attaches when the row is read back.
        proxy.set(specificationAttribute, value);
    }
}
