/*
 * Receives one string; the text presenter delivers supplied text through accept.
 */
package com.albedor.tpmw.core.app.presentation.text;

public interface StringConsumer {

  void accept(String deliveredString);
}
