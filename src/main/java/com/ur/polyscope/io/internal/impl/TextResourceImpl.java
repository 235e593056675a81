/*
 * Serves the I/O screen text from a ResourceBundle loaded for one locale, plus a Locale.ROOT
 * bundle used only to build the instance getDefaultLocale returns. Each accessor reads its fixed
 * key and turns any exception into the key wrapped in exclamation marks, such as !toolMode!. The
 * templated accessors fetch a template and then replace named placeholders one at a time with
 * replaceAll. The values they insert are the argument turned into text, or, for domain, the bundle
 * entry named by the enum constant.
 */
package com.ur.polyscope.io.internal.impl;

import com.ur.lang.resources.LocaleProvider;
import com.ur.lang.resources.UTF8Control;
import com.ur.polyscope.io.AnalogDomain;
import com.ur.polyscope.io.internal.TextResource;
import com.ur.util.IterableEnumerationWrapper;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.inject.Inject;

public class TextResourceImpl implements TextResource {
    /**
     * The classpath base name of the text bundle.
     */
    private final String fileName = "i18n/polyscope-io-impl-text_translation";

    /**
     * Read by every accessor. It holds the bundle for the requested locale, or the root bundle in
     * instances made by getDefaultLocale.
     */
    private ResourceBundle resource;
    /**
     * Only getDefaultLocale reads this field.
     */
    private ResourceBundle defaultResource;

    @Inject
    public TextResourceImpl(LocaleProvider localeProvider) {
        // The locale is read once, so later changes in the provider do not affect this instance.
        this(localeProvider.getLocale());
    }

    public TextResourceImpl(Locale locale) {
        // If no bundle exists under this base name, getBundle throws MissingResourceException, so
        // construction fails before any lookup.
        defaultResource = ResourceBundle.getBundle(fileName, Locale.ROOT, new UTF8Control());
        resource = ResourceBundle.getBundle(fileName, locale, new UTF8Control());
    }

    /**
     * Both fields share one bundle, so calling getDefaultLocale again gives the same bundle.
     */
    private TextResourceImpl(ResourceBundle bundle) {
        defaultResource = bundle;
        resource = bundle;
    }

    @Override
    public String toolIOTab(){
        try {
            // getString throws MissingResourceException for an absent key and ClassCastException
            // for an entry that is not a String. Both end in the marked key below.
            return resource.getString("toolIOTab");
        } catch (Exception e) {
            return "!toolIOTab!";
        }
    }

    @Override
    public String powerMode(){
        try {
            return resource.getString("powerMode");
        } catch (Exception e) {
            return "!powerMode!";
        }
    }

    @Override
    public String txIdleChars(){
        try {
            return resource.getString("txIdleChars");
        } catch (Exception e) {
            return "!txIdleChars!";
        }
    }

    @Override
    public String toolModeInstallDetails(){
        try {
            return resource.getString("toolModeInstallDetails");
        } catch (Exception e) {
            return "!toolModeInstallDetails!";
        }
    }

    @Override
    public String toolOutputMode(int pin){
        try {
            String result = resource.getString("toolOutputMode");

            // pin + "" gives decimal text, so 2 becomes "2" and -1 becomes "-1". A template
            // without {pin:int} is returned as read.
            result = result.replaceAll( "\\{pin\\:int\\}", pin + "");

            return result;
        } catch (Exception e) {
            return "!toolOutputMode!";
        }
    }

    @Override
    public String toolCommInstallWarning(){
        try {
            return resource.getString("toolCommInstallWarning");
        } catch (Exception e) {
            return "!toolCommInstallWarning!";
        }
    }

    @Override
    public String toolComm(){
        try {
            return resource.getString("toolComm");
        } catch (Exception e) {
            return "!toolComm!";
        }
    }

    @Override
    public String CURRENT(){
        try {
            return resource.getString("CURRENT");
        } catch (Exception e) {
            return "!CURRENT!";
        }
    }

    @Override
    public String USER(){
        try {
            return resource.getString("USER");
        } catch (Exception e) {
            return "!USER!";
        }
    }

    @Override
    public String analogInputs(){
        try {
            return resource.getString("analogInputs");
        } catch (Exception e) {
            return "!analogInputs!";
        }
    }

    @Override
    public String ioInterfaceControlWarning(){
        try {
            return resource.getString("IO_INTERFACE_CONTROL_WARNING");
        } catch (Exception e) {
            return "!IO_INTERFACE_CONTROL_WARNING!";
        }
    }

