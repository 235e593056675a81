// Stand-in for the host application's type MenuExtension.
package com.ur.swing.extensible;

import javax.swing.JComponent;

/** A screen contributed to the host's installation menu. */
public interface MenuExtension {

    String getTitle();

    JComponent getComponent();
}
