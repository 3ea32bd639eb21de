package com.albedor.tpmw.authentication.selection;

import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.core.errors.CoreException;

import java.util.List;

/**
 * Runs a selection authentication step: the options are loaded and one of them is selected.
 */
public interface SelectionManager {

    /**
     * @param step the selection step
     * @return the options of the step, in the server's order
     */
    List<SelectionOptions.Option> loadOptions(AuthStep step) throws CoreException;

    /**
     * @param step      the selection step whose options were loaded
     * @param optionKey the key of the selected option
     * @return the result of the step, with the next step if the server asks for one
     */
    AuthStepResult selectOption(AuthStep step, String optionKey) throws CoreException;
}
