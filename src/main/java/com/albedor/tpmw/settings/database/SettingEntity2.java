/*
 * Defines the requery metadata and the proxy-backed entity for one stored setting row. Each static
 * attribute pairs a column name with accessors that read and write a private field directly and
 * with a PropertyState slot, and entityType gathers all twelve attributes into the type that
 * SettingStore.open registers in its EntityModel. The public getters and setters never touch the
 * fields themselves; they go through entityProxy, which reaches the fields through the attribute
 * accessors and tracks each property's state. SettingStore filters rows on ownerAttribute,
 * keyAttribute and typeAttribute and rewrites stateAttribute and valueAttribute, so those
 * constants are part of its query surface.
 */
package com.albedor.tpmw.settings.database;

import com.albedor.tpmw.settings.SelectionSetting;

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
import java.util.List;

public class SettingEntity2 implements SettingEntity, Persistable {
    /**
     * The attribute descriptors are assigned only in the static block below, and static
     * initialisation runs in textual order, so every attribute exists before entityType collects
     * them.
     */
    public final static StringAttribute<SettingEntity2, String>
            idAttribute;
    public final static StringAttribute<SettingEntity2, String>
            ownerAttribute;
    public final static StringAttribute<SettingEntity2, String>
            keyAttribute;
    /**
     * Editable is built with build() rather than buildString(), so it offers only the generic
     * QueryAttribute comparisons and none of the string-specific ones.
     */
    public final static QueryAttribute<SettingEntity2, Boolean>
            editableAttribute;
    public final static StringAttribute<SettingEntity2, String>
            stateAttribute;
    public final static StringAttribute<SettingEntity2, String>
            typeAttribute;
    public final static StringAttribute<SettingEntity2, String>
            valueAttribute;
    /**
     * The three BigDecimal columns use buildNumeric so that queries can apply numeric comparisons
     * to them.
     */
    public final static NumericAttribute<SettingEntity2, BigDecimal>
            minAttribute;
    public final static NumericAttribute<SettingEntity2, BigDecimal>
            maxAttribute;
    public final static NumericAttribute<SettingEntity2, BigDecimal>
            stepAttribute;
    public final static StringAttribute<SettingEntity2, String>
            currencyCodeAttribute;
    /**
     * Declared as a list of options, but stored through the OptionListConverter set on the
     * builder, because a list has no direct column mapping.
     */
    public final static QueryAttribute<SettingEntity2, List<SelectionSetting.Option>>
            optionsAttribute;

    /**
     * Each instance passes this to its EntityProxy when it is constructed, so it must be set
     * before the first instance exists, which class initialisation ensures.
     */
    public final static Type<SettingEntity2> entityType;

