/*
 * Gate before StateTwoTask; true only while the stage is below 2.
 */
package app.auth2;

final class StateGateTwo implements TaskCondition {
    final ConnectionManager manager;

    StateGateTwo(ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public final boolean b() {
        return manager.isWithinLimit(2);
    }
}
