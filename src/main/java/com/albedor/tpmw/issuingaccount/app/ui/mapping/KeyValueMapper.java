package com.albedor.tpmw.issuingaccount.app.ui.mapping;

import com.albedor.tpmw.core.app.presentation.keyvalues.KeyValueElement;
import com.albedor.tpmw.issuingaccount.app.ui.model.SyncRequest;

import java.util.List;

/**
 * Mapper for TPMW key-value format.
 */
public interface KeyValueMapper {

    /**
     * Maps {@link SyncRequest} to the presentation layer format (key-value elements).
     *
     * @param syncRequest syncRequest
     * @return key value elements for sync request
     */
    List<KeyValueElement> mapKeyValues(final SyncRequest syncRequest);
}
