/*
 * Classifies an AuthRequest as DEFERRABLE or STANDARD by checking whether any stored AUTH
 * call-to-action for the request's service carries the request's id. Entries are fetched from the
 * SyncEntryStore by service id, and each entry's metadata is parsed into a ProtoCallToAction. The
 * AUTH entries have their data parsed as BytesMessage, and each payload is compared with the
 * request id encoded as a ByteString. The static position and sequence counters are shared by all
 * instances and are rewritten during the lookup.
 */
package app.auth2;

import app.auth.AuthRequest;
import app.auth.AuthType;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Determines whether an {@link AuthRequest} is deferrable by matching its id against stored auth call-to-actions.
 */
public final class DeferrableAuthResolver implements CategoryResolver {
	private static int position;
	private static int sequence = 1;
	/**
	 * Source of the synced call-to-action entries, queried by model type and service id.
	 */
	private final SyncEntryStore payloadStore;

	public DeferrableAuthResolver(SyncEntryStore payloadStore) {
		Intrinsics.checkNotNullParameter(payloadStore, "payloadStore");
		this.payloadStore = payloadStore;
	}

	/**
	 * Any exception from the store or from parsing, checked or not, is passed through unchanged
	 * via rethrow instead of being wrapped.
	 */
	private final boolean hasDeferrableAuth(AuthRequest authRequest) {
		try {
			String serviceId = authRequest.getServiceId();
			Intrinsics.checkNotNullExpressionValue(serviceId, "auth.serviceId");
			ArrayList arrayList = new ArrayList();
			// Only entries stored under the CALL_TO_ACTION model for this service are considered;
			// an empty result leads to STANDARD.
			Iterable loadCallToActions = loadCallToActions(this.payloadStore.getEntriesForModel(SyncItemType.CALL_TO_ACTION, serviceId));
			ArrayList authCallToActions = new ArrayList();
			Iterator it = loadCallToActions.iterator();
			while (it.hasNext()) {
				Object next = it.next();
				boolean z = true;
				if (((ProtoCallToAction) next).getType() == ProtoCallToAction.Type.AUTH) {
					int i1 = sequence + 5;
					position = i1 % 128;
					if (i1 % 2 != 0) {
						z = false;
					}
				} else {
					z = false;
				}
				if (z) {
					int i2 = sequence + 19;
					position = i2 % 128;
					if (i2 % 2 != 0) {
						authCallToActions.add(next);
						int i3 = 13 / 0;
					}
					authCallToActions.add(next);
				}
			}
			Iterator it2 = authCallToActions.iterator();
			while (it2.hasNext()) {
				BytesMessage parseFrom = BytesMessage.parseFrom(((ProtoCallToAction) it2.next()).getData());
				Intrinsics.checkNotNullExpressionValue(parseFrom, "deferrableAuth");
				arrayList.add(parseFrom);
			}
			// The request id is converted to bytes once, so it can be compared with each payload
			// by value through Intrinsics.areEqual.
			ByteString authId = UuidCodec.toByteString(authRequest.getId());
			Iterator it3 = arrayList.iterator();
			position = (sequence + 91) % 128;
			while (it3.hasNext()) {
				int i4 = sequence + 23;
				position = i4 % 128;
				if (i4 % 2 == 0) {
					if (Intrinsics.areEqual(((BytesMessage) it3.next()).getPayload(), authId)) {
						int i5 = position + 1;
						sequence = i5 % 128;
						return i5 % 2 != 0;
					}
					continue;
				}
				Intrinsics.areEqual(((BytesMessage) it3.next()).getPayload(), authId);
				throw null;
			}
			// Reached when no AUTH payload matches the id, including when there are no AUTH
			// entries at all.
			return false;
		} catch (Throwable error) {
			throw rethrow(error);
		}
	}

	/**
	 * Parses each payload's metadata in list order; one malformed entry throws ProtocolException
	 * and ends the whole lookup.
	 */
	private static List<ProtoCallToAction> loadCallToActions(List<SyncPayload> list) throws ProtocolException {
		List<ProtoCallToAction> arrayList = new ArrayList<>();
		Iterator<SyncPayload> it = list.iterator();
		sequence = (position + 55) % 128;
		while ((it.hasNext() ? 'J' : 'T') == 'J') {
			sequence = (position + 99) % 128;
			ProtoCallToAction callToAction = ProtoCallToAction.parseFrom(it.next().getMetadata());
			Intrinsics.checkNotNullExpressionValue(callToAction, "callToAction");
			arrayList.add(callToAction);
		}
		return arrayList;
	}

	@Override
	public final AuthType resolve(AuthRequest authRequest) {
		Intrinsics.checkNotNullParameter(authRequest, "auth");
		if (hasDeferrableAuth(authRequest)) {
			position = (sequence + 37) % 128;
			AuthType authType = AuthType.DEFERRABLE;
			position = (sequence + 71) % 128;
			return authType;
		}
		return AuthType.STANDARD;
	}

	/**
	 * Throws the given Throwable as is, using an unchecked generic cast so that checked exceptions
	 * need no declaration; the RuntimeException return type only lets callers write throw
	 * rethrow(e).
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
