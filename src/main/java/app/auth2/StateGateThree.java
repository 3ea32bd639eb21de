/*
 * Gate before OnConnectedTask; true only while the stage is below 3.
 */
package app.auth2;

final class StateGateThree implements TaskCondition {
    final ConnectionManager manager;

    StateGateThree(ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public final boolean b() {
        return manager.isWithinLimit(3);
    }
}
