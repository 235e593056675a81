/*
 * Serves the enum labels from a ResourceBundle loaded for one locale, plus a Locale.ROOT bundle
 * that getDefaultLocale wraps in a new instance. Each accessor reads its fixed key and turns any
 * exception into the key wrapped in exclamation marks. The three templated accessors first fetch a
 * template, then look up the enum constant's name in the same bundle and put that text in place of
 * the placeholder.
 */
package com.ur.polyscope.io.internal.impl;

import com.ur.lang.resources.LocaleProvider;
import com.ur.lang.resources.UTF8Control;
import com.ur.polyscope.io.internal.EnumsResource;
import com.ur.util.IterableEnumerationWrapper;
import com.ur.view.constants.toolcomm.BaudRate;
import com.ur.view.constants.toolcomm.Parity;
import com.ur.view.constants.toolcomm.StopBits;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.inject.Inject;

public class EnumsResourceImpl implements EnumsResource {
    /**
     * The classpath base name of the enums bundle.
     */
    private final String fileName = "i18n/polyscope-io-impl-enums_translation";

    /**
     * Read by every accessor. It holds the bundle for the requested locale, or the root bundle in
     * instances made by getDefaultLocale.
     */
    private ResourceBundle resource;
    private ResourceBundle defaultResource;

    @Inject
    public EnumsResourceImpl(LocaleProvider localeProvider) {
        // The locale is read once here, so later changes in the provider do not reach this
        // instance.
        this(localeProvider.getLocale());
    }

    public EnumsResourceImpl(Locale locale) {
        // If no bundle exists under this base name, getBundle throws MissingResourceException
        // here, so construction fails before any lookup.
        defaultResource = ResourceBundle.getBundle(fileName, Locale.ROOT, new UTF8Control());
        resource = ResourceBundle.getBundle(fileName, locale, new UTF8Control());
    }

    /**
     * Both fields point at the one bundle, so calling getDefaultLocale on the result gives the
     * same bundle again.
     */
    private EnumsResourceImpl(ResourceBundle bundle) {
        defaultResource = bundle;
        resource = bundle;
    }

    @Override
    public String toolcommParity(){
        try {
            // getString throws MissingResourceException for an absent key and ClassCastException
            // for an entry that is not a String. Both lead to the marked key below, e.g.
            // !toolcomm.Parity!.
            return resource.getString("toolcomm.Parity");
        } catch (Exception e) {
            return "!toolcomm.Parity!";
        }
    }

    @Override
    public String baud5000000(){
        try {
            return resource.getString("BAUD_5000000");
        } catch (Exception e) {
            return "!BAUD_5000000!";
        }
    }

    @Override
    public String baud115200(){
        try {
            return resource.getString("BAUD_115200");
        } catch (Exception e) {
            return "!BAUD_115200!";
        }
    }

    @Override
    public String parities(Enum<Parity> parity){
        try {
            String result = resource.getString("parities");

            // The placeholder is a regex and the looked-up text is a replacement string. A
            // template Parity: {parity:Enum<com.ur.view.constants.toolcomm.Parity>} with EVEN
            // becomes "Parity: " followed by the EVEN entry. A null constant, a missing name key,
            // or a '$' in that text can throw, which returns !parities!.
            result = result.replaceAll( "\\{parity\\:Enum<com.ur.view.constants.toolcomm.Parity>\\}", resource.getString(parity.name()));

            return result;
        } catch (Exception e) {
            return "!parities!";
        }
    }

    @Override
    public String baudUnknown(){
        try {
            return resource.getString("BAUD_UNKNOWN");
        } catch (Exception e) {
            return "!BAUD_UNKNOWN!";
        }
    }

    @Override
    public String baud2000000(){
        try {
            return resource.getString("BAUD_2000000");
        } catch (Exception e) {
            return "!BAUD_2000000!";
        }
    }

    @Override
    public String NONE(){
        try {
            return resource.getString("NONE");
        } catch (Exception e) {
            return "!NONE!";
        }
    }

