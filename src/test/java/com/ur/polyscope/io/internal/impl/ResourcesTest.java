/*
 * Checks the resource layer three ways: texts and enum labels come from a TestHost injector, the
 * image loader is reached by reflection and given a temporary PNG, and the text and enum
 * implementations are also built directly to test raw key lookups.
 */
package com.ur.polyscope.io.internal.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ur.polyscope.io.AnalogDomain;
import com.ur.polyscope.io.impl.TestHost;
import com.ur.polyscope.io.internal.EnumsResource;
import com.ur.polyscope.io.internal.ImageResource;
import com.ur.polyscope.io.internal.TextResource;
import com.ur.view.constants.toolcomm.BaudRate;
import com.ur.view.constants.toolcomm.Parity;
import com.ur.view.constants.toolcomm.StopBits;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.swing.Icon;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ResourcesTest {

    @Test
    void textsAndIconAreGivenWithPlaceholdersFilled() throws Exception {
        TestHost host = new TestHost();
        // Resources come from the host's injector, so these checks cover the bindings as well as
        // the lookups.
        TextResource text = host.injector.getInstance(TextResource.class);
        EnumsResource enums = host.injector.getInstance(EnumsResource.class);

        assertEquals("Tool I/O", text.toolIOTab());
        assertEquals("Digital output 1", text.toolOutputMode(1));
        assertEquals("Current", text.domain(AnalogDomain.CURRENT));
        // The bounds go in as 1 and 40 but come out as 1.0 and 40.0, so the numbers are printed as
        // decimals.
        assertEquals("Value must be between 1.0 chars and 40.0 chars", text.valueOutOfRange(1, "chars", 40));
        assertEquals("Odd", enums.parities(Parity.ODD));
        assertEquals("Two", enums.stopBits(StopBits.TWO));
        assertEquals("9600", enums.baudRates(BaudRate.BAUD_9600));

        Icon icon = ImageResource.formWarning();
        assertEquals(16, icon.getIconWidth());
        assertNotNull(ImageResource.asResource(icon));
    }

    @Test
    void anImageOffTheClasspathIsReadAsAFileOrGivesAnEmptyIcon(@TempDir File dir) throws Exception {
        // A 3 by 2 image is written to the temp folder, so the loader's result can be told by its
        // width of 3.
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_ARGB), "png", new File(dir, "local.png"));
        // The nested class is found by its binary name and its method is made accessible. Invoking
        // it with a null target works only because getIconImage is static.
        Method load = Class.forName(ImageResource.class.getName() + "$ImageLoader")
                .getDeclaredMethod("getIconImage", String.class, String.class);
        load.setAccessible(true);

        assertEquals(3, ((Icon) load.invoke(null, dir.getPath() + "/", "local.png")).getIconWidth());
        // A file that is not there gives an icon of width -1 instead of an exception.
        assertEquals(-1, ((Icon) load.invoke(null, dir.getPath() + "/", "absent.png")).getIconWidth());
    }

    @Test
    void rawKeysAreLookedUpWithAMarkerForMissingOnes() {
        // Built directly with Locale.GERMAN, bypassing the injector, yet the expected texts below
        // are English.
        TextResourceImpl text = new TextResourceImpl(Locale.GERMAN);
        EnumsResourceImpl enums = new EnumsResourceImpl(Locale.GERMAN);

        assertEquals("User", text.get("USER"));
        // A key with no entry comes back wrapped in exclamation marks rather than throwing.
        assertEquals("!absent!", text.get("absent"));
        assertEquals("!absent!", enums.get("absent"));
        assertEquals("!domain!", text.domain(null));
        assertTrue(text.contains("CONTROLLED_BY"));
        assertFalse(enums.contains("absent"));
        assertTrue(keys(enums.getKeys()).contains("dev.ToolDigitalOutputMode"));
        assertEquals("Controlled by", text.getDefaultLocale().controlledBy());
        assertEquals("Even", enums.getDefaultLocale().EVEN());
    }

    /**
     * Copies the keys into a list so that contains can be used on them.
     */
    private static List<String> keys(Iterable<String> keys) {
        List<String> list = new ArrayList<String>();
        for (String key : keys) {
            list.add(key);
        }
        return list;
    }
}
