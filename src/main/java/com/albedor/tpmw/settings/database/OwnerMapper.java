package com.albedor.tpmw.settings.database;

import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.settings.SettingsOwner;
import com.albedor.tpmw.settings.error.TpmwSettingsError;

import java.util.concurrent.atomic.AtomicReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Service to map the owner.
 */
class OwnerMapper {
  private final Logger logger = LoggerFactory.getLogger(OwnerMapper.class);

  private String formatOwnerName(String prefix, TextValue textValue) {
    return String.format("%s%s%s",prefix,"_", textValue.getValue());
  }

  /**
   * Maps the owner as string to persist.
   *
   * This method uses the Visitor Pattern to resolve the correct owner.
   *
   * @param owner the owner of the setting.
   * @return the resolved owner as string.
   * @throws IllegalStateException if the owner cannot be mapped.
   */
  String mapOwner(SettingsOwner owner) {
    // The visitor writes its result here because an anonymous class cannot assign a local
    // variable. It stays null if no visit method runs.
    AtomicReference<String> ownerRef = new AtomicReference<>();
    try {
      owner.accept(new SettingsOwner.Visitor() {
        @Override
        public void visitCard(SettingsOwner.Card card) {
          // Card and issuing-account owners become prefix, underscore, name. For example, a card
          // named "Main" gives "card_Main". Identity owners always map to "identity".
          ownerRef.set(formatOwnerName("card", card.getName()));
        }

        @Override
        public void visitIssuingAccount(SettingsOwner.IssuingAccount issuingAccount) {
            ownerRef.set(formatOwnerName("issuingAccount", issuingAccount.getName()));
        }

        @Override
        public void visitIdentity(SettingsOwner.Identity identity) {
            ownerRef.set("identity");
        }
      });
      String owner1 = ownerRef.get();
      // Only a result that passes this check is returned. Anything else raises an unknownError
      // CoreException.
      if (org.apache.commons.lang3.StringUtils.isNotEmpty(owner1)) {
        return owner1;
      }
      throw CoreException.forError(TpmwSettingsError.unknownError()).message("Unknown owner: {}", owner).build();
    } catch (CoreException exception) {
      logger.error("The owner cannot be mapped.", exception);
      throw new IllegalStateException(exception);
    }
  }

}
