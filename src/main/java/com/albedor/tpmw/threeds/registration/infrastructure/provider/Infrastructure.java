package com.albedor.tpmw.threeds.registration.infrastructure.provider;

/**
 * The infrastructure of the 3DS registration library (its MWS requests and stores), handed out by
 * {@code Tpmw3dsRegistrationApp.getInfrastructure()}.
 */
public abstract class Infrastructure {
}
