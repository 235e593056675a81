/*
 * Callback for refreshing a view after an installation changes.
 */
package com.ur.polyscope.io.impl.tool;

public interface InstallationLoaded {
	void modelUpdated();
}
