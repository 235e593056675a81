/*
 * Callback contract that receives an AnalogInputModeConfig to apply.
 */
package com.ur.polyscope.io.impl.tool.urcap;

import com.ur.urcap.api.domain.resource.tooliointerface.AnalogInputModeConfig;

public interface AnalogInputModeConfigApplier {
    void apply(AnalogInputModeConfig analogInputDomainConfig);
}
