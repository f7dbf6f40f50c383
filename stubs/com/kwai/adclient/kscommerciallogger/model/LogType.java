// Stand-in for the LogType of Kuaishou's commercial logger (com.kwai.adclient), which is not served.
package com.kwai.adclient.kscommerciallogger.model;

public enum LogType {
    GENERAL
}
