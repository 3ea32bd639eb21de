package app.auth2;

import java.util.Vector;

public class FilteredVectorReader extends ServiceCallHandler {
	ProtocolListener filter;

	public FilteredVectorReader(ProtocolListener filter) {
		super(filter);
		this.filter = filter;
	}

	@Override
	public final Object handleCall(Object object) {
		Vector result = (Vector) object;
		return filter.handleMessage(result) ? null : super.handleCall(object);
	}
}
