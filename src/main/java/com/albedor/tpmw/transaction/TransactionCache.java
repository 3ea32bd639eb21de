package com.albedor.tpmw.transaction;

import com.albedor.tpmw.core.reset.Clearable;

/**
 * A transaction cache is requested to clear any content.
 */
public interface TransactionCache extends Clearable {
}
