/*
 * Requery entity holding one stored identity row: an id key, the integrator identity id, the state
 * text, an optional first name, last name and searchable id, and additional info. Each static
 * attribute pairs a column with direct field accessors and a PropertyState slot. TYPE gathers the
 * attributes together with a factory and a proxy provider. Every public getter and setter goes
 * through the per-instance EntityProxy rather than the fields, so requery sees each read and write
 * and can track loaded or modified values. EntityMapper fills and reads these entities, and
 * IdentityRepository stores them.
 */
package com.albedor.tpmw.identity.sdk.impl;

import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;
import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfoConverter;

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

public class IdentityEntity implements PersistableIdentity, Persistable {
    /**
     * Key attribute: setKey(true) makes the id the row identity, and setGenerated(false) means the
     * value comes from the model id rather than from the database. The Property object lets
     * requery read and write the field directly, and the PropertyState property records whether
     * the value is loaded or changed.
     */
    public static final StringAttribute<IdentityEntity, String> ID = new AttributeBuilder<IdentityEntity, String>("xzedv", String.class)
            .setProperty(new Property<IdentityEntity, String>() {
                @Override
                public String get(IdentityEntity entity) {
                    return entity.id;
                }

                @Override
                public void set(IdentityEntity entity, String value) {
                    entity.id = value;
                }
            }).setPropertyName("getId").setPropertyState(new Property<IdentityEntity, PropertyState>() {
                @Override
                public PropertyState get(IdentityEntity entity) {
                    return entity.idState;
                }

                @Override
                public void set(IdentityEntity entity, PropertyState state) {
                    entity.idState = state;
                }
            }).setKey(true).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
    /**
     * Optional first name column; it is nullable, and EntityMapper leaves it null when the model
     * has no first name.
     */
    public static final StringAttribute<IdentityEntity, String> FIRST_NAME = new AttributeBuilder<IdentityEntity, String>("cirqk", String.class)
            .setProperty(new Property<IdentityEntity, String>() {
                @Override
                public String get(IdentityEntity entity) {
                    return entity.firstName;
                }

                @Override
                public void set(IdentityEntity entity, String value) {
                    entity.firstName = value;
                }
            }).setPropertyName("getFirstName").setPropertyState(new Property<IdentityEntity, PropertyState>() {
                @Override
                public PropertyState get(IdentityEntity entity) {
                    return entity.firstNameState;
                }

                @Override
                public void set(IdentityEntity entity, PropertyState state) {
                    entity.firstNameState = state;
                }
            }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
    /**
     * Optional last name column, mapped the same way as the first name.
     */
    public static final StringAttribute<IdentityEntity, String> LAST_NAME = new AttributeBuilder<IdentityEntity, String>("bqzhc", String.class)
            .setProperty(new Property<IdentityEntity, String>() {
                @Override
                public String get(IdentityEntity entity) {
                    return entity.lastName;
                }

                @Override
                public void set(IdentityEntity entity, String value) {
                    entity.lastName = value;
                }
            }).setPropertyName("getLastName").setPropertyState(new Property<IdentityEntity, PropertyState>() {
                @Override
                public PropertyState get(IdentityEntity entity) {
                    return entity.lastNameState;
                }

                @Override
                public void set(IdentityEntity entity, PropertyState state) {
                    entity.lastNameState = state;
                }
            }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
    /**
     * Integrator identity id column; it is nullable here, although IdentityMapper rejects any
     * response lacking this value before an entity is built.
     */
    public static final StringAttribute<IdentityEntity, String> INTEGRATOR_IDENTITY_ID = new AttributeBuilder<IdentityEntity, String>("ppmkz", String.class)
            .setProperty(new Property<IdentityEntity, String>() {
                @Override
                public String get(IdentityEntity entity) {
                    return entity.integratorIdentityId;
                }

                @Override
                public void set(IdentityEntity entity, String value) {
                    entity.integratorIdentityId = value;
                }
            }).setPropertyName("getIntegratorIdentityId").setPropertyState(new Property<IdentityEntity, PropertyState>() {
                @Override
                public PropertyState get(IdentityEntity entity) {
                    return entity.integratorIdentityIdState;
                }

                @Override
                public void set(IdentityEntity entity, PropertyState state) {
                    entity.integratorIdentityIdState = state;
                }
            }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
    /**
     * Optional searchable id column, copied only when the model has one.
     */
    public static final StringAttribute<IdentityEntity, String> SEARCHABLE_ID = new AttributeBuilder<IdentityEntity, String>("fztga", String.class)
            .setProperty(new Property<IdentityEntity, String>() {
                @Override
                public String get(IdentityEntity entity) {
                    return entity.searchableId;
                }

                @Override
                public void set(IdentityEntity entity, String value) {
                    entity.searchableId = value;
                }
            }).setPropertyName("getSearchableId").setPropertyState(new Property<IdentityEntity, PropertyState>() {
                @Override
                public PropertyState get(IdentityEntity entity) {
                    return entity.searchableIdState;
                }

                @Override
                public void set(IdentityEntity entity, PropertyState state) {
                    entity.searchableIdState = state;
                }
            }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
    /**
     * State stored as text such as ACTIVE, LOCKED or DELETED. StateMapper.formatState produces it
     * and StateMapper.parseState reads it back, so any other stored text makes reading fail with
     * CoreException.
     */
    public static final StringAttribute<IdentityEntity, String> STATE = new AttributeBuilder<IdentityEntity, String>("opujs", String.class)
            .setProperty(new Property<IdentityEntity, String>() {
                @Override
                public String get(IdentityEntity entity) {
                    return entity.state;
                }

                @Override
                public void set(IdentityEntity entity, String value) {
                    entity.state = value;
                }
            }).setPropertyName("getState").setPropertyState(new Property<IdentityEntity, PropertyState>() {
                @Override
                public PropertyState get(IdentityEntity entity) {
                    return entity.stateState;
                }

                @Override
                public void set(IdentityEntity entity, PropertyState state) {
                    entity.stateState = state;
                }
            }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
    /**
     * Additional info column. Unlike the string columns, it is a QueryAttribute built with
     * AdditionalInfoConverter, which translates the AdditionalInfo object to and from its stored
     * column form.
     */
    public static final QueryAttribute<IdentityEntity, AdditionalInfo> ADDITIONAL_INFO = new AttributeBuilder<IdentityEntity, AdditionalInfo>("grure", AdditionalInfo.class)
            .setProperty(new Property<IdentityEntity, AdditionalInfo>() {
                @Override
                public AdditionalInfo get(IdentityEntity entity) {
                    return entity.additionalInfo;
                }

                @Override
                public void set(IdentityEntity entity, AdditionalInfo value) {
                    entity.additionalInfo = value;
                }
            }).setPropertyName("getAdditionalInfo").setPropertyState(new Property<IdentityEntity, PropertyState>() {
                @Override
                public PropertyState get(IdentityEntity entity) {
                    return entity.additionalInfoState;
                }

                @Override
                public void set(IdentityEntity entity, PropertyState state) {
                    entity.additionalInfoState = state;
                }
            }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setConverter(new AdditionalInfoConverter()).build();
    /**
     * Type metadata that requery uses to create, cache and proxy IdentityEntity. The factory
     * builds empty instances when rows are loaded, the proxy provider returns each instance's own
     * proxy, and every attribute above is registered. It must be declared after the attributes,
     * because static fields initialise in order and addAttribute would otherwise receive null.
     */
    public static final Type<IdentityEntity> TYPE = new TypeBuilder<>(IdentityEntity.class, "prhpe").setBaseType(PersistableIdentity.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<IdentityEntity>() {
        @Override
        public IdentityEntity get() {
            return new IdentityEntity();
        }
    }).setProxyProvider(new Function<IdentityEntity, EntityProxy<IdentityEntity>>() {
        @Override
        public EntityProxy<IdentityEntity> apply(IdentityEntity entity) {
            return entity.proxy;
        }
    }).addAttribute(INTEGRATOR_IDENTITY_ID).addAttribute(STATE).addAttribute(ID).addAttribute(ADDITIONAL_INFO).addAttribute(LAST_NAME).addAttribute(FIRST_NAME).addAttribute(SEARCHABLE_ID).build();
    /**
     * Per-column PropertyState slots written through the attribute state properties; requery uses
     * them to know which values are loaded or modified.
     */
    private PropertyState idState;
    private PropertyState firstNameState;
    private PropertyState lastNameState;
    private PropertyState integratorIdentityIdState;
    private PropertyState searchableIdState;
    private PropertyState stateState;
    private PropertyState additionalInfoState;
    /**
     * Backing values read and written by the attribute Property objects, while outside code uses
     * the proxy-based accessors below.
     */
    private String id;
    private String firstName;
    private String lastName;
    private String integratorIdentityId;
    private String searchableId;
    private String state;
    private AdditionalInfo additionalInfo;

    /**
     * Transient so it is left out of serialisation. It is built from TYPE, which is initialised
     * before any instance exists, and every accessor below depends on it.
     */
    private final transient EntityProxy<IdentityEntity> proxy = new EntityProxy<>(this, IdentityEntity.TYPE);

    /**
     * Getters ask the proxy for the attribute value instead of reading the field, so requery can
     * intercept the read.
     */
    public AdditionalInfo getAdditionalInfo() {
        return this.proxy.get(ADDITIONAL_INFO);
    }

    public String getFirstName() {
        return this.proxy.get(FIRST_NAME);
    }

    public String getId() {
        return this.proxy.get(ID);
    }

    public String getIntegratorIdentityId() {
        return this.proxy.get(INTEGRATOR_IDENTITY_ID);
    }

    public String getLastName() {
        return this.proxy.get(LAST_NAME);
    }

    /**
     * Returns null when no searchable id was stored; EntityMapper then leaves the model field
     * absent.
     */
    public String getSearchableId() {
        return this.proxy.get(SEARCHABLE_ID);
    }

    public String getState() {
        return this.proxy.get(STATE);
    }

    /**
     * Setters go through the proxy, so the new value is recorded together with its property state
     * and the entity is marked as changed for the next upsert.
     */
    public void setAdditionalInfo(AdditionalInfo additionalInfo) {
        this.proxy.set(ADDITIONAL_INFO, additionalInfo);
    }

    public void setFirstName(String firstName) {
        this.proxy.set(FIRST_NAME, firstName);
    }

    /**
     * Sets the key column; EntityMapper.toEntity always sets it from the model id.
     */
    public void setId(String id) {
        this.proxy.set(ID, id);
    }

    public void setIntegratorIdentityId(String integratorIdentityId) {
        this.proxy.set(INTEGRATOR_IDENTITY_ID, integratorIdentityId);
    }

    public void setLastName(String lastName) {
        this.proxy.set(LAST_NAME, lastName);
    }

    public void setSearchableId(String searchableId) {
        this.proxy.set(SEARCHABLE_ID, searchableId);
    }

    public void setState(String state) {
        this.proxy.set(STATE, state);
    }

    /**
     * Equality and hashing delegate to the proxies, so two instances are compared by requery's
     * view of the entity rather than by object identity.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof IdentityEntity && ((IdentityEntity)other).proxy.equals(proxy);
    }

    @Override
    public int hashCode() {
        return proxy.hashCode();
    }

    /**
     * Delegates to the proxy, matching equals and hashCode.
     */
    @Override
    public String toString() {
        return proxy.toString();
    }
}
