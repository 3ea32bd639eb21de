package app.auth2;

import app.auth.ErrorCode;
import app.auth.callback.AuthAnswerCallback;

/**
 * Moves one authorization through idle, delivered and answered states. Each state's handler
 * returns the next state, and the listener hears of each token change through onStatus.
 */
public final class AuthStateMachine {

	/**
	 * Counters for the control-flow checks.
	 */
	private static int tick = 1;
	private static int tock = 0;
	/**
	 * Listener for the output of the state machine.
	 */
	interface Listener {

		/**
		 * State transition from idle to delivered.
		 * @param clientId Client identifier.
		 * @param request Request.
		 */
		void onDelivered(String clientId, Request2 request);

		/**
		 * Request has been answered.
		 * @param request Request.
		 * @param answer Answer.
		 * @param challenge Challenge.
		 */
		void onAnswered(Request2 request, AnswerType answer, AuthAnswerCallback challenge);

		/**
		 * Answer has been rejected.
		 * @param request Request.
		 * @param answer Answer.
		 * @param challenge Challenge.
		 * @param status Status.
		 */
		void onRejected(Request2 request, AnswerType answer, AuthAnswerCallback challenge,
			ErrorCode status);

		/**
		 * Status changed.
		 * @param session Session.
		 */
		void onStatus(Session session);

		/**
		 * Session started.
		 * @param clientId Client identifier.
		 * @param notice Notice.
		 */
		void onStarted(String clientId, Notice notice);

	}

	/**
	 * Interface for authorization.
	 */
	interface Authorizer {

		/**
		 * Authorize target user.
		 * @param application Application identifier.
		 * @param user Target user name.
		 * @return Authorization.
		 */
		AnswerType authorize(String application, String user);

	}

	/**
	 * Listener.
	 */
	final Listener listener;

	/**
	 * Authorizer.
	 */
	final Authorizer authorizer;

	/**
	 * Current state.
	 */
	State state;

	/**
	 * State machine.
	 * @param listener Listener.
	 * @param authorizer Authorizer.
	 */
	AuthStateMachine(Listener listener, Authorizer authorizer) {
		this.listener = listener;
		this.authorizer = authorizer;
		// A new machine always starts idle, so the first RequestEvent is what opens a session.
		this.state = new IdleState();
	}

	/**
	 * Handle events.
	 * @param event Event.
	 */
	public final synchronized void handle(AuthEvent event) {
		int guard = tick + 43;
		tock = guard % 128;
		if ((guard % 2 != 0 ? 34 : 54) != 34) {
			// Whatever the current state returns becomes current. A state that returns itself
			// keeps the machine where it was. The method is synchronized, so events are applied
			// one at a time.
			this.state = state.handle(event);
		} else {
			this.state = state.handle(event);
			int i = 42 / 0;
		}
	}

	/**
	 * Compare user credentials with the concurrent session.
	 * @param session Concurrent session.
	 * @param clientId User's client identifier.
	 * @param clientSecret User's client secret.
	 * @return User's credentials match the session.
	 */
	private static boolean matchesUser(Session session, String clientId,
		String clientSecret) {
		// A null session matches nobody, so every check against it gives false.
		if (session != null) {
			int guard = tock + 51;
			tick = guard % 128;
			int parity = guard % 2;
			// Both the identifier and the secret must be equal. equals is called on the session's
			// fields, so those must be non-null; null arguments just fail to match.
			if (session.clientId.equals(clientId)) {
				int next = tock + 31;
				tick = next % 128;
				int branch = next % 2 == 0 ? 9 : 16;
				String secret = session.clientSecret;
				if (branch != 16) {
					secret.equals(clientSecret);
					throw null;
				}
				if ((secret.equals(clientSecret) ? 25 : 47) == 25) {
					return true;
				}
			}
		}
		int guard = tock + 43;
		tick = guard % 128;
		int parity = guard % 2;
		return false;
	}

	/**
	 * Returns {@code true} if the user is different from the concurrent one.
	 * @param session Concurrent session.
	 * @param user Target user.
	 * @return {@code true} if the user is different from the concurrent one.
	 */
	private static boolean isOtherUser(Session session, Request2 user) {
		int guard = tick + 51;
		tock = guard % 128;
		int parity = guard % 2;
		// The request's name is compared with clientId and its id with clientSecret, which is how
		// IdleState fills a new session.
		int branch = !matchesUser(session, user.getName(), user.getId()) ? 19 : 33;
		boolean istrue = false;
		if (branch != 19) {
			return false;
		}
		int next = tick + 119;
		tock = next % 128;
		return !(next % 2 != 0 ? true : istrue);
	}

