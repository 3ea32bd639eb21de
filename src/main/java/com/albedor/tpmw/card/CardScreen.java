package com.albedor.tpmw.card;

import com.albedor.tpmw.core.f.repository.GraphProvider;

/**
 * Screen representation for card related functionality.
 */
public interface CardScreen extends GraphProvider {

}
