/*
 * Declares an empty public class with no fields or methods.
 */
package com.albedor.tpmw.threeds.registration.infrastructure.session;

public class RegistrationSessionConfig {
}
