/*
 * Describes how a stored points balance maps to a database table and gives typed access to its six
 * columns. The static block builds one attribute per column, pairing raw field accessors with
 * accessors for that field's PropertyState, then combines them into typeDefinition. Every
 * instance's EntityProxy is built from that definition. Public getters and setters go through the
 * proxy, which reads and writes the raw fields through the attribute Property objects.
 * PointsBalanceMapper fills instances, and PointsBalanceStore registers typeDefinition in its
 * entity model.
 */
package com.albedor.scd.app.authorization2;

import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.NumericAttribute;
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
 * Implements StoredPointsBalance, which typeDefinition also names as its base type, and shares
 * that interface's table name wdegh.
 */
public class PointsBalanceEntity implements StoredPointsBalance, Persistable {

    /**
     * Built last in the static block, after every attribute it registers. Each instance's
     * entityProxy initializer reads it, which works because static initialization finishes before
     * any constructor runs.
     */
    public static final Type<PointsBalanceEntity> typeDefinition;

    /**
     * The key column: the only attribute built with setKey(true), and the one PointsBalanceStore
     * filters on for lookups and deletes.
     */
    public static final StringAttribute<PointsBalanceEntity, String> issuingAccountIdAttribute;

    /**
     * Built with buildNumeric, giving a NumericAttribute that holds the exact BigDecimal amount.
     */
    public static final NumericAttribute<PointsBalanceEntity, BigDecimal> balanceAttribute;

    public static final StringAttribute<PointsBalanceEntity, String> loyaltyMembershipNumberAttribute;

    public static final StringAttribute<PointsBalanceEntity, String> loyaltyProgramAttribute;

    public static final StringAttribute<PointsBalanceEntity, String> statusAttribute;

    /**
     * Holds milliseconds as written by PointsBalanceMapper from getMilliseconds and read back
     * through Timestamp.of.
     */
    public static final NumericAttribute<PointsBalanceEntity, Long> lastSyncDateAttribute;

