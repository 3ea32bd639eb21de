package app.auth2;

/**
 * Holds two ResultMarker. Neither is checked for null.
 */
public final class ParamPair {
   public ResultMarker first;
   public ResultMarker second;

   public ParamPair(ResultMarker first, ResultMarker second) {
      this.first = first;
      this.second = second;
   }
}
