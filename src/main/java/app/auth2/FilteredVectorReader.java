/*
 * Lets a ProtocolListener screen each incoming Vector before ServiceCallHandler sees it. A message
 * the listener reports as handled yields null, and anything else goes to the inherited handling.
 */
package app.auth2;

import java.util.Vector;

public class FilteredVectorReader extends ServiceCallHandler {
	ProtocolListener filter;

	public FilteredVectorReader(final ProtocolListener filter) {
		// The server's ping (65409) is the listener's.
		super(new Factory() {
			@Override
			public Object create() {
				return filter.onPing();
			}
		});
		this.filter = filter;
	}

	@Override
	public final Object handleCall(Object object) {
		Vector result = (Vector) object;
		return filter.handleMessage(result) ? null : super.handleCall(object);
	}
}
