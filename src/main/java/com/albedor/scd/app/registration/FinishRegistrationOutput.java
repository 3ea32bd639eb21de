/*
 * Immutable holder of the two card counts returned by a finished registration, created through
 * RegistrationService.RegistrationCounts.create. Both counts must be non-null, and equality is by
 * value against any RegistrationCounts.
 */
package com.albedor.scd.app.registration;

final class FinishRegistrationOutput extends RegistrationService.RegistrationCounts {
    private final Integer totalNumberOfCards;
    private final Integer numberOfActivatedCards;

    FinishRegistrationOutput(
            Integer totalNumberOfCards,
            Integer numberOfActivatedCards) {
        // Nulls are rejected here; finishRegistration passes unboxed ints, so counts built there
        // are never null.
        if (totalNumberOfCards == null) {
            throw new NullPointerException("Null totalNumberOfCards");
        }
        this.totalNumberOfCards = totalNumberOfCards;
        if (numberOfActivatedCards == null) {
            throw new NullPointerException("Null numberOfActivatedCards");
        }
        this.numberOfActivatedCards = numberOfActivatedCards;
    }

    @Override
    public Integer getNumberOfActivatedCards() {
        return numberOfActivatedCards;
    }

    @Override
    public Integer getTotalNumberOfCards() {
        return totalNumberOfCards;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof RegistrationService.RegistrationCounts) {
            RegistrationService.RegistrationCounts that = (RegistrationService.RegistrationCounts) o;
            // Integer.equals compares numeric values, so two separately boxed 200s are equal even
            // though == on them could be false.
            return this.totalNumberOfCards.equals(that.getTotalNumberOfCards())
                    && this.numberOfActivatedCards.equals(that.getNumberOfActivatedCards());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 and then XORs in each field's hash, total first; an Integer's hash
        // is its int value.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= totalNumberOfCards.hashCode();
        h$ *= 1000003;
        h$ ^= numberOfActivatedCards.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "FinishRegistrationOutput{"
                + "totalNumberOfCards=" + totalNumberOfCards + ", "
                + "numberOfActivatedCards=" + numberOfActivatedCards
                + "}";
    }
}