    static {
        // Each attribute block has the same shape. The first string is the column name.
        // setProperty supplies a getter and setter that work on the raw field, and
        // setPropertyState does the same for the field's state.
        issuingAccountIdAttribute =
            new AttributeBuilder<PointsBalanceEntity, String>("vhxem", String.class).setProperty(
                new Property<PointsBalanceEntity, String>() {
                    // Reads the field itself rather than calling the public getter, which goes
                    // through entityProxy.
                    @Override
                    public String get(PointsBalanceEntity instance) {
                        return instance.issuingAccountId;
                    }

                    @Override
                    public void set(PointsBalanceEntity instance, String value) {
                        instance.issuingAccountId = value;
                    }
                }
            ).setPropertyName("issuingAccountId").setPropertyState(
                new Property<PointsBalanceEntity, PropertyState>() {
                    // Holds this column's PropertyState, which the proxy consults and updates as
                    // values are loaded or set.
                    @Override
                    public PropertyState get(PointsBalanceEntity instance) {
                        return instance.issuingAccountIdState;
                    }

                    @Override
                    public void set(PointsBalanceEntity instance, PropertyState value) {
                        instance.issuingAccountIdState = value;
                    }
                }
            ).setKey(true).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false)
                .buildString();
        // Unlike the key, balance and the remaining columns leave setKey at its default. All six
        // are declared non-nullable, non-generated and non-unique.
        balanceAttribute =
            new AttributeBuilder<PointsBalanceEntity, BigDecimal>("njqfo", BigDecimal.class).setProperty(
                new Property<PointsBalanceEntity, BigDecimal>() {
                    @Override
                    public BigDecimal get(PointsBalanceEntity instance) {
                        return instance.balance;
                    }

                    @Override
                    public void set(PointsBalanceEntity instance, BigDecimal value) {
                        instance.balance = value;
                    }
                }
            ).setPropertyName("balance").setPropertyState(
                new Property<PointsBalanceEntity, PropertyState>() {
                    @Override
                    public PropertyState get(PointsBalanceEntity instance) {
                        return instance.balanceState;
                    }

                    @Override
                    public void set(PointsBalanceEntity instance, PropertyState value) {
                        instance.balanceState = value;
                    }
                }
            ).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false)
                .buildNumeric();
        // Membership number column; PointsBalanceMapper copies this plain string straight from the
        // model.
        loyaltyMembershipNumberAttribute =
            new AttributeBuilder<PointsBalanceEntity, String>("toxgj", String.class).setProperty(
                new Property<PointsBalanceEntity, String>() {
                    @Override
                    public String get(PointsBalanceEntity instance) {
                        return instance.loyaltyMembershipNumber;
                    }

                    @Override
                    public void set(PointsBalanceEntity instance, String value) {
                        instance.loyaltyMembershipNumber = value;
                    }
                }
            ).setPropertyName("loyaltyMembershipNumber").setPropertyState(
                new Property<PointsBalanceEntity, PropertyState>() {
                    @Override
                    public PropertyState get(PointsBalanceEntity instance) {
                        return instance.loyaltyMembershipNumberState;
                    }

                    @Override
                    public void set(PointsBalanceEntity instance, PropertyState value) {
                        instance.loyaltyMembershipNumberState = value;
                    }
                }
            ).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).buildString();
        // Holds LoyaltyProgram.getValue() text, which PointsBalanceMapper turns back into a
        // program with LoyaltyProgram.fromValue.
        loyaltyProgramAttribute =
            new AttributeBuilder<PointsBalanceEntity, String>("cvqyc", String.class).setProperty(
                new Property<PointsBalanceEntity, String>() {
                    @Override
                    public String get(PointsBalanceEntity instance) {
                        return instance.loyaltyProgram;
                    }

                    @Override
                    public void set(PointsBalanceEntity instance, String value) {
                        instance.loyaltyProgram = value;
                    }
                }
            ).setPropertyName("loyaltyProgram").setPropertyState(
                new Property<PointsBalanceEntity, PropertyState>() {
                    @Override
                    public PropertyState get(PointsBalanceEntity instance) {
                        return instance.loyaltyProgramState;
                    }

                    @Override
                    public void set(PointsBalanceEntity instance, PropertyState value) {
                        instance.loyaltyProgramState = value;
                    }
                }
            ).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).buildString();
        // Holds the SyncStatus label string; reading it back relies on SyncStatus.valueOf
        // accepting that same text.
        statusAttribute =
            new AttributeBuilder<PointsBalanceEntity, String>("dphry", String.class).setProperty(
                new Property<PointsBalanceEntity, String>() {
                    @Override
                    public String get(PointsBalanceEntity instance) {
                        return instance.status;
                    }

                    @Override
                    public void set(PointsBalanceEntity instance, String value) {
                        instance.status = value;
                    }
                }
            ).setPropertyName("status").setPropertyState(
                new Property<PointsBalanceEntity, PropertyState>() {
                    @Override
                    public PropertyState get(PointsBalanceEntity instance) {
                        return instance.statusState;
                    }

                    @Override
                    public void set(PointsBalanceEntity instance, PropertyState value) {
                        instance.statusState = value;
                    }
                }
            ).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).buildString();
        // Long column that PointsBalanceMapper turns back into a Timestamp with Timestamp.of.
        lastSyncDateAttribute =
            new AttributeBuilder<PointsBalanceEntity, Long>("tzscs", Long.class)
                .setProperty(new Property<PointsBalanceEntity, Long>() {
                    @Override
                    public Long get(PointsBalanceEntity instance) {
                        return instance.lastSyncDate;
                    }

                    @Override
                    public void set(PointsBalanceEntity instance, Long value) {
                        instance.lastSyncDate = value;
                    }
                })
                .setPropertyName("lastSyncDate")
                .setPropertyState(
                    new Property<PointsBalanceEntity, PropertyState>() {
                        @Override
                        public PropertyState get(PointsBalanceEntity instance) {
                            return instance.lastSyncDateState;
                        }

                        @Override
                        public void set(PointsBalanceEntity instance, PropertyState value) {
                            instance.lastSyncDateState = value;
                        }
                    }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false)
                .buildNumeric();
        // Registers the type under table name wdegh with StoredPointsBalance as its base type, and
        // marks it cacheable, mutable, stateful and not a view. Each attribute maps to its field
        // through its own Property objects, so the order of the addAttribute calls does not change
        // any mapping.
        typeDefinition =
            new TypeBuilder<>(PointsBalanceEntity.class, "wdegh").setBaseType(StoredPointsBalance.class)
                .setCacheable(true)
                .setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(
                new Supplier<PointsBalanceEntity>() {
                    // Factory for new empty instances, relying on the implicit no-argument
                    // constructor.
                    @Override
                    public PointsBalanceEntity get() {
                        return new PointsBalanceEntity();
                    }
                }).setProxyProvider(
                new Function<PointsBalanceEntity, EntityProxy<PointsBalanceEntity>>() {
                    // Hands out the proxy each instance already owns, so getters, setters and the
                    // persistence layer share one proxy per entity.
                    @Override
                    public EntityProxy<PointsBalanceEntity> apply(PointsBalanceEntity instance) {
                        return instance.entityProxy;
                    }
                }).addAttribute(issuingAccountIdAttribute)
                .addAttribute(statusAttribute)
                .addAttribute(loyaltyMembershipNumberAttribute)
                .addAttribute(lastSyncDateAttribute)
                .addAttribute(loyaltyProgramAttribute)
                .addAttribute(balanceAttribute)
                .build();
    }

    /**
     * Created once per instance and never replaced; transient keeps it out of Java serialization.
     */
    private final transient EntityProxy<PointsBalanceEntity> entityProxy =
        new EntityProxy<>(this, PointsBalanceEntity.typeDefinition);
    /**
     * One PropertyState per column, read and written only through the setPropertyState accessors
     * in the static block.
     */
    private PropertyState issuingAccountIdState;
    private PropertyState balanceState;
    private PropertyState loyaltyMembershipNumberState;
    private PropertyState loyaltyProgramState;
    private PropertyState statusState;
    private PropertyState lastSyncDateState;
    /**
     * Raw column values; only the Property accessors in the static block touch them, while the
     * public methods go through entityProxy.
     */
    private String issuingAccountId;
    private BigDecimal balance;
    private String loyaltyMembershipNumber;
    private String loyaltyProgram;
    private String status;
    private Long lastSyncDate;

    /**
     * Reads through the proxy, which resolves the value through balanceAttribute's Property.
     */
    public BigDecimal getBalance() {
        return entityProxy.get(balanceAttribute);
    }

    /**
     * Setting through the proxy lets it update balanceState along with the field.
     */
    public void setBalance(BigDecimal value) {
        entityProxy.set(balanceAttribute, value);
    }

    /**
     * Key setter; it is the first setter PointsBalanceMapper.toEntity calls, with the account id
     * string.
     */
    public void setIssuingAccountId(String value) {
        entityProxy.set(issuingAccountIdAttribute, value);
    }

    public Long getLastSyncDate() {
        return entityProxy.get(lastSyncDateAttribute);
    }

    /**
     * Expects milliseconds; PointsBalanceMapper passes Timestamp.getMilliseconds.
     */
    public void setLastSyncDate(Long value) {
        entityProxy.set(lastSyncDateAttribute, value);
    }

    public String getLoyaltyMembershipNumber() {
        return entityProxy.get(loyaltyMembershipNumberAttribute);
    }

    public void setLoyaltyMembershipNumber(String value) {
        entityProxy.set(loyaltyMembershipNumberAttribute, value);
    }

    public String getLoyaltyProgram() {
        return entityProxy.get(loyaltyProgramAttribute);
    }

    public void setLoyaltyProgram(String value) {
        entityProxy.set(loyaltyProgramAttribute, value);
    }

    public String getStatus() {
        return entityProxy.get(statusAttribute);
    }

    public void setStatus(String value) {
        entityProxy.set(statusAttribute, value);
    }

    /**
     * Two entities are equal when their proxies are equal, so the comparison is left to the proxy
     * rather than done field by field here.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof PointsBalanceEntity && (
            (PointsBalanceEntity) obj).entityProxy.equals(entityProxy);
    }

    /**
     * Delegates to the proxy to stay consistent with equals.
     */
    @Override
    public int hashCode() {
        return entityProxy.hashCode();
    }

    /**
     * The text comes from the proxy, not from the raw fields.
     */
    @Override
    public String toString() {
        return entityProxy.toString();
    }

}
