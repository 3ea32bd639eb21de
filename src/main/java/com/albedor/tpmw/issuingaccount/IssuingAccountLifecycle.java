/*
 * Marker type giving issuing accounts their own GraphProvider type without adding members.
 */
package com.albedor.tpmw.issuingaccount;

import com.albedor.tpmw.core.f.repository.GraphProvider;

public interface IssuingAccountLifecycle extends GraphProvider {

}
