/*
 * Defers building the resource repository: Guava's memoized supplier runs DefaultRepository.create
 * on its first get() and returns that same instance on every later call.
 */
package com.albedor.tpmw.core.component;

import android.content.Context;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import com.albedor.tpmw.core.resources.Config;
import com.albedor.tpmw.core.resources.DefaultRepository;
import com.albedor.tpmw.core.resources.Repository;

public class LazyResources {
  private final Supplier<Repository> resources;

  LazyResources(Context context, Config config) {
    resources = Suppliers.memoize(() -> DefaultRepository.create(context.getResources(), config));
  }

}
