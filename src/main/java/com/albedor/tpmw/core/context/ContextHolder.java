/*
 * Keeps the Android Context passed to its constructor in a private field.
 */
package com.albedor.tpmw.core.context;

import android.content.Context;

public class ContextHolder implements ContextAware {

  private Context context;

  public ContextHolder(Context context) {
    this.context = context;
  }
}