	/**
	 * State.
	 */
	abstract class State {

		/**
		 * Handle event.
		 * @param event Event.
		 * @return Next state.
		 */
		abstract State handle(AuthEvent event);

	}

	/**
	 * Answered state.
	 */
	final class AnsweredState extends State {

		private static int tock;
		private static int tick = 1;

		/**
		 * Session in progress.
		 */
		final Session session;

		/**
		 * Answered state.
		 * @param session Session in progress.
		 */
		AnsweredState(Session session) {
			this.session = session;
		}

		/**
		 * Handle event.
		 * @param event Event.
		 * @return Next state.
		 */
		@Override final State handle(AuthEvent event) {
			// While answered, a second answer from the same user is rejected as already answered,
			// and one from anyone else as invalid. Either way the state stays answered.
			if (event instanceof AnswerEvent) {
				final AnswerEvent answer = (AnswerEvent)event;
				final AnswerType answerType = new AnswerType();
				final ErrorCode errorCode;
				if (matchesUser(session, answer.request.getName(),
					answer.request.getId())) {
					errorCode = ErrorCode.AUTH_ALREADY_ANSWERED;
					int guard = tock + 83;
					tick = guard % 128;
					int parity = guard % 2;
				} else {
					errorCode = ErrorCode.AUTH_INVALID;
				}
				listener.onRejected(answer.request, answerType, answer.challenge,
					errorCode);
				return this;
			}
			if ((event instanceof ConfirmEvent ? 98 : 29) != 98) {
				if ((event instanceof ResponseEvent ? 22 : 45) != 22) {
					if (event instanceof ExchangeEvent) {
						final ExchangeEvent exchange = (ExchangeEvent)event;
						// Here the user is identified by the exchange's request name. Failures for
						// another user's exchange are ignored.
						if (!matchesUser(this.session,
							exchange.exchange.request.getName(),
							exchange.exchange.request.getId())) {
							return this;
						}
						// The exchange is failed before the status picks the next state. An
						// invalid status reports auth_unavailable and goes idle, a timeout falls
						// back to delivered with the same session, and anything else stays
						// answered.
						exchange.exchange.fail(exchange.status);
						switch (exchange.status) {
							case AUTH_INVALID: {
								final Session session = this.session;
								session.accessToken = "auth_unavailable";
								listener.onStatus(session);
								return new IdleState();
							}
							case OPERATION_TIMED_OUT: {
								return new DeliveredState(this.session);
							}
							default: {
								return this;
							}
						}
					}
					return this;
				}
				int guard = tick + 79;
				tock = guard % 128;
				if (guard % 2 == 0) {
					final ResponseEvent response = (ResponseEvent) event;
					final Session responseSession = response.session;
					// Only a response from this session's user sends the answer. The send runs on
					// the exchange's executor, then the session is marked responded and the
					// machine goes idle.
					if (matchesUser(this.session, responseSession.clientId, responseSession.clientSecret)) {
						final AuthHandler exchange = response.exchange;
						exchange.executor.execute(new SendAnswerTask(exchange));
						final Session session = this.session;
						session.accessToken = "responded";
						listener.onStatus(session);
						return new IdleState();
					}
					return this;
				}
				final ResponseEvent response = (ResponseEvent) event;
				final Session responseSession = response.session;
				matchesUser(this.session, responseSession.clientId, responseSession.clientSecret);
				throw null;
			}
			// A confirm from a different user marks that session started and ends this one. A
			// confirm from the same user changes nothing.
			if (handleAnswer(this.session,
				((ConfirmEvent)event).session)) {
				return new IdleState();
			}

			return this;
		}
	}

	/**
	 * Delivered state.
	 */
	final class DeliveredState extends State {

		private static int tock;
		private static int tick = 1;

		/**
		 * Session in progress.
		 */
		final Session session;

		/**
		 * Delivered state.
		 * @param session Session in progress.
		 */
		DeliveredState(Session session) {
			this.session = session;
		}

