/*
 * Declares the localized labels for tool communication settings, each accessor tied to one bundle
 * key by its Key annotation. Most accessors take no arguments. parities, stopBits and baudRates
 * take an enum constant to fill into a template, and get, contains and getKeys give raw access by
 * key. EnumsResourceImpl below implements it.
 */
package com.ur.polyscope.io.internal;

import com.ur.lang.resources.Key;
import com.ur.swing.i18n.LocalizationResource;
import com.ur.view.constants.toolcomm.BaudRate;
import com.ur.view.constants.toolcomm.Parity;
import com.ur.view.constants.toolcomm.StopBits;

import org.osgi.annotation.versioning.ProviderType;

@ProviderType
public interface EnumsResource extends LocalizationResource {

    @Key("toolcomm.Parity")
    String toolcommParity();

    @Key("BAUD_5000000")
    String baud5000000();

    @Key("BAUD_115200")
    String baud115200();

    /**
     * In EnumsResourceImpl the constant's name is itself looked up as a key, so EVEN resolves to
     * the same text as EVEN().
     */
    @Key("parities")
    String parities(Enum<Parity> parity);

    @Key("BAUD_UNKNOWN")
    String baudUnknown();

    @Key("BAUD_2000000")
    String baud2000000();

    @Key("NONE")
    String NONE();

    @Key("TWO")
    String TWO();

    @Key("ODD")
    String ODD();

    @Key("BAUD_1000000")
    String baud1000000();

    @Key("toolcomm.BaudRate")
    String toolcommBaudrate();

    @Key("BAUD_19200")
    String baud19200();

    @Key("stopBits")
    String stopBits(Enum<StopBits> stopBit);

    @Key("BAUD_9600")
    String baud9600();

    @Key("toolcomm.StopBits")
    String toolcommStopbits();

    @Key("EVEN")
    String EVEN();

    @Key("dev.ToolDigitalOutputMode")
    String devTooldigitaloutputmode();

    @Key("ONE")
    String ONE();

    @Key("BAUD_38400")
    String baud38400();

    @Key("baudRates")
    String baudRates(Enum<BaudRate> baudRate);

    @Key("BAUD_57600")
    String baud57600();

    String get(String key);

    boolean contains(String key);

    Iterable<String> getKeys();
}
