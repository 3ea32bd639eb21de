package app.auth2;

import java.util.Vector;

public class FilteredVectorReader extends ServiceCallHandler {
	BatchSink filter;

	public FilteredVectorReader(BatchSink filter) {
		super(filter);
		this.filter = filter;
	}

	@Override
	public final Object handleCall(Object object) {
		Vector result = (Vector) object;
		return filter.accept(result) ? null : super.handleCall(object);
	}
}
