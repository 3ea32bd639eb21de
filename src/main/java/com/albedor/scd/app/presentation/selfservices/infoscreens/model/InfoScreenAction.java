/*
 * The two actions an info screen can offer: closing it or calling support.
 */
package com.albedor.scd.app.presentation.selfservices.infoscreens.model;

public enum InfoScreenAction {
  CLOSE(),

  CALL_SUPPORT();
}
