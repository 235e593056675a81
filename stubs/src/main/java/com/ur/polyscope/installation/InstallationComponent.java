// Stand-in for the host application's type InstallationComponent.
package com.ur.polyscope.installation;

/** Marks a part of the installation; the host makes a new one for each installation. */
public interface InstallationComponent {
}
