/*
 * Models the three kinds of settings owner as a closed class family. Static factories create them,
 * and accept dispatches to the matching Visitor method so callers branch on the kind without
 * instanceof. equals and hashCode make owners usable as map or cache keys.
 */
package com.albedor.tpmw.settings;

import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;

/**
 * The entity that settings belong to: a payment card, an issuing account or the identity.
 */
public abstract class SettingsOwner {

    /**
     * Private, so only the nested classes can extend it, and the Visitor's three methods cover
     * every kind.
     */
    private SettingsOwner() {
    }

    public static SettingsOwner card(TextValue cardId) {
        return new Card(cardId);
    }

    public static SettingsOwner issuingAccount(TextValue issuingAccountId) {
        return new IssuingAccount(issuingAccountId);
    }

    public static SettingsOwner identity() {
        return new Identity();
    }

    /**
     * Each subclass calls the one visitor method for its kind and passes itself; a CoreException
     * from the visitor propagates to the caller.
     */
    public abstract void accept(Visitor visitor) throws CoreException;

    /**
     * One method for each kind of owner.
     */
    public interface Visitor {

        void visitCard(Card card) throws CoreException;

        void visitIssuingAccount(IssuingAccount issuingAccount) throws CoreException;

        void visitIdentity(Identity identity) throws CoreException;
    }

    /**
     * Owner with an id: a card or an issuing account.
     */
    abstract static class EntityOwner extends SettingsOwner {

        private final TextValue id;

        /**
         * A null id is rejected here, so equals and hashCode can use id without null checks.
         */
        EntityOwner(TextValue id) {
            if (id == null) {
                throw new NullPointerException("Null id");
            }
            this.id = id;
        }

        /**
         * @return the id of the card or issuing account
         */
        public TextValue getName() {
            return id;
        }

        /**
         * @return the same id, as the settings requests take it
         */
        public TextValue getOwner() {
            // Returns the same object as getName.
            return id;
        }

        @Override
        public boolean equals(Object o) {
            // The exact class check keeps a card and an issuing account with the same id unequal.
            return o != null && o.getClass() == getClass() && id.equals(((EntityOwner) o).id);
        }

        @Override
        public int hashCode() {
            // Multiplication binds before XOR, so this is (class hash × 1000003) XOR id hash;
            // mixing in the class separates kinds that share an id.
            return getClass().hashCode() * 1000003 ^ id.hashCode();
        }
    }

    public static final class Card extends EntityOwner {

        Card(TextValue cardId) {
            super(cardId);
        }

        @Override
        public void accept(Visitor visitor) throws CoreException {
            visitor.visitCard(this);
        }

        @Override
        public String toString() {
            return "Card{" + getName() + "}";
        }
    }

    public static final class IssuingAccount extends EntityOwner {

        IssuingAccount(TextValue issuingAccountId) {
            super(issuingAccountId);
        }

        @Override
        public void accept(Visitor visitor) throws CoreException {
            visitor.visitIssuingAccount(this);
        }

        @Override
        public String toString() {
            return "IssuingAccount{" + getName() + "}";
        }
    }

    public static final class Identity extends SettingsOwner {

        Identity() {
        }

        @Override
        public void accept(Visitor visitor) throws CoreException {
            visitor.visitIdentity(this);
        }

        @Override
        public boolean equals(Object o) {
            // Identity carries no data, so every instance equals every other, and hashCode is a
            // constant to match.
            return o instanceof Identity;
        }

        @Override
        public int hashCode() {
            return Identity.class.hashCode();
        }

        @Override
        public String toString() {
            return "Identity";
        }
    }
}
