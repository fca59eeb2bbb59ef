package com.mitezo.ienv.ut381a.parser;

/**
 * Kept by MainPanel for incoming frames. The meter sends each frame in one notification, so
 * MainPanel.addMsg hands them to the parsers as they come and nothing is buffered here.
 */
public class ReceiveHelper {
}
