/*
 * Dispatcher step that turns the stored TokenHolder into a result through the controller's
 * valueFactory.fromIntent, and returns the class object itself as its error value. On failure,
 * when the controller allows step 0, it asks the operation queue to disconnect and create timers
 * before the inherited failure handling runs.
 */
package app.auth2;

import app.auth.ErrorCode;

class SessionTask extends Dispatcher {
	private static int sequence = 1;
	static final Object ownerClass = SessionTask.class;
	private static int position;
	/**
	 * Session data passed to fromIntent each time a result is built.
	 */
	private TokenHolder session;

	static {
		int i = 1 + 31;
		position = i % 128;
		if (i % 2 != 0) {
			throw null;
		}
	}

	public SessionTask(SessionController sessionController, TokenHolder tokenHolder) {
		super(sessionController);
		this.session = tokenHolder;
		this.handler = new TimeoutHandler(this);
	}

	@Override
	final void fail(ErrorCode errorCode) {
		int i = sequence + 109;
		position = i % 128;
		if (i % 2 != 0) {
			if (!this.controller.canRunStep(0)) {
				super.fail(errorCode);
				return;
			}
		} else if (!this.controller.canRunStep(0)) {
			super.fail(errorCode);
			return;
		}
		// The queue may be absent; the disconnect and timer steps are then skipped, but super.fail
		// still runs.
		if (this.controller.operationQueue != null) {
			this.controller.operationQueue.requestDisconnect();
			this.controller.operationQueue.createTimers();
			sequence = (position + 111) % 128;
		}
		super.fail(errorCode);
	}

	@Override
	public final Object buildResult() {
		int i = position + 47;
		sequence = i % 128;
		int i2 = 55;
		if (i % 2 == 0) {
			i2 = 50;
		}
		if (i2 != 50) {
			return controller.valueFactory.fromIntent(this.session);
		}
		Object l = controller.valueFactory.fromIntent(this.session);
		int i3 = 17 / 0;
		return l;
	}

	@Override
	public final Object buildError() {
		int i = position + 67;
		sequence = i % 128;
		int i2 = 24;
		if (i % 2 == 0) {
			i2 = 13;
		}
		if (i2 != 24) {
			Object obj = ownerClass;
			int i3 = 15 / 0;
			return obj;
		}
		return ownerClass;
	}
}
