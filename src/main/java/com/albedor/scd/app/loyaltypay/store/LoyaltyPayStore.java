/*
 * Marker type for the loyalty pay store; it adds nothing beyond Clearable.
 */
package com.albedor.scd.app.loyaltypay.store;

import com.albedor.tpmw.core.reset.Clearable;

public interface LoyaltyPayStore extends Clearable {}
