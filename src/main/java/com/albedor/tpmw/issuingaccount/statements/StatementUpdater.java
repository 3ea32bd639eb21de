/*
 * Sync source for statement lists, keyed by a TextValue id.
 */
package com.albedor.tpmw.issuingaccount.statements;

import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.cache.SyncSource;

public interface StatementUpdater extends SyncSource<TextValue> {
}