    static {
        // Id is the only attribute marked as key and it is not generated, so callers must assign
        // it with setId before inserting. It is also declared non-nullable.
        idAttribute = new AttributeBuilder<SettingEntity2, String>("txkba", String.class)
                .setProperty(new Property<SettingEntity2, String>() {
                    // Reads the field directly. getId reaches this accessor through the proxy, so
                    // calling getId here would loop back into the proxy.
                    @Override
                    public String get(SettingEntity2 entity) {
                        return entity.id;
                    }

                    // Writes the raw field; the proxy calls this after handling the property's
                    // state.
                    @Override
                    public void set(SettingEntity2 entity, String id) {
                        entity.id = id;
                    }
                })
                .setPropertyName("id")
                .setPropertyState(new Property<SettingEntity2, PropertyState>() {
                    // The proxy records the per-property state for id here, for example whether
                    // the value has been loaded or modified.
                    @Override
                    public PropertyState get(SettingEntity2 entity) {
                        return entity.idState;
                    }

                    @Override
                    public void set(SettingEntity2 entity, PropertyState state) {
                        entity.idState = state;
                    }
                })
                .setKey(true)
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(false)
                .setUnique(false)
                .buildString();

        // Owner groups rows: SettingStore.findByOwner and replaceSettings select by it alone, and
        // the update methods narrow by owner, key and type together.
        ownerAttribute = new AttributeBuilder<SettingEntity2, String>("xjane", String.class)
                .setProperty(new Property<SettingEntity2, String>() {
                    @Override
                    public String get(SettingEntity2 entity) {
                        return entity.owner;
                    }

                    @Override
                    public void set(SettingEntity2 entity, String owner) {
                        entity.owner = owner;
                    }
                })
                .setPropertyName("owner")
                .setPropertyState(new Property<SettingEntity2, PropertyState>() {
                    @Override
                    public PropertyState get(SettingEntity2 entity) {
                        return entity.ownerState;
                    }

                    @Override
                    public void set(SettingEntity2 entity, PropertyState state) {
                        entity.ownerState = state;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(false)
                .setUnique(false)
                .buildString();

        // Key names a setting within its owner; it is not the primary key, which is id.
        keyAttribute = new AttributeBuilder<SettingEntity2, String>("eqhwi", String.class)
                .setProperty(new Property<SettingEntity2, String>() {
                    @Override
                    public String get(SettingEntity2 entity) {
                        return entity.key;
                    }

                    @Override
                    public void set(SettingEntity2 entity, String key) {
                        entity.key = key;
                    }
                })
                .setPropertyName("key")
                .setPropertyState(new Property<SettingEntity2, PropertyState>() {
                    @Override
                    public PropertyState get(SettingEntity2 entity) {
                        return entity.keyState;
                    }

                    @Override
                    public void set(SettingEntity2 entity, PropertyState state) {
                        entity.keyState = state;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(false)
                .setUnique(false)
                .buildString();

        // Declared non-nullable, so a row's editable flag must be set to true or false before
        // insert.
        editableAttribute = new AttributeBuilder<SettingEntity2, Boolean>("pvpxn", Boolean.class)
                .setProperty(new Property<SettingEntity2, Boolean>() {
                    @Override
                    public Boolean get(SettingEntity2 entity) {
                        return entity.editable;
                    }

                    @Override
                    public void set(SettingEntity2 entity, Boolean b) {
                        entity.editable = b;
                    }
                })
                .setPropertyName("editable")
                .setPropertyState(new Property<SettingEntity2, PropertyState>() {
                    @Override
                    public PropertyState get(SettingEntity2 entity) {
                        return entity.editableState;
                    }

                    @Override
                    public void set(SettingEntity2 entity, PropertyState state) {
                        entity.editableState = state;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(false)
                .setUnique(false)
                .build();

        // Holds the strings produced by StateMapper.toStorageState, namely UP_TO_DATE or PENDING.
        // SettingStore.updateState and updateValues rewrite it in place.
        stateAttribute = new AttributeBuilder<SettingEntity2, String>("dlpsj", String.class)
                .setProperty(new Property<SettingEntity2, String>() {
                    @Override
                    public String get(SettingEntity2 entity) {
                        return entity.state;
                    }

                    @Override
                    public void set(SettingEntity2 entity, String s) {
                        entity.state = s;
                    }
                })
                .setPropertyName("state")
                .setPropertyState(new Property<SettingEntity2, PropertyState>() {
                    @Override
                    public PropertyState get(SettingEntity2 entity) {
                        return entity.stateState;
                    }

                    @Override
                    public void set(SettingEntity2 entity, PropertyState state) {
                        entity.stateState = state;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(false)
                .setUnique(false)
                .buildString();

        // Type is the third match condition in SettingStore updates, and SettingsRepository
        // descriptors compare it against BOOLEAN or NUMBER_RANGE.
        typeAttribute = new AttributeBuilder<SettingEntity2, String>("gkgie", String.class)
                .setProperty(new Property<SettingEntity2, String>() {
                    @Override
                    public String get(SettingEntity2 entity) {
                        return entity.type;
                    }

                    @Override
                    public void set(SettingEntity2 entity, String type) {
                        entity.type = type;
                    }
                })
                .setPropertyName("type")
                .setPropertyState(new Property<SettingEntity2, PropertyState>() {
                    @Override
                    public PropertyState get(SettingEntity2 entity) {
                        return entity.typeState;
                    }

                    @Override
                    public void set(SettingEntity2 entity, PropertyState state) {
                        entity.typeState = state;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(false)
                .setUnique(false)
                .buildString();

        // Value is nullable because SettingChange.forNumberRange passes a null number through to
        // updateValues unchanged.
        valueAttribute = new AttributeBuilder<SettingEntity2, String>("ytkqj", String.class)
                .setProperty(new Property<SettingEntity2, String>() {
                    @Override
                    public String get(SettingEntity2 entity) {
                        return entity.value;
                    }

                    @Override
                    public void set(SettingEntity2 entity, String s) {
                        entity.value = s;
                    }
                })
                .setPropertyName("value")
                .setPropertyState(new Property<SettingEntity2, PropertyState>() {
                    @Override
                    public PropertyState get(SettingEntity2 entity) {
                        return entity.valueState;
                    }

                    @Override
                    public void set(SettingEntity2 entity, PropertyState state) {
                        entity.valueState = state;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .buildString();

        // Min, max and step are all nullable, so rows may leave any of them unset.
        minAttribute = new AttributeBuilder<SettingEntity2, BigDecimal>("dignx", BigDecimal.class)
                .setProperty(new Property<SettingEntity2, BigDecimal>() {
                    @Override
                    public BigDecimal get(SettingEntity2 entity) {
                        return entity.min;
                    }

                    @Override
                    public void set(SettingEntity2 entity, BigDecimal b) {
                        entity.min = b;
                    }
                })
                .setPropertyName("min")
                .setPropertyState(new Property<SettingEntity2, PropertyState>() {
                    @Override
                    public PropertyState get(SettingEntity2 entity) {
                        return entity.minState;
                    }

                    @Override
                    public void set(SettingEntity2 entity, PropertyState state) {
                        entity.minState = state;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .buildNumeric();

        maxAttribute = new AttributeBuilder<SettingEntity2, BigDecimal>("yjxru", BigDecimal.class)
                .setProperty(new Property<SettingEntity2, BigDecimal>() {
                    @Override
                    public BigDecimal get(SettingEntity2 entity) {
                        return entity.max;
                    }

                    @Override
                    public void set(SettingEntity2 entity, BigDecimal b) {
                        entity.max = b;
                    }
                })
                .setPropertyName("max")
                .setPropertyState(new Property<SettingEntity2, PropertyState>() {
                    @Override
                    public PropertyState get(SettingEntity2 entity) {
                        return entity.maxState;
                    }

                    @Override
                    public void set(SettingEntity2 entity, PropertyState state) {
                        entity.maxState = state;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .buildNumeric();

        stepAttribute = new AttributeBuilder<SettingEntity2, BigDecimal>("zawyz", BigDecimal.class)
                .setProperty(new Property<SettingEntity2, BigDecimal>() {
                    @Override
                    public BigDecimal get(SettingEntity2 entity) {
                        return entity.step;
                    }

                    @Override
                    public void set(SettingEntity2 entity, BigDecimal b) {
                        entity.step = b;
                    }
                })
                .setPropertyName("step")
                .setPropertyState(new Property<SettingEntity2, PropertyState>() {
                    @Override
                    public PropertyState get(SettingEntity2 entity) {
                        return entity.stepState;
                    }

                    @Override
                    public void set(SettingEntity2 entity, PropertyState state) {
                        entity.stepState = state;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .buildNumeric();

        // Currency code is nullable, like the numeric range columns.
        currencyCodeAttribute = new AttributeBuilder<SettingEntity2, String>("wtenq", String.class)
                .setProperty(new Property<SettingEntity2, String>() {
                    @Override
                    public String get(SettingEntity2 entity) {
                        return entity.currencyCode;
                    }

                    @Override
                    public void set(SettingEntity2 entity, String s) {
                        entity.currencyCode = s;
                    }
                })
                .setPropertyName("currencyCode")
                .setPropertyState(new Property<SettingEntity2, PropertyState>() {
                    @Override
                    public PropertyState get(SettingEntity2 entity) {
                        return entity.currencyCodeState;
                    }

                    @Override
                    public void set(SettingEntity2 entity, PropertyState state) {
                        entity.currencyCodeState = state;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .buildString();

        // List.class is cast to a raw Class because a parameterised class literal such as
        // List<Option>.class cannot be written in Java. The converter set below turns the list
        // into the column value and back.
        optionsAttribute = new AttributeBuilder<SettingEntity2, List<SelectionSetting.Option>>("ifqwg", (Class) List.class)
                .setProperty(new Property<SettingEntity2, List<SelectionSetting.Option>>() {
                    @Override
                    public List<SelectionSetting.Option> get(SettingEntity2 entity) {
                        return entity.options;
                    }

                    @Override
                    public void set(SettingEntity2 entity, List<SelectionSetting.Option> options) {
                        entity.options = options;
                    }
                })
                .setPropertyName("options")
                .setPropertyState(new Property<SettingEntity2, PropertyState>() {
                    @Override
                    public PropertyState get(SettingEntity2 entity) {
                        return entity.optionsState;
                    }

                    @Override
                    public void set(SettingEntity2 entity, PropertyState state) {
                        entity.optionsState = state;
                    }
                })
                .setGenerated(false)
                .setReadOnly(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setConverter(new OptionListConverter())
                .build();

        // The type is assembled as cacheable and mutable, with the SettingEntity interface that
        // this class implements as its base type.
        entityType = new TypeBuilder<>(SettingEntity2.class, "lsywr")
                .setBaseType(com.albedor.tpmw.settings.database.SettingEntity.class)
                .setCacheable(true)
                .setImmutable(false)
                .setReadOnly(false)
                .setStateless(false)
                .setView(false)
                .setFactory(new Supplier<SettingEntity2>() {
                    // requery uses this factory to create empty instances when it materialises
                    // rows.
                    @Override
                    public SettingEntity2 get() {
                        return new SettingEntity2();
                    }
                })
                .setProxyProvider(new Function<SettingEntity2, EntityProxy<SettingEntity2>>() {
                    // Returns the instance's own proxy, so requery and the public accessors work
                    // on the same tracked state.
                    @Override
                    public EntityProxy<SettingEntity2> apply(SettingEntity2 entity) {
                        return entity.entityProxy;
                    }
                })
                .addAttribute(ownerAttribute)
                .addAttribute(minAttribute)
                .addAttribute(maxAttribute)
                .addAttribute(stateAttribute)
                .addAttribute(stepAttribute)
                .addAttribute(idAttribute)
                .addAttribute(valueAttribute)
                .addAttribute(editableAttribute)
                .addAttribute(optionsAttribute)
                .addAttribute(typeAttribute)
                .addAttribute(currencyCodeAttribute)
                .addAttribute(keyAttribute)
                .build();
    }

    /**
     * The backing fields are read and written only by the Property accessors in the static block;
     * every public method goes through entityProxy instead.
     */
    private String id;

    private String type;

    private String owner;

    private String key;

    private String value;

    private String state;

    private BigDecimal min;

    private BigDecimal max;

    private BigDecimal step;

    private String currencyCode;

    /**
     * Holds the decoded option list; the conversion happens only at the column boundary.
     */
    private List<SelectionSetting.Option> options;

    private Boolean editable;

    /**
     * There is one PropertyState slot per attribute, each written by the state accessor configured
     * for that attribute above.
     */
    private PropertyState idState;

    private PropertyState ownerState;

    private PropertyState keyState;

    private PropertyState editableState;

    private PropertyState stateState;

    private PropertyState typeState;

    private PropertyState valueState;

    private PropertyState minState;

    private PropertyState maxState;

    private PropertyState stepState;

    private PropertyState currencyCodeState;

    private PropertyState optionsState;

    /**
     * Created per instance with entityType, so it relies on static initialisation having run
     * first. It is transient, so Java serialisation skips it.
     */
    private final transient EntityProxy<SettingEntity2> entityProxy =
            new EntityProxy<>(this, entityType);

    /**
     * Like every getter here, this reads through entityProxy, which reaches the field through the
     * attribute's Property accessor.
     */
    public Boolean getEditable() {
        return entityProxy.get(editableAttribute);
    }

    public String getId() {
        return entityProxy.get(idAttribute);
    }

    /**
     * Setters go through the proxy so that it can update idState as well as storing the value.
     */
    public void setId(String id) {
        entityProxy.set(idAttribute, id);
    }

    /**
     * Equality is delegated to the proxies and hashCode is delegated in the same way, which keeps
     * the two consistent. An object of any other class is never equal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof SettingEntity2 && ((SettingEntity2) obj).entityProxy.equals(entityProxy);
    }

    public String getKey() {
        return entityProxy.get(keyAttribute);
    }

    public void setMax(BigDecimal max) {
        entityProxy.set(maxAttribute, max);
    }

    @Override
    public int hashCode() {
        return entityProxy.hashCode();
    }

    public BigDecimal getMax() {
        return entityProxy.get(maxAttribute);
    }

    public BigDecimal getMin() {
        return entityProxy.get(minAttribute);
    }

    public void setMin(BigDecimal min) {
        entityProxy.set(minAttribute, min);
    }

    public String getState() {
        return entityProxy.get(stateAttribute);
    }

    /**
     * Writes the same key attribute that getKey reads.
     */
    public void setKey2(String key) {
        entityProxy.set(keyAttribute, key);
    }

    /**
     * May return null, because the options column is nullable.
     */
    public List<SelectionSetting.Option> getOptions() {
        return entityProxy.get(optionsAttribute);
    }

    public void setOptions(List<SelectionSetting.Option> s) {
        entityProxy.set(optionsAttribute, s);
    }

    public String getType() {
        return entityProxy.get(typeAttribute);
    }

    public BigDecimal getStep() {
        return entityProxy.get(stepAttribute);
    }

    public void setStep(BigDecimal step) {
        entityProxy.set(stepAttribute, step);
    }

    /**
     * The value is always a string. SettingChange builds it with String.valueOf, so true becomes
     * "true" and a BigDecimal of 1.50 becomes "1.50".
     */
    public void setValue(String v) {
        entityProxy.set(valueAttribute, v);
    }

    public void setCurrencyCode(String currencyCode) {
        entityProxy.set(currencyCodeAttribute, currencyCode);
    }

    public String getCurrencyCode() {
        return entityProxy.get(currencyCodeAttribute);
    }

    public void setEditable(Boolean editable) {
        entityProxy.set(editableAttribute, editable);
    }

    public void setOwner(String owner) {
        entityProxy.set(ownerAttribute, owner);
    }

    public void setState(String state) {
        entityProxy.set(stateAttribute, state);
    }

    public void setType(String type) {
        entityProxy.set(typeAttribute, type);
    }

    /**
     * Returns whatever text the proxy renders for this entity.
     */
    @Override
    public String toString() {
        return entityProxy.toString();
    }

    public String getValue() {
        return entityProxy.get(valueAttribute);
    }
}
