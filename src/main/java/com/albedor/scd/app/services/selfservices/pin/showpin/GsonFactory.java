/*
 * Kotlin no-argument function that returns a new Gson on each call; ShowPinApiImpl passes its
 * single INSTANCE to a lazy holder.
 */
package com.albedor.scd.app.services.selfservices.pin.showpin;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class GsonFactory extends Lambda<Gson> implements Function0<Gson> {
  public static final GsonFactory INSTANCE;

  @Override
  public final Gson invoke() {
    return new Gson();
  }

  GsonFactory() {
    // Arity 0, matching Function0.
    super(0);
  }
  static {
    GsonFactory instance = new GsonFactory();
    INSTANCE = instance;
  }
}
