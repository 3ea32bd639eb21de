/*
 * Returns a fresh default Gson on each invoke. GetDataClient hands this singleton to a Kotlin
 * lazy, so it runs once per client, at first use.
 */
package com.albedor.scd.app.services.loyaltypay.network.getdata;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class GsonInitializer extends Lambda<Gson> implements Function0<Gson> {
  public static final com.albedor.scd.app.services.loyaltypay.network.getdata.GsonInitializer INSTANCE = new GsonInitializer();

  GsonInitializer() {
    super(0);
  }

  @java.lang.Override()
  public final com.google.gson.Gson invoke() {
    return new Gson();
  }
}
