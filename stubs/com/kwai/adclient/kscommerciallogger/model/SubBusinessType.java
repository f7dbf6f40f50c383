// Stand-in for the SubBusinessType of Kuaishou's commercial logger (com.kwai.adclient), which is not served.
package com.kwai.adclient.kscommerciallogger.model;

public enum SubBusinessType {
    OTHER,
    REAL_TIME
}