		/**
		 * Handle event.
		 * @param event Event.
		 * @return Next state.
		 */
		@Override final State handle(AuthEvent event) {
			int guard = tock + 107;
			int mixed = guard % 128;
			tick = mixed;
			int parity = guard % 2;
			final boolean isAnswer;
			if (parity == 0) {
				isAnswer = event instanceof AnswerEvent;
				int i = 72 / 0;
			} else {
				isAnswer = event instanceof AnswerEvent;
			}
			if (isAnswer) {
				final AnswerEvent answer = (AnswerEvent)event;
				final AnswerType answerType = new AnswerType();
				// An answer that carries its own status is rejected with that status. Without one
				// it must come from the session's user, or it is invalid.
				ErrorCode errorCode = answer.status;
				if (errorCode == null && !matchesUser(this.session,
						answer.request.getName(), answer.request.getId())) {
					errorCode = ErrorCode.AUTH_INVALID;
				}
				if (errorCode == null) {
					final Session current = this.session;
					// The answered state gets a copy, so this delivered state's session keeps its
					// own token.
					final Session session = new Session();
					session.clientId = current.clientId;
					session.clientSecret = current.clientSecret;
					session.accessToken = current.accessToken;
					session.payload = current.payload;
					session.accessToken = "answered";
					// onAnswered is called before onStatus reports the answered token.
					listener.onAnswered(answer.request, answerType,
							answer.challenge);
					listener.onStatus(session);
					final AnsweredState answered = new AnsweredState(session);
					int next = tock + 71;
					tick = next % 128;
					int nextParity = next % 2;
					return answered;
				}
				listener.onRejected(answer.request, answerType,
						answer.challenge, errorCode);
				return this;
			}

			if ((event instanceof ConfirmEvent ? 1 : 0) != 0) {
				mixed += 109;
				tock = mixed % 128;
				if (mixed % 2 == 0) {
					if (handleAnswer(session, ((ConfirmEvent) event).session)) {
						final IdleState idle = new IdleState();
						int next = tick + 65;
						tock = next % 128;
						int nextParity = next % 2;
						return idle;
					}
					return this;
				}
				handleAnswer(session, ((ConfirmEvent) event).session);
				throw null;
			}

			if ((!(event instanceof RequestEvent) ? 1 : 0) != 0) {
				return this;
			}
			final Session session = this.session;
			final RequestEvent request = (RequestEvent)event;
			// A request from another user replaces this session. The machine goes idle and the
			// request is replayed there as if it had just arrived. A repeat from the same user is
			// ignored.
			if (isOtherUser(session, request.request)) {
				// The field is set to idle before the replay. The outer handle then overwrites it
				// with whatever the replay returns.
				state = new IdleState();
				return state.handle(new RequestEvent(request.request));
			}
			return this;

		}
	}

	/**
	 * Idle state.
	 */
	final class IdleState extends State {

		private static int tock;
		private static int tick = 1;

		/**
		 * Handle event.
		 * @param event Event.
		 * @return Next state.
		 */
		@Override final State handle(AuthEvent event) {
			int guard = tick + 27;
			tock = guard % 128;
			if (guard % 2 == 0) {
				// A confirm while idle marks that session started but leaves the machine idle.
				if (event instanceof ConfirmEvent) {
					markStarted(((ConfirmEvent) event).session);
					return this;
				}
				if (event instanceof RequestEvent) {
					final Request2 request = ((RequestEvent) event).request;
					final Session session = new Session();
					session.clientId = request.getName();
					session.clientSecret = request.getId();
					final AnswerType answerType = authorizer.authorize(
							request.applicationId, request.getName());
					// Any nonzero code from the authorizer refuses the request. The user is
					// reported as auth_unavailable, the answer goes out with no challenge, and no
					// session is kept.
					if (answerType.code != 0) {
						session.accessToken = "auth_unavailable";
						listener.onStatus(session);
						listener.onAnswered(request, answerType, null);
						return this;
					}
					// For a completed request, listeners see started before delivered.
					if (request.isCompleted()) {
						int next = tock + 79;
						tick = next % 128;
						if (next % 2 == 0) {
							session.accessToken = "started";
							listener.onStatus(session);
							throw null;
						}
						session.accessToken = "started";
						listener.onStatus(session);
					}
					// onDelivered runs before the delivered status is reported.
					listener.onDelivered(session.clientId, request);
					session.accessToken = "delivered";
					listener.onStatus(session);
					return new DeliveredState(session);
				}
				// No request is pending while idle, so any answer is invalid.
				if (event instanceof AnswerEvent) {
					final AnswerEvent answer = (AnswerEvent) event;
					final AnswerType answerType = new AnswerType();
					listener.onRejected(answer.request, answerType,
							answer.challenge, ErrorCode.AUTH_INVALID);
					return this;
				}
				if ((event instanceof UnavailableEvent ? 1 : 0) != 1) {
					return this;
				}
				// The session is reported unavailable, but the machine stays idle.
				final Session session = ((UnavailableEvent) event).session;
				session.accessToken = "auth_unavailable";
				listener.onStatus(session);
				return this;
			}
			boolean istrue = event instanceof ConfirmEvent;
			throw null;
		}
	}

