package app.auth2;

import app.auth.ErrorCode;
import app.auth.callback.AuthAnswerCallback;

/**
 * Answers a deferrable auth request: the deferrable-auth listeners hear of it, then the answer goes
 * to the state machine. A service that is not stored gets SERVICE_UNREGISTERED.
 */
final class ServiceRouter {
    private final AuthFlowFactory flows;
    private final ServiceProvider repositories;
    private final AuthStateMachine stateMachine;
    private final CompositeAuthListener deferrableListeners;

    ServiceRouter(AuthFlowFactory flows, ServiceProvider repositories, AuthStateMachine stateMachine,
                  CompositeAuthListener deferrableListeners) {
        this.flows = flows;
        this.repositories = repositories;
        this.stateMachine = stateMachine;
        this.deferrableListeners = deferrableListeners;
    }

    void a(final AuthRequest request, final AuthAnswerCallback callback) {
        final String serviceId = request.getServiceId();
        if (!repositories.services().serviceIds().contains(serviceId)) {
            flows.runCallback(new Runnable() {
                @Override
                public void run() {
                    callback.onError(null, ErrorCode.SERVICE_UNREGISTERED, request);
                }
            });
            return;
        }
        flows.runStep(new Runnable() {
            @Override
            public void run() {
                final ClientService service = new ClientService(ConnectionManager.getInstance().getSession(serviceId));
                flows.runCallback(new Runnable() {
                    @Override
                    public void run() {
                        deferrableListeners.onDeferrableAuth(service, request);
                    }
                });
                stateMachine.handle(new AuthStateMachine.AnswerEvent(request, callback));
            }
        });
    }
}
