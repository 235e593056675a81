// Stand-in for the host application's type ScriptSender (the channel to the robot controller).
package com.ur.polyscope.controllerinterface;

public interface ScriptSender {

    void sendScript(String script);
}
