/*
 * Dispatcher step that produces a certificate result by passing the stored CertificateRequest and
 * AnswerType to the ValueFactory through fromQuery. A ParseFailure from that call becomes null.
 * buildResult returns that null as is, and isTimedOut reports false for it. Failure handling
 * follows SessionTask: the operation queue is disconnected and its timers are created when the
 * controller allows it, and then the inherited fail runs.
 */
package app.auth2;

import app.auth.ErrorCode;

class SignTask extends Dispatcher {
	private static int sequence = 1;
	static final Object ownerClass = SignTask.class;
	private static int position;
	private ValueFactory engine;
	private CertificateRequest request;
	private AnswerType settings;

	static {
		int i = 1 + 51;
		position = i % 128;
		if (i % 2 != 0) {
			int i1 = 35 / 0;
		}
	}

	SignTask(SessionController sessionController, CertificateRequest certificateRequest, AnswerType answerType) {
		super(sessionController);
		// The factory reference is captured at construction, so a later reassignment of the
		// controller's valueFactory does not reach this task.
		this.engine = sessionController.valueFactory;
		this.request = certificateRequest;
		this.settings = answerType;
		this.handler = new TimeoutHandler(this);
	}

	/**
	 * Each call runs fromQuery again with nothing cached, so buildResult and isTimedOut each start
	 * a fresh generation.
	 */
	private Object runGeneration() {
		int i = sequence + 45;
		position = i % 128;
		Object fromQuery;
		try {
			fromQuery = this.engine.fromQuery(this.request, this.settings);
		} catch (ParseFailure e) {
			return null;
		}
		position = (sequence + 69) % 128;
		return fromQuery;
	}

	@Override
	final void fail(ErrorCode errorCode) {
		int i = sequence + 83;
		position = i % 128;
		boolean canRun = i % 2 != 0 ? this.controller.canRunStep(1) : this.controller.canRunStep(0);
		if (canRun && this.controller.operationQueue != null) {
			this.controller.operationQueue.requestDisconnect();
			this.controller.operationQueue.createTimers();
			position = (sequence + 45) % 128;
		}
		super.fail(errorCode);
		int i5 = sequence + 93;
		position = i5 % 128;
		if (i5 % 2 != 0) {
			int i6 = 39 / 0;
		}
	}

	@Override
	final Object buildResult() {
		sequence = (position + 45) % 128;
		Object runGeneration = runGeneration();
		int i3 = position + 119;
		sequence = i3 % 128;
		int i4 = 49;
		if (i3 % 2 == 0) {
			i4 = '(';
		}
		if (i4 != '(') {
			return runGeneration;
		}
		int i5 = 93 / 0;
		return runGeneration;
	}

	@Override
	final boolean isTimedOut() {
		int i = sequence + 7;
		position = i % 128;
		if (i % 2 != 0) {
			Object runGeneration = runGeneration();
			int i3 = 39 / 0;
		} else if (runGeneration() == null) {
			sequence = (position + 39) % 128;
			return false;
		}
		int i4 = position + 47;
		sequence = i4 % 128;
		if (i4 % 2 == 0) {
			int i5 = 81 / 0;
		}
		return true;
	}

	@Override
	final Object buildError() {
		sequence = (position + 9) % 128;
		Object obj = ownerClass;
		position = (sequence + 23) % 128;
		return obj;
	}
}
