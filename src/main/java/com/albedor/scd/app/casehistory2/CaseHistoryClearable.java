/*
 * Marker interface for case history clearing; adds nothing to Clearable.
 */
package com.albedor.scd.app.casehistory2;

import com.albedor.tpmw.core.reset.Clearable;

public interface CaseHistoryClearable extends Clearable {

}
