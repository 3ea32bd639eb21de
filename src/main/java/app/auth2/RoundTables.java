package app.auth2;

/**
 * The four substitution tables of BlockCipher2's round function. Their values are not in the tree,
 * so the tables stay empty (nothing calls BlockCipher2).
 */
final class RoundTables {
    static final RoundTables instance = new RoundTables();

    final int[][] sBoxes = new int[4][0];

    private RoundTables() {
    }
}
