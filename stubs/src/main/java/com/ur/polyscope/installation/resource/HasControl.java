// Stand-in for the host application's type HasControl.
package com.ur.polyscope.installation.resource;

public interface HasControl {

    boolean hasControl();
}
