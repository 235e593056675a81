// Stand-in for the contribution API's type CommunicationInterfaceConfig.
package com.ur.urcap.api.domain.resource.tooliointerface;

public interface CommunicationInterfaceConfig extends AnalogInputModeConfig {

    BaudRate getBaudRate();

    Parity getParity();

    StopBits getStopBits();

    double getRxIdleChars();

    double getTxIdleChars();

    enum BaudRate {
        BAUD_9600,
        BAUD_19200,
        BAUD_38400,
        BAUD_57600,
        BAUD_115200,
        BAUD_1M,
        BAUD_2M,
        BAUD_5M
    }

    enum Parity {
        NONE,
        ODD,
        EVEN
    }

    enum StopBits {
        ONE,
        TWO
    }
}
