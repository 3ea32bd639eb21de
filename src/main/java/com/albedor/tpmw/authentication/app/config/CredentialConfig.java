/*
 * Declares the settings shared by each kind of credential field shown on the login screen.
 */
package com.albedor.tpmw.authentication.app.config;

public interface CredentialConfig {

  String getId();
  boolean isPasswordless();
  int getImage();
  boolean isSecret();
  int name();
}
