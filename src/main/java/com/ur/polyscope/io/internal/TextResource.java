/*
 * Declares the localized text for the I/O settings screens, with each accessor tied to one bundle
 * key by its Key annotation. A few accessors fill arguments into a template, and get, contains and
 * getKeys give raw access. TextResourceImpl below implements it.
 */
package com.ur.polyscope.io.internal;

import com.ur.lang.resources.Key;
import com.ur.polyscope.io.AnalogDomain;
import com.ur.swing.i18n.LocalizationResource;

import org.osgi.annotation.versioning.ProviderType;

@ProviderType
public interface TextResource extends LocalizationResource {

    @Key("toolIOTab")
    String toolIOTab();

    @Key("powerMode")
    String powerMode();

    @Key("txIdleChars")
    String txIdleChars();

    @Key("toolModeInstallDetails")
    String toolModeInstallDetails();

    /**
     * TextResourceImpl writes the pin as decimal digits in place of the {pin:int} placeholder.
     */
    @Key("toolOutputMode")
    String toolOutputMode(int pin);

    @Key("toolCommInstallWarning")
    String toolCommInstallWarning();

    @Key("toolComm")
    String toolComm();

    @Key("CURRENT")
    String CURRENT();

    @Key("USER")
    String USER();

    @Key("analogInputs")
    String analogInputs();

    @Key("IO_INTERFACE_CONTROL_WARNING")
    String ioInterfaceControlWarning();

    @Key("IO_INTERFACE_CONTROL")
    String ioInterfaceControl();

    @Key("IO_INTERFACE_CONTROL_DETAILS")
    String ioInterfaceControlDetails();

    @Key("toolCommInstallDetail")
    String toolCommInstallDetail();

    @Key("VOLTAGE")
    String VOLTAGE();

    @Key("parity")
    String parity();

    @Key("outputMode")
    String outputMode();

    @Key("stopBits")
    String stopBits();

    @Key("toolOutputVoltage")
    String toolOutputVoltage();

    @Key("CONTROLLED_BY")
    String controlledBy();

    @Key("rxIdleChars")
    String rxIdleChars();

    @Key("enableToolCommunication")
    String enableToolCommunication();

    @Key("toolMode")
    String toolMode();

    /**
     * TextResourceImpl writes both bounds with Double.toString, so 0 appears as 0.0.
     */
    @Key("valueOutOfRange")
    String valueOutOfRange(double minimum, String units, double maximum);

    @Key("baudRate")
    String baudRate();

    /**
     * The constant's name is itself looked up as a bundle key to get the text that is filled in.
     */
    @Key("domain")
    String domain(Enum<AnalogDomain> analogDomain);

    @Key("toolModeInstallWarning")
    String toolModeInstallWarning();

    String get(String key);

    boolean contains(String key);

    Iterable<String> getKeys();
}
