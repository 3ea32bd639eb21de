/*
 * Builds a table indexed by AuthType ordinal so that a switch maps STANDARD to case 1 and
 * DEFERRABLE to case 2, while any other constant keeps the default 0.
 */
package app.auth2;

// Ordinal-to-case table for switches over AuthType.
public final class ConnectorTypeMapping {
   private static int switchState = 1;
   public static final int[] $SwitchMap$app$auth$ConnectorType = new int[app.auth.AuthType.values().length];
   private static int toggle;

   static {
      $SwitchMap$app$auth$ConnectorType[app.auth.AuthType.STANDARD.ordinal()] = 1;
      $SwitchMap$app$auth$ConnectorType[app.auth.AuthType.DEFERRABLE.ordinal()] = 2;
      int step = switchState + 115;
      toggle = step % 128;
      int parity = step % 2;
   }
}
