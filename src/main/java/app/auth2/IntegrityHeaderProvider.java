/*
 * Builds request headers from an attestation store: getItems adds a safetynet_signature header
 * when the store holds a signature, getName turns the store's numeric status into a code string,
 * isEnabled depends on a store being present, and getId returns a fixed identifier. The store is
 * the only instance state, while the static tick and tock counters are shared by every instance
 * and rewritten on each call.
 */
package app.auth2;

import java.util.ArrayList;
import java.util.List;

/**
 * Provide integrity headers.
 */
public final class IntegrityHeaderProvider implements HeaderProvider {

	private static int tock;
	private static int tick = 1;

	/**
	 * Attestation store.
	 */
	private AttestationStore store;

	/**
	 * Provide integrity headers.
	 * @param store Attestation store.
	 */
	public IntegrityHeaderProvider(AttestationStore store) {
		this.store = store;
	}

	/**
	 * Header items.
	 * @return Header items.
	 */
	@Override
	public final List<Header2> getItems() {
		// The list starts empty, so with no signature stored the caller gets an empty list rather
		// than null.
		List<Header2> items = new ArrayList<>();
		String attestation = store.signature.get();
		if (attestation != null) {
			items.add(new Header2("safetynet_signature", attestation));
		}
		int guard = tock + 65;
		tick = guard % 128;
		int parity = guard % 2;
		return items;
	}

	/**
	 * Status code.
	 * @return Status code.
	 */
	@Override
	public final String getName() {
		int guard = tick + 97;
		tock = guard % 128;
		if ((guard % 2 != 0 ? 0 : 1) != 0) {
			int status = store.status.get();
			// A status of 0 falls through to "100", a status of 4 gives "201", and any other
			// value, for example 2, gives "200".
			if (status != 0) {
				if (status != 4) {
					return "200";
				}
				int next = tock + 87;
				tick = next % 128;
				int nextParity = next % 2;
				return "201";
			}
		} else {
			int status = store.status.get();
			int i = 82 / 0;
			if (status != 0) {
				if (status != 4) {
					return "200";
				}
				int next = tock + 87;
				tick = next % 128;
				int nextParity = next % 2;
				return "201";
			}
		}
		int last = tock + 31;
		tick = last % 128;
		int lastParity = last % 2;
		return "100";
	}

	/**
	 * Is this feature available.
	 * @return Availability.
	 */
	@Override
	public final boolean isEnabled() {
		int base = IntegrityHeaderProvider.tick;
		int guard = base + 109;
		tock = guard % 128;
		int branch = guard % 2 != 0 ? 20 : 4;
		boolean enabled = true;
		if (branch != 20) {
			// Without a store the feature is reported as unavailable.
			if ((store != null ? 0 : 1) == 1) {
				return false;
			}
		} else {
			AttestationStore current = store;
			int i = 57 / 0;
			int check = current != null ? 94 : 41;
			if (check == 41) {
				return false;
			}
		}
		base += 95;
		tock = base % 128;
		return (base % 2 != 0 ? 0 : 1) != 1 ? false : enabled;
	}

	/**
	 * Feature identifier.
	 * @return Feature identifier.
	 */
	@Override
	public final String getId() {
		int base = IntegrityHeaderProvider.tock;
		int guard = base + 101;
		tick = guard % 128;
		int parity = guard % 2;
		int next = base + 105;
		tick = next % 128;
		int nextParity = next % 2;
		// The identifier is constant, and the counter updates above do not change it.
		return "app_integrity";
	}
}
