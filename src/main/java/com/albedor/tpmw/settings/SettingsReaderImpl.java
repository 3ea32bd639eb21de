/*
 * Serves reads straight from the repository and turns each boolean or number-range write into a
 * three-phase update. The setting is first marked pending and the listener notified. The change is
 * then sent to the server request for the owner's kind. Finally the new value is stored, or, when
 * the server throws CoreException, the up-to-date state is restored and the exception rethrown.
 * The listener hears about every state change, so each write produces two notifications.
 */
package com.albedor.tpmw.settings;

import com.albedor.tpmw.core.common.cache.CacheListener;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.v2.settings.UpdateSettingsRequestV2;
import com.albedor.tpmw.settings.database.SettingsRepository;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads settings from the repository and writes changes: the setting is marked pending, the
 * change is sent to the server and, once the server accepted it, the new value is stored as up to
 * date. A refused change puts the setting back to up to date with its old value.
 */
public final class SettingsReaderImpl implements SettingsReader {

    private final Logger logger = LoggerFactory.getLogger(SettingsReaderImpl.class);

    private final CacheListener<SettingsOwner> listener;
    private final SettingsRepository repository;
    private final UpdateSettingsRequestV2 updateRequest;

    public SettingsReaderImpl(CacheListener<SettingsOwner> listener, SettingsRepository repository,
            UpdateSettingsRequestV2 updateRequest) {
        this.listener = listener;
        this.repository = repository;
        this.updateRequest = updateRequest;
    }

    @Override
    public Settings get(SettingsOwner owner) throws CoreException {
        return repository.load(owner);
    }

    @Override
    public void write(SettingsOwner owner, String key, boolean value) throws CoreException {
        update(owner, SettingsRepository.SettingChange.forBoolean(owner, key, value),
                UpdateSettingsRequestV2.SettingInput.ofBoolean(key, value));
    }

    @Override
    public void writeValue(SettingsOwner owner, String key, BigDecimal value) throws CoreException {
        update(owner, SettingsRepository.SettingChange.forNumberRange(owner, key, value),
                UpdateSettingsRequestV2.SettingInput.ofNumberRange(key, value));
    }

    @Override
    public void disable(SettingsOwner owner, String key) throws CoreException {
        // Routes through the number-range path with null as the value, so both the stored change
        // and the request carry null.
        writeValue(owner, key, null);
    }

    private void update(SettingsOwner owner, SettingsRepository.SettingChange change,
            UpdateSettingsRequestV2.SettingInput<?> input) throws CoreException {
        // The pending state is stored and announced before the network call, so readers see the
        // change while it is in flight.
        repository.setPendingState(change.getDescriptor(), RecordIdEnumerator.State.PENDING);
        listener.onChanged(owner);
        try {
            send(owner, input);
        } catch (CoreException e) {
            // SLF4J fills the placeholder with input and logs the trailing exception with its
            // stack trace.
            logger.debug("Setting update refused: {}.", input, e);
            // Only the state is reset; setUpToDate is not called, so the old stored value stays.
            repository.setPendingState(change.getDescriptor(), RecordIdEnumerator.State.UP_TO_DATE);
            listener.onChanged(owner);
            throw e;
        }
        // Reached only when send returned normally.
        repository.setUpToDate(change);
        listener.onChanged(owner);
    }

    private void send(SettingsOwner owner, final UpdateSettingsRequestV2.SettingInput<?> input)
            throws CoreException {
        // The visitor picks the request for the owner's kind: card and issuing account pass their
        // id's value, and identity sends only the input.
        owner.accept(new SettingsOwner.Visitor() {
            @Override
            public void visitCard(SettingsOwner.Card card) throws CoreException {
                updateRequest.updatePaymentCardSetting(card.getOwner().getValue(), input);
            }

            @Override
            public void visitIssuingAccount(SettingsOwner.IssuingAccount issuingAccount) throws CoreException {
                updateRequest.updateIssuingAccountSetting(issuingAccount.getOwner().getValue(), input);
            }

            @Override
            public void visitIdentity(SettingsOwner.Identity identity) throws CoreException {
                updateRequest.updateIdentitySetting(input);
            }
        });
    }
}
