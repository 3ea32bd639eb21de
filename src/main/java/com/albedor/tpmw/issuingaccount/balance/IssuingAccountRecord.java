/*
 * Holds one issuing-account row for requery. Each static attribute describes one column and pairs
 * a Property that reads and writes a private value field with a second Property for that field's
 * PropertyState. The public getters and setters never touch the fields directly; they go through
 * the EntityProxy, which uses the attributes to reach the fields and track their state. entityType
 * gathers all the attributes into the table type, with a factory and a proxy provider, and
 * IssuingAccountRepository registers it in its entity model. Balance and additional info are
 * stored through converters, the other columns as plain strings and one int.
 */
package com.albedor.tpmw.issuingaccount.balance;

import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;
import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfoConverter;
import com.albedor.tpmw.issuingaccount.Balance;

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

/**
 * Implements both the entity interface and Persistable so requery can handle it as a stored
 * entity; equality, hashing and the text form all defer to the proxy.
 */
public class IssuingAccountRecord implements IssuingAccountEntity, Persistable {

    /**
     * The generated attribute for {@link #getAdditionalInfo()} property.
     */
    public static final QueryAttribute<IssuingAccountRecord, AdditionalInfo> additionalInfo = new AttributeBuilder<IssuingAccountRecord, AdditionalInfo>("wsdes", AdditionalInfo.class)
            .setProperty(new Property<IssuingAccountRecord, AdditionalInfo>() {
                // Value half of the attribute: the proxy calls get and set here to move the
                // field's content. The column is nullable, and AdditionalInfoConverter maps it to
                // and from its stored form.
                public AdditionalInfo get(IssuingAccountRecord entity) {
                    return entity.additionalInfoValue;
                }

                public void set(IssuingAccountRecord entity, AdditionalInfo value) {
                    entity.additionalInfoValue = value;
                }
            }).setPropertyName("getAdditionalInfo").setPropertyState(new Property<IssuingAccountRecord, PropertyState>() {
                // State half: the proxy reads and records this value's PropertyState through this
                // pair. Each attribute below repeats the same value/state pattern on its own two
                // fields.
                public PropertyState get(IssuingAccountRecord entity) {
                    return entity.additionalInfoState;
                }

                public void set(IssuingAccountRecord entity, PropertyState value) {
                    entity.additionalInfoState = value;
                }
            }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setConverter(new AdditionalInfoConverter()).build();

    /**
     * The generated attribute for {@link #getAccountBalance()} property.
     */
    public static final QueryAttribute<IssuingAccountRecord, Balance> accountBalance = new AttributeBuilder<IssuingAccountRecord, Balance>("hjfeq", Balance.class)
            .setProperty(new Property<IssuingAccountRecord, Balance>() {
                // Balance column: BalanceConverter turns the object into JSON text on write and
                // back on read, so a null or unparseable stored text reads back as UnknownBalance.
                public Balance get(IssuingAccountRecord entity) {
                    return entity.accountBalanceValue;
                }

                public void set(IssuingAccountRecord entity, Balance value) {
                    entity.accountBalanceValue = value;
                }
            }).setPropertyName("getAccountBalance").setPropertyState(new Property<IssuingAccountRecord, PropertyState>() {
                public PropertyState get(IssuingAccountRecord entity) {
                    return entity.accountBalanceState;
                }

                public void set(IssuingAccountRecord entity, PropertyState value) {
                    entity.accountBalanceState = value;
                }
            }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setConverter(new BalanceConverter()).build();

    /**
     * The generated attribute for {@link #getBic()} property.
     */
    public static final StringAttribute<IssuingAccountRecord, String> bic = new AttributeBuilder<IssuingAccountRecord, String>("tghxw", String.class)
            .setProperty(new Property<IssuingAccountRecord, String>() {
                // Plain nullable string column with no converter, built as a StringAttribute. bic,
                // currency, iban, name, originalName, state and type all share this shape.
                public String get(IssuingAccountRecord entity) {
                    return entity.bicText;
                }

                public void set(IssuingAccountRecord entity, String value) {
                    entity.bicText = value;
                }
            }).setPropertyName("getBic").setPropertyState(new Property<IssuingAccountRecord, PropertyState>() {
                public PropertyState get(IssuingAccountRecord entity) {
                    return entity.bicState;
                }

                public void set(IssuingAccountRecord entity, PropertyState value) {
                    entity.bicState = value;
                }
            }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();

    /**
     * The generated attribute for {@link #getCurrency()} property.
     */
    public static final StringAttribute<IssuingAccountRecord, String> currency = new AttributeBuilder<IssuingAccountRecord, String>("plhje", String.class)
            .setProperty(new Property<IssuingAccountRecord, String>() {
                public String get(IssuingAccountRecord entity) {
                    return entity.currencyValue;
                }

                public void set(IssuingAccountRecord entity, String value) {
                    entity.currencyValue = value;
                }
            }).setPropertyName("getCurrency").setPropertyState(new Property<IssuingAccountRecord, PropertyState>() {
                public PropertyState get(IssuingAccountRecord entity) {
                    return entity.currencyState;
                }

                public void set(IssuingAccountRecord entity, PropertyState value) {
                    entity.currencyState = value;
                }
            }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();

    /**
     * The generated attribute for {@link #getId()} property.
     */
    public static final StringAttribute<IssuingAccountRecord, String> accountId = new AttributeBuilder<IssuingAccountRecord, String>("rdsao", String.class)
            .setProperty(new Property<IssuingAccountRecord, String>() {
                // Key attribute: setKey(true) marks this column as the entity's key, and
                // IssuingAccountRepository.findBy looks records up by it. The property name is
                // getId, although the attribute is called accountId.
                public String get(IssuingAccountRecord entity) {
                    return entity.accountIdValue;
                }

                public void set(IssuingAccountRecord entity, String value) {
                    entity.accountIdValue = value;
                }
            }).setPropertyName("getId").setPropertyState(new Property<IssuingAccountRecord, PropertyState>() {
                public PropertyState get(IssuingAccountRecord entity) {
                    return entity.accountIdState;
                }

                public void set(IssuingAccountRecord entity, PropertyState value) {
                    entity.accountIdState = value;
                }
            }).setKey(true).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();

    /**
     * The generated attribute for {@link #getIban()} property.
     */
    public static final StringAttribute<IssuingAccountRecord, String> iban = new AttributeBuilder<IssuingAccountRecord, String>("pjehu", String.class)
            .setProperty(new Property<IssuingAccountRecord, String>() {
                public String get(IssuingAccountRecord entity) {
                    return entity.ibanText;
                }

                public void set(IssuingAccountRecord entity, String value) {
                    entity.ibanText = value;
                }
            }).setPropertyName("getIban").setPropertyState(new Property<IssuingAccountRecord, PropertyState>() {
                public PropertyState get(IssuingAccountRecord entity) {
                    return entity.ibanState;
                }

                public void set(IssuingAccountRecord entity, PropertyState value) {
                    entity.ibanState = value;
                }
            }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();

    /**
     * The generated attribute for {@link #getName()} property.
     */
    public static final StringAttribute<IssuingAccountRecord, String> name = new AttributeBuilder<IssuingAccountRecord, String>("qarmk", String.class)
            .setProperty(new Property<IssuingAccountRecord, String>() {
                public String get(IssuingAccountRecord entity) {
                    return entity.nameText;
                }

                public void set(IssuingAccountRecord entity, String value) {
                    entity.nameText = value;
                }
            }).setPropertyName("getName").setPropertyState(new Property<IssuingAccountRecord, PropertyState>() {
                public PropertyState get(IssuingAccountRecord entity) {
                    return entity.nameState;
                }

                public void set(IssuingAccountRecord entity, PropertyState value) {
                    entity.nameState = value;
                }
            }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();

    /**
     * The generated attribute for {@link #getOrderKey()} property.
     */
    public static final NumericAttribute<IssuingAccountRecord, Integer> orderKey = new AttributeBuilder<IssuingAccountRecord, Integer>("vjtcl", int.class)
            .setProperty(new IntProperty<IssuingAccountRecord>() {
                // Boxed read of the int field, for places where the proxy works with Integer
                // values.
                public Integer get(IssuingAccountRecord entity) {
                    return entity.orderKeyValue;
                }

                // Unboxed read, which lets the proxy avoid boxing for this primitive column.
                public int getInt(IssuingAccountRecord entity) {
                    return entity.orderKeyValue;
                }

                // A null Integer is ignored, so the field keeps its previous value (0 for a fresh
                // record), because an int cannot hold null.
                public void set(IssuingAccountRecord entity, Integer value) {
                    if (value != null) {
                        entity.orderKeyValue = value;
                    }
                }

                // Primitive write path, matching getInt.
                public void setInt(IssuingAccountRecord entity, int value) {
                    entity.orderKeyValue = value;
                }
            }).setPropertyName("getOrderKey").setPropertyState(new Property<IssuingAccountRecord, PropertyState>() {
                public PropertyState get(IssuingAccountRecord entity) {
                    return entity.orderKeyState;
                }

                public void set(IssuingAccountRecord entity, PropertyState value) {
                    entity.orderKeyState = value;
                }
            }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();

    /**
     * The generated attribute for {@link #getOriginalName()} property.
     */
    public static final StringAttribute<IssuingAccountRecord, String> originalName = new AttributeBuilder<IssuingAccountRecord, String>("kuhje", String.class)
            .setProperty(new Property<IssuingAccountRecord, String>() {
                public String get(IssuingAccountRecord entity) {
                    return entity.originalNameValue;
                }

                public void set(IssuingAccountRecord entity, String value) {
                    entity.originalNameValue = value;
                }
            }).setPropertyName("getOriginalName").setPropertyState(new Property<IssuingAccountRecord, PropertyState>() {
                public PropertyState get(IssuingAccountRecord entity) {
                    return entity.originalNameState;
                }

                public void set(IssuingAccountRecord entity, PropertyState value) {
                    entity.originalNameState = value;
                }
            }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();

    /**
     * The generated attribute for {@link #getState()} property.
     */
    public static final StringAttribute<IssuingAccountRecord, String> state = new AttributeBuilder<IssuingAccountRecord, String>("kmgrd", String.class)
            .setProperty(new Property<IssuingAccountRecord, String>() {
                // Holds the account's own state text; stateState is only this attribute's
                // PropertyState and not part of that text.
                public String get(IssuingAccountRecord entity) {
                    return entity.stateText;
                }

                public void set(IssuingAccountRecord entity, String value) {
                    entity.stateText = value;
                }
            }).setPropertyName("getState").setPropertyState(new Property<IssuingAccountRecord, PropertyState>() {
                public PropertyState get(IssuingAccountRecord entity) {
                    return entity.stateState;
                }

                public void set(IssuingAccountRecord entity, PropertyState value) {
                    entity.stateState = value;
                }
            }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();

    /**
     * The generated attribute for {@link #getType()} property.
     */
    public static final StringAttribute<IssuingAccountRecord, String> type = new AttributeBuilder<IssuingAccountRecord, String>("azswl", String.class)
            .setProperty(new Property<IssuingAccountRecord, String>() {
                // Record-level type column, stored apart from the type tag inside the balance
                // JSON.
                public String get(IssuingAccountRecord entity) {
                    return entity.typeText;
                }

                public void set(IssuingAccountRecord entity, String value) {
                    entity.typeText = value;
                }
            }).setPropertyName("getType").setPropertyState(new Property<IssuingAccountRecord, PropertyState>() {
                public PropertyState get(IssuingAccountRecord entity) {
                    return entity.typeState;
                }

                public void set(IssuingAccountRecord entity, PropertyState value) {
                    entity.typeState = value;
                }
            }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();

    /**
     * Backing fields for the attributes above. In this class they are read and written only inside
     * the attribute Property objects, never by the public accessors.
     */
    private String stateText;

    private String typeText;

    private String bicText;

    private String ibanText;

    private String nameText;

    private AdditionalInfo additionalInfoValue;

    private Balance accountBalanceValue;

    /**
     * Primitive, so it starts at 0 and cannot be null, unlike the other value fields.
     */
    private int orderKeyValue;

    /**
     * One PropertyState per attribute, reached only through that attribute's setPropertyState
     * pair.
     */
    private PropertyState accountIdState;

    private PropertyState currencyState;

    private PropertyState originalNameState;

    private PropertyState stateState;

    private PropertyState typeState;

    private PropertyState bicState;

    private PropertyState ibanState;

    private PropertyState nameState;

    private PropertyState additionalInfoState;

    private PropertyState accountBalanceState;

    private PropertyState orderKeyState;

    /**
     * Key value behind the accountId attribute, written through setId.
     */
    private String accountIdValue;

    private String currencyValue;

    private String originalNameValue;

    /**
     * The {@link EntityProxy} used to access it's proxied entity.
     */
    private final transient EntityProxy<IssuingAccountRecord> proxy = new EntityProxy<>(this, entityType);

    /**
     * Reads through the proxy using the accountBalance attribute. Values loaded from the table
     * come through BalanceConverter, so the stored JSON becomes a Balance subtype here.
     */
    public Balance getAccountBalance() {
        return proxy.get(accountBalance);
    }

    /**
     * Get the {@link AdditionalInfo} property value.
     *
     * @return value or null if not set.
     */
    public AdditionalInfo getAdditionalInfo() {
        return proxy.get(additionalInfo);
    }

    /**
     * Get the {@link String} property value.
     *
     * @return value or null if not set.
     */
    public String getBic() {
        return proxy.get(bic);
    }

    /**
     * Get the {@link String} property value.
     *
     * @return value or null if not set.
     */
    public String getCurrency() {
        return proxy.get(currency);
    }

    /**
     * Get the {@link String} property value.
     *
     * @return value or null if not set.
     */
    public String getIban() {
        return proxy.get(iban);
    }

    /**
     * Get the {@link String} property value.
     *
     * @return value or null if not set.
     */
    public String getId() {
        return proxy.get(accountId);
    }

    /**
     * Get the {@link String} property value.
     *
     * @return value or null if not set.
     */
    public String getName() {
        return proxy.get(name);
    }

    /**
     * Get the int property value.
     *
     * @return value
     */
    public int getOrderKey() {
        // proxy.get returns an Integer, which is unboxed into the int result.
        return proxy.get(orderKey);
    }

    /**
     * Get the {@link String} property value.
     *
     * @return value or null if not set.
     */
    public String getOriginalName() {
        return proxy.get(originalName);
    }

    /**
     * Get the {@link String} property value.
     *
     * @return value or null if not set.
     */
    public String getState() {
        return proxy.get(state);
    }

    /**
     * Get the {@link String} property value.
     *
     * @return value or null if not set.
     */
    public String getType() {
        return proxy.get(type);
    }

    @Override
    public boolean equals(Object obj) {
        // Two records are equal when their proxies are equal, so comparison follows the proxy's
        // rules rather than comparing this class's fields.
        return obj instanceof IssuingAccountRecord && ((IssuingAccountRecord) obj).proxy.equals(proxy);
    }

    /**
     * Generated property wrapper.
     */
    public void setAccountBalance(Balance value) {
        // The write goes through the proxy and the accountBalance attribute; when the record is
        // stored, BalanceConverter turns the value into JSON text.
        proxy.set(accountBalance, value);
    }

    /**
     * Generated property wrapper.
     */
    public void setAdditionalInfo(AdditionalInfo value) {
        proxy.set(additionalInfo, value);
    }

    @Override
    public int hashCode() {
        // Delegates to the proxy, in line with equals, so records that are equal share a hash
        // code.
        return proxy.hashCode();
    }

    /**
     * Generated property wrapper.
     */
    public void setBic(String value) {
        proxy.set(bic, value);
    }

    /**
     * Generated property wrapper.
     */
    public void setCurrency(String value) {
        proxy.set(currency, value);
    }

    /**
     * Generated property wrapper.
     */
    public void setIban(String value) {
        proxy.set(iban, value);
    }

    /**
     * Generated property wrapper.
     */
    public void setId(String value) {
        // Sets the key column value through the accountId attribute.
        proxy.set(accountId, value);
    }

    /**
     * Generated property wrapper.
     */
    public void setName(String value) {
        proxy.set(name, value);
    }

    /**
     * Generated property wrapper.
     */
    public void setOrderKey(int value) {
        // The int is boxed for proxy.set, and the value ends up in orderKeyValue through the
        // attribute's IntProperty.
        proxy.set(orderKey, value);
    }

    /**
     * Generated property wrapper.
     */
    public void setOriginalName(String value) {
        proxy.set(originalName, value);
    }

    /**
     * Generated property wrapper.
     */
    public void setState(String value) {
        proxy.set(state, value);
    }

    @Override
    public String toString() {
        // The text form comes from the proxy.
        return proxy.toString();
    }

    /**
     * Generated property wrapper.
     */
    public void setType(String value) {
        proxy.set(type, value);
    }

    /**
     * Generated entity type.
     */
    public static final Type<IssuingAccountRecord> entityType = new TypeBuilder<>(IssuingAccountRecord.class, "ewmkl").setBaseType(IssuingAccountEntity.class)
            .setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false)
            .setFactory(new Supplier<IssuingAccountRecord>() {
                // Factory requery uses to create empty records, for example when loading rows;
                // each call returns a new instance. entityType is declared after every attribute
                // it adds, and Java initializes static fields in textual order, so it has to stay
                // below them.
                @Override public IssuingAccountRecord get() {
                    return new IssuingAccountRecord();
                }
            }).setProxyProvider(new Function<IssuingAccountRecord, EntityProxy<IssuingAccountRecord>>() {
                // Returns the given record's own proxy field, so requery reaches the same proxy
                // that the record's accessors use.
                @Override public EntityProxy<IssuingAccountRecord> apply(IssuingAccountRecord IssuingAccountRecord) {
                    return IssuingAccountRecord.proxy;
                }
            })
            .addAttribute(currency).addAttribute(iban).addAttribute(originalName).addAttribute(state).addAttribute(orderKey).addAttribute(accountId).addAttribute(additionalInfo).addAttribute(accountBalance).addAttribute(type).addAttribute(bic).addAttribute(name)
            .build();
}