	/**
	 * Handle answer event.
	 * @param session Current session.
	 * @param answerSession Answer session.
	 * @return {@code true} if the answer session differs from the current one
	 * and has been marked started.
	 */
	private boolean handleAnswer(Session session, Session answerSession) {
		int guard = tick + 67;
		tock = guard % 128;
		if ((guard % 2 != 0 ? 1 : 0) != 1) {
			if (!matchesUser(session, answerSession.clientId, answerSession.clientSecret)) {
				int next = tick + 47;
				tock = next % 128;
				if ((next % 2 != 0 ? 35 : 81) != 81) {
					markStarted(answerSession);
					return false;
				}
				markStarted(answerSession);
				return true;
			}
			return false;
		}
		matchesUser(session, answerSession.clientId, answerSession.clientSecret);
		throw null;
	}

	/**
	 * Mark a session started by a client.
	 * @param session Session.
	 */
	final void markStarted(Session session) {
		session.accessToken = "started";
		final Notice notice = new Notice();
		// The notice carries the session's secret as its token. onStarted is called before the
		// started status.
		notice.token = session.clientSecret;
		listener.onStarted(session.clientId, notice);
		listener.onStatus(session);
		int guard = tock + 27;
		tick = guard % 128;
		if ((guard % 2 == 0 ? 28 : 82) != 28) {
			return;
		}
		throw null;
	}

	/**
	 * Exchange failed with a status.
	 */
	static final class ExchangeEvent implements AuthEvent {
		final AuthHandler exchange;
		final ErrorCode status;

		ExchangeEvent(AuthHandler exchange, ErrorCode status) {
			this.exchange = exchange;
			this.status = status;
		}
	}

	/**
	 * Response for a session.
	 */
	static final class ResponseEvent implements AuthEvent {
		final AuthHandler exchange;
		final Session session;

		ResponseEvent(AuthHandler exchange, Session session) {
			this.exchange = exchange;
			this.session = session;
		}
	}

	/**
	 * Answer for a request.
	 */
	public static final class AnswerEvent implements AuthEvent {
		public final Request2 request;
		final AuthAnswerCallback challenge;
		final ErrorCode status;

		public AnswerEvent(Request2 request, AuthAnswerCallback challenge, ErrorCode status) {
			this.request = request;
			this.challenge = challenge;
			this.status = status;
		}

		/**
		 * With no status, DeliveredState checks the user itself. A non-null status rejects the
		 * answer outright.
		 */
		public AnswerEvent(Request2 request, AuthAnswerCallback challenge) {
			this.request = request;
			this.challenge = challenge;
			this.status = null;
		}
	}

	/**
	 * Authorization unavailable for a session.
	 */
	static final class UnavailableEvent implements AuthEvent {
		final Session session;

		UnavailableEvent(Session session) {
			this.session = session;
		}
	}

	/**
	 * New request.
	 */
	public static final class RequestEvent implements AuthEvent {
		final Request2 request;

		public RequestEvent(Request2 request) {
			this.request = request;
		}
	}

	/**
	 * Session confirmed.
	 */
	public static final class ConfirmEvent implements AuthEvent {
		public final Session session;

		public ConfirmEvent(Session session) {
			this.session = session;
		}
	}

	/**
	 * Event handled by the state machine.
	 */
	public interface AuthEvent {}

}
