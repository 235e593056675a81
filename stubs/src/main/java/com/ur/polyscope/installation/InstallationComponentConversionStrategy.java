// Stand-in for the host application's type InstallationComponentConversionStrategy.
package com.ur.polyscope.installation;

import java.util.Properties;

/** Reads a component's entries from the installation file and writes them back. */
public interface InstallationComponentConversionStrategy {

    void read(Properties properties, InstallationComponentLookup lookup);

    void write(InstallationComponentLookup lookup, Properties properties);
}
