/*
 * View callback that receives a loaded account name, which may be absent.
 */
package com.albedor.scd.app.presentation.statements;

import com.google.common.base.Optional;

public interface PaymentInstructionsView {

  void setAccountName(Optional<String> accountName);
}
