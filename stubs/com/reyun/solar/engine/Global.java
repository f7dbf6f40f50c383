// Stand-in for the Solar Engine SDK's global state (com.reyun.solar.engine, not served): holds the SDK's logger.
package com.reyun.solar.engine;

import com.reyun.solar.engine.log.Logger;

public final class Global {
    private static final Global INSTANCE = new Global();

    private final Logger logger = new Logger();

    private Global() {
    }

    public static Global getInstance() {
        return INSTANCE;
    }

    public Logger getLogger() {
        return logger;
    }
}