    @Override
    public String TWO(){
        try {
            return resource.getString("TWO");
        } catch (Exception e) {
            return "!TWO!";
        }
    }

    @Override
    public String ODD(){
        try {
            return resource.getString("ODD");
        } catch (Exception e) {
            return "!ODD!";
        }
    }

    @Override
    public String baud1000000(){
        try {
            return resource.getString("BAUD_1000000");
        } catch (Exception e) {
            return "!BAUD_1000000!";
        }
    }

    @Override
    public String toolcommBaudrate(){
        try {
            return resource.getString("toolcomm.BaudRate");
        } catch (Exception e) {
            return "!toolcomm.BaudRate!";
        }
    }

    @Override
    public String baud19200(){
        try {
            return resource.getString("BAUD_19200");
        } catch (Exception e) {
            return "!BAUD_19200!";
        }
    }

    @Override
    public String stopBits(Enum<StopBits> stopBit){
        try {
            String result = resource.getString("stopBits");

            // Same substitution as parities, using the stop-bits constant's name as the inner key.
            // A template without the placeholder is returned unchanged.
            result = result.replaceAll( "\\{stopBit\\:Enum<com.ur.view.constants.toolcomm.StopBits>\\}", resource.getString(stopBit.name()));

            return result;
        } catch (Exception e) {
            return "!stopBits!";
        }
    }

    @Override
    public String baud9600(){
        try {
            return resource.getString("BAUD_9600");
        } catch (Exception e) {
            return "!BAUD_9600!";
        }
    }

    @Override
    public String toolcommStopbits(){
        try {
            return resource.getString("toolcomm.StopBits");
        } catch (Exception e) {
            return "!toolcomm.StopBits!";
        }
    }

    @Override
    public String EVEN(){
        try {
            return resource.getString("EVEN");
        } catch (Exception e) {
            return "!EVEN!";
        }
    }

    @Override
    public String devTooldigitaloutputmode(){
        try {
            return resource.getString("dev.ToolDigitalOutputMode");
        } catch (Exception e) {
            return "!dev.ToolDigitalOutputMode!";
        }
    }

    @Override
    public String ONE(){
        try {
            return resource.getString("ONE");
        } catch (Exception e) {
            return "!ONE!";
        }
    }

    @Override
    public String baud38400(){
        try {
            return resource.getString("BAUD_38400");
        } catch (Exception e) {
            return "!BAUD_38400!";
        }
    }

    @Override
    public String baudRates(Enum<BaudRate> baudRate){
        try {
            String result = resource.getString("baudRates");

            // Only the placeholder exactly as written is replaced, and other braces in the
            // template are left as they are.
            result = result.replaceAll( "\\{baudRate\\:Enum<com.ur.view.constants.toolcomm.BaudRate>\\}", resource.getString(baudRate.name()));

            return result;
        } catch (Exception e) {
            return "!baudRates!";
        }
    }

    @Override
    public String baud57600(){
        try {
            return resource.getString("BAUD_57600");
        } catch (Exception e) {
            return "!BAUD_57600!";
        }
    }

    @Override
    @Deprecated
    public String get(String key){
        try {
            // A null key makes getString throw NullPointerException, which returns !null!.
            return resource.getString(key);
        } catch (Exception e) {
            return "!" + key + "!";
        }
    }

    @Override
    public boolean contains(String key) {
        // ResourceBundle.containsKey also checks parent bundles.
        return resource.containsKey(key);
    }

    @Override
    public Iterable<String> getKeys() {
        // ResourceBundle.getKeys includes keys from parent bundles, and the Iterable return type
        // lets callers use a for-each loop.
        return new IterableEnumerationWrapper(resource.getKeys());
    }

    public EnumsResource getDefaultLocale() {
        // Each call builds a new instance over the root bundle, and nothing is cached.
        return new EnumsResourceImpl(defaultResource);
    }
}
