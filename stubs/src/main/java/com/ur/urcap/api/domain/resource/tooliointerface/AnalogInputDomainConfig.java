// Stand-in for the contribution API's type AnalogInputDomainConfig.
package com.ur.urcap.api.domain.resource.tooliointerface;

public interface AnalogInputDomainConfig extends AnalogInputModeConfig {

    AnalogDomain getAnalogDomainForInput0();

    AnalogDomain getAnalogDomainForInput1();

    enum AnalogDomain {
        CURRENT,
        VOLTAGE
    }
}
