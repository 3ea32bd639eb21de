package com.albedor.tpmw.card;

/**
 * A card flow.
 */
public interface CardFlow {
}
