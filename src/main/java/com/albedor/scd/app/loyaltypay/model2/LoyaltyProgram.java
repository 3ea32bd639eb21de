/*
 * Lists the loyalty programs, each with a string value equal to its constant name. Incoming values
 * map to constants with UNSUPPORTED as the fallback, and only MILES_AND_MORE and
 * MEMBERSHIP_REWARDS are marked as supported.
 */
package com.albedor.scd.app.loyaltypay.model2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Enum defining different loyalty programs.
 */
public enum LoyaltyProgram {
	MILES_AND_MORE("MILES_AND_MORE"),
	MEMBERSHIP_REWARDS("MEMBERSHIP_REWARDS"),
	NONE("NONE"),
	UNSUPPORTED("UNSUPPORTED");

	public static final ProgramSupport Companion = new ProgramSupport(null);
	private static final ArrayList<LoyaltyProgram> supportedPrograms = CollectionsKt.arrayListOf(new LoyaltyProgram[]{MILES_AND_MORE, MEMBERSHIP_REWARDS});
	private final String value;

	LoyaltyProgram(String value) {
		this.value = value;
	}

	public final String getValue() {
		return this.value;
	}

	/**
	 * The constant whose value the bank sent; a value this app does not know is UNSUPPORTED.
	 */
	public static LoyaltyProgram fromValue(String value) {
		// A null input matches no constant, because equals is called on each constant's value, and
		// so it also yields UNSUPPORTED.
		for (LoyaltyProgram program : values()) {
			if (program.value.equals(value)) {
				return program;
			}
		}
		return UNSUPPORTED;
	}

	/**
	 * Looks up a constant by name, trying UNSUPPORTED when that fails.
	 */
	public final <T extends Enum<T>> T safeValueOf(String type) {
		Enum result;
		Intrinsics.checkNotNullParameter(type, "type");

		try {
			// The lookup uses LoyaltyProgram's constant names. Any exception from an unknown name,
			// such as "GOLD", sends control to the catch block.
			result = Enum.valueOf(LoyaltyProgram.class, type);
			Intrinsics.checkNotNullExpressionValue(result, "{\n      java.lang.Enum.valueOf(T::class.java, type)\n    }");
		} catch (Exception exception) {
			result = Enum.valueOf(LoyaltyProgram.class, "UNSUPPORTED");
			Intrinsics.checkNotNullExpressionValue(result, "{\n      java.lang.Enum.valueOf(T::class.java, \"UNSUPPORTED\")\n    }");
		}
		return (T) result;
	}

	public static final class ProgramSupport {
		private ProgramSupport() {

		}

		/**
		 * True only for the two programs in supportedPrograms; NONE and UNSUPPORTED give false.
		 */
		public final boolean isSupported(LoyaltyProgram program) {
			Intrinsics.checkNotNullParameter(program, "program");
			return supportedPrograms.contains(program);
		}

		public ProgramSupport(DefaultConstructorMarker marker) {
			this();
		}
	}
}
