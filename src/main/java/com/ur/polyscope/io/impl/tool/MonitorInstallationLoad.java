/*
 * Adds and removes callbacks that should hear about installation changes.
 */
package com.ur.polyscope.io.impl.tool;

public interface MonitorInstallationLoad {
	void startMonitoringInstallationLoad(InstallationLoaded updateView);
	void stopMonitoringInstallationLoad(InstallationLoaded updateView);
}
