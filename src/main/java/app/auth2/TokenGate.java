/*
 * Gate before StateFourTask; it passes only while the stage is below 4 and the token source
 * returns a token that is neither null nor empty.
 */
package app.auth2;

final class TokenGate implements TaskCondition {
    final ConnectionManager manager;

    TokenGate(ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public final boolean b() {
        String token = manager.tokenProvider.a().getToken();
        boolean hasToken = token != null && !token.isEmpty();
        boolean isWithin4 = manager.isWithinLimit(4);
        return isWithin4 && hasToken;
    }
}
