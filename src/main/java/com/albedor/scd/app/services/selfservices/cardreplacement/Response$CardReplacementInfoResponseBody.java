package com.albedor.scd.app.services.selfservices.cardreplacement;

/** Model class for a card replacement info response from MWS */
public class Response$CardReplacementInfoResponseBody extends Response$CardReplacementResponseBody {}
