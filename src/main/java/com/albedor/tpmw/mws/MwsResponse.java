package com.albedor.tpmw.mws;

import java.util.Map;
import java.util.TreeMap;

import okhttp3.Headers;

public abstract class MwsResponse<T extends MwsPayload> {

  static <O extends MwsPayload> MwsResponse<O> fromOkHttp(Headers headers, O body) {
    // Each name gets all of its values, so repeated headers become one multi-valued MwsHeader.
    // Header names are matched without regard to case, as HTTP defines them.
    Map<String, MwsHeader> headersMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    for (String name : headers.names()) {
      headersMap.put(name, MwsHeader.ofValues(headers.values(name)));
    }
    return new MwsResponseValue<>(headersMap, body);
  }

  public abstract Map<String, MwsHeader> getHeaders();

  /**
   * Looks up the header with the given name.
   *
   * @param name name
   * @return Returns the {@link MwsHeader} mapped to the given name, or
   * {@link MwsHeader#empty()} if no value.
   */
  public MwsHeader getHeader(String name) {
    MwsHeader h = getHeaders().get(name);
    // This returns an empty header instead of null, so callers can chain getFirstValue without a
    // null check.
    return h == null ? MwsHeader.empty() : h;
  }

  public abstract T getBody();
}
