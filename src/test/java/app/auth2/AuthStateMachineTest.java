/*
 * Feeds AuthStateMachine request and answer events directly and records each listener call as a
 * string, so the tests can check the exact order. The authorizer passed to the machine returns an
 * AnswerType with a fixed code. With code 0 a request is delivered and can be answered once. With
 * code 5, in refusedAuthorizationIsNotDelivered, the request is answered with that code and never
 * delivered.
 */
package app.auth2;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.auth.ErrorCode;
import app.auth.callback.AuthAnswerCallback;

public class AuthStateMachineTest {

    /**
     * A minimal Request2 that names its service and id, fixes the application id and never reports
     * itself completed, so only the machine's own state decides what happens to an answer.
     */
    private static final class Request extends Request2 {
        private final String service;
        private final String id;

        Request(String service, String id) {
            this.service = service;
            this.id = id;
            this.applicationId = "app";
        }

        @Override
        public String getName() {
            return service;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public boolean isCompleted() {
            return false;
        }
    }

    /** Records what the machine tells its listener, as "event:detail" lines. */
    private static final class Recorder implements AuthStateMachine.Listener {
        final List<String> events = new ArrayList<>();

        @Override
        public void onDelivered(String clientId, Request2 request) {
            events.add("delivered:" + request.getId());
        }

        @Override
        public void onAnswered(Request2 request, AnswerType answer, AuthAnswerCallback challenge) {
            events.add("answered:" + request.getId() + ":" + answer.code);
        }

        @Override
        public void onRejected(Request2 request, AnswerType answer, AuthAnswerCallback challenge, ErrorCode status) {
            events.add("rejected:" + request.getId() + ":" + status);
        }

        @Override
        public void onStatus(Session session) {
            events.add("status:" + session.accessToken);
        }

        @Override
        public void onStarted(String clientId, Notice notice) {
            events.add("started:" + notice.token);
        }
    }

    private static AuthStateMachine machine(Recorder recorder, int authorizerCode) {
        // The authorizer ignores its application and user arguments and answers every request with
        // authorizerCode.
        return new AuthStateMachine(recorder, (application, user) -> {
            AnswerType answer = new AnswerType();
            answer.code = authorizerCode;
            return answer;
        });
    }

    @Test
    public void deliveredRequestIsAnsweredOnceAndASecondAnswerIsRejected() {
        Recorder recorder = new Recorder();
        AuthStateMachine machine = machine(recorder, 0);
        Request request = new Request("service-1", "auth-1");

        machine.handle(new AuthStateMachine.RequestEvent(request));
        machine.handle(new AuthStateMachine.AnswerEvent(request, null));
        machine.handle(new AuthStateMachine.AnswerEvent(request, null));

        // Delivery gives delivered and then status delivered; the first answer gives answered with
        // code 0 and then status answered; the second answer for the same id is rejected as
        // AUTH_ALREADY_ANSWERED with no status event.
        assertEquals(List.of("delivered:auth-1", "status:delivered", "answered:auth-1:0", "status:answered",
                "rejected:auth-1:AUTH_ALREADY_ANSWERED"), recorder.events);
    }

    @Test
    public void answerForAnotherRequestOrWithoutDeliveryIsInvalid() {
        Recorder recorder = new Recorder();
        AuthStateMachine machine = machine(recorder, 0);

        // An answer that arrives before any request was delivered is AUTH_INVALID.
        machine.handle(new AuthStateMachine.AnswerEvent(new Request("service-1", "auth-0"), null));
        machine.handle(new AuthStateMachine.RequestEvent(new Request("service-1", "auth-1")));
        // Same service but a different id from the delivered auth-1, so this answer is
        // AUTH_INVALID too; only the first and last events are checked.
        machine.handle(new AuthStateMachine.AnswerEvent(new Request("service-1", "auth-2"), null));

        assertEquals("rejected:auth-0:AUTH_INVALID", recorder.events.get(0));
        assertEquals("rejected:auth-2:AUTH_INVALID", recorder.events.get(recorder.events.size() - 1));
    }

    @Test
    public void answerCarryingAnErrorIsRejectedWithThatError() {
        Recorder recorder = new Recorder();
        AuthStateMachine machine = machine(recorder, 0);
        Request request = new Request("service-1", "auth-1");

        machine.handle(new AuthStateMachine.RequestEvent(request));
        // The error carried by the answer event becomes the rejection status.
        machine.handle(new AuthStateMachine.AnswerEvent(request, null, ErrorCode.AUTH_NO_PIN_SET));

        assertEquals("rejected:auth-1:AUTH_NO_PIN_SET", recorder.events.get(recorder.events.size() - 1));
    }

    @Test
    public void refusedAuthorizationIsNotDelivered() {
        Recorder recorder = new Recorder();
        AuthStateMachine machine = machine(recorder, 5);

        machine.handle(new AuthStateMachine.RequestEvent(new Request("service-1", "auth-1")));

        // With code 5 the status is auth_unavailable and the request is answered with 5; there is
        // no delivered event.
        assertEquals(List.of("status:auth_unavailable", "answered:auth-1:5"), recorder.events);
    }
}
