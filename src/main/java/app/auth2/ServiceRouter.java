package app.auth2;

import app.auth.ErrorCode;
import app.auth.callback.AuthAnswerCallback;

/**
 * Answers a deferrable auth request (one the deferrable-auth listeners were told of when it came):
 * the answer goes to the state machine on the SDK's thread, and the answer callback tells the
 * forward sync that it waits. A service that is not stored gets SERVICE_UNREGISTERED.
 */
final class ServiceRouter {
    private final AuthFlowFactory flows;
    private final ServiceProvider repositories;
    private final AuthStateMachine stateMachine;

    ServiceRouter(AuthFlowFactory flows, ServiceProvider repositories, AuthStateMachine stateMachine,
                  CompositeAuthListener deferrableListeners) {
        this.flows = flows;
        this.repositories = repositories;
        this.stateMachine = stateMachine;
    }

    void a(final AuthRequest request, final AuthAnswerCallback callback) {
        final String serviceId = request.getServiceId();
        final ClientService service = new ClientService(ConnectionManager.getInstance().getSession(serviceId));
        if (!repositories.services().serviceIds().contains(serviceId)) {
            flows.runCallback(new Runnable() {
                @Override
                public void run() {
                    callback.onError(service, ErrorCode.SERVICE_UNREGISTERED, request);
                }
            });
            return;
        }
        flows.runStep(new Runnable() {
            @Override
            public void run() {
                stateMachine.handle(new AuthStateMachine.AnswerEvent(request, callback));
            }
        });
    }
}
