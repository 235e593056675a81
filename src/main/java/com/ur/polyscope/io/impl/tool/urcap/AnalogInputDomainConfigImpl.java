/*
 * Immutable pair of analog domains for tool analog inputs 0 and 1, exposed as the URCap API config
 * of type ANALOG_INPUT_DOMAIN. One constructor takes API domains directly. The other converts the
 * internal io AnalogDomain values.
 */
package com.ur.polyscope.io.impl.tool.urcap;

import com.ur.urcap.api.domain.resource.tooliointerface.AnalogInputDomainConfig;

public class AnalogInputDomainConfigImpl implements AnalogInputDomainConfig {

    private AnalogInputDomainConfig.AnalogDomain input0;
    private AnalogInputDomainConfig.AnalogDomain input1;
    
    public AnalogInputDomainConfigImpl(AnalogDomain input0, AnalogDomain input1) {
        this.input0 = input0;
        this.input1 = input1;
    }
    
    /**
     * Each internal value is mapped through convert, so an unmapped constant makes construction
     * fail.
     */
    public AnalogInputDomainConfigImpl(com.ur.polyscope.io.AnalogDomain input0, com.ur.polyscope.io.AnalogDomain input1) {
        this.input0 = convert(input0);
        this.input1 = convert(input1);
    }

    private AnalogDomain convert(com.ur.polyscope.io.AnalogDomain analogDomain) {
        // Switching on a null domain throws NullPointerException before any case is reached.
        switch (analogDomain) {
            case CURRENT: return AnalogDomain.CURRENT;
            case VOLTAGE: return AnalogDomain.VOLTAGE;
            // Only CURRENT and VOLTAGE are mapped; any other constant throws
            // IllegalArgumentException naming the value.
            default: throw new IllegalArgumentException("Unknown Analog Domain: " + analogDomain);
        }
    }

    @Override
    public ConfigType getConfigType() {
        return ConfigType.ANALOG_INPUT_DOMAIN;
    }

    @Override
    public AnalogDomain getAnalogDomainForInput0() {
        return input0;
    }

    @Override
    public AnalogDomain getAnalogDomainForInput1() {
        return input1;
    }
}