    @Override
    public String ioInterfaceControl(){
        try {
            return resource.getString("IO_INTERFACE_CONTROL");
        } catch (Exception e) {
            return "!IO_INTERFACE_CONTROL!";
        }
    }

    @Override
    public String ioInterfaceControlDetails(){
        try {
            return resource.getString("IO_INTERFACE_CONTROL_DETAILS");
        } catch (Exception e) {
            return "!IO_INTERFACE_CONTROL_DETAILS!";
        }
    }

    @Override
    public String toolCommInstallDetail(){
        try {
            return resource.getString("toolCommInstallDetail");
        } catch (Exception e) {
            return "!toolCommInstallDetail!";
        }
    }

    @Override
    public String VOLTAGE(){
        try {
            return resource.getString("VOLTAGE");
        } catch (Exception e) {
            return "!VOLTAGE!";
        }
    }

    @Override
    public String parity(){
        try {
            return resource.getString("parity");
        } catch (Exception e) {
            return "!parity!";
        }
    }

    @Override
    public String outputMode(){
        try {
            return resource.getString("outputMode");
        } catch (Exception e) {
            return "!outputMode!";
        }
    }

    @Override
    public String stopBits(){
        try {
            return resource.getString("stopBits");
        } catch (Exception e) {
            return "!stopBits!";
        }
    }

    @Override
    public String toolOutputVoltage(){
        try {
            return resource.getString("toolOutputVoltage");
        } catch (Exception e) {
            return "!toolOutputVoltage!";
        }
    }

    @Override
    public String controlledBy(){
        try {
            return resource.getString("CONTROLLED_BY");
        } catch (Exception e) {
            return "!CONTROLLED_BY!";
        }
    }

    @Override
    public String rxIdleChars(){
        try {
            return resource.getString("rxIdleChars");
        } catch (Exception e) {
            return "!rxIdleChars!";
        }
    }

    @Override
    public String enableToolCommunication(){
        try {
            return resource.getString("enableToolCommunication");
        } catch (Exception e) {
            return "!enableToolCommunication!";
        }
    }

    @Override
    public String toolMode(){
        try {
            return resource.getString("toolMode");
        } catch (Exception e) {
            return "!toolMode!";
        }
    }

    @Override
    public String valueOutOfRange(double minimum, String units, double maximum){
        try {
            String result = resource.getString("valueOutOfRange");

            // Each replaceAll works on the previous result, in this order. The template
            // {minimum:double}-{maximum:double} {units} with 0, "mA" and 600 gives 0.0-600.0 mA,
            // because joining a double to a string uses Double.toString.
            result = result.replaceAll( "\\{minimum\\:double\\}", minimum + "");
            // A null units value becomes the text null, and a '$' in units can make replaceAll
            // throw, which gives !valueOutOfRange!. maximum is replaced after units, so units text
            // containing {maximum:double} is replaced as well.
            result = result.replaceAll( "\\{units\\}", units + "");
            // Large or small values use exponent form, so 1e7 prints as 1.0E7.
            result = result.replaceAll( "\\{maximum\\:double\\}", maximum + "");

            return result;
        } catch (Exception e) {
            return "!valueOutOfRange!";
        }
    }

    @Override
    public String baudRate(){
        try {
            return resource.getString("baudRate");
        } catch (Exception e) {
            return "!baudRate!";
        }
    }

    @Override
    public String domain(Enum<AnalogDomain> analogDomain){
        try {
            String result = resource.getString("domain");

            // The constant's name, such as the one for a voltage or current domain, is looked up
            // in this same bundle. A null constant or a missing name key throws
            // NullPointerException or MissingResourceException, which gives !domain!.
            result = result.replaceAll( "\\{analogDomain\\:Enum<com.ur.polyscope.io.AnalogDomain>\\}", resource.getString(analogDomain.name()));

            return result;
        } catch (Exception e) {
            return "!domain!";
        }
    }

    @Override
    public String toolModeInstallWarning(){
        try {
            return resource.getString("toolModeInstallWarning");
        } catch (Exception e) {
            return "!toolModeInstallWarning!";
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

    public TextResource getDefaultLocale() {
        // Each call builds a new instance over the root bundle, and nothing is cached.
        return new TextResourceImpl(defaultResource);
    }
}
