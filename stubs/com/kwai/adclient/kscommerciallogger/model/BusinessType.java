// Stand-in for the BusinessType of Kuaishou's commercial logger (com.kwai.adclient), which is not served.
package com.kwai.adclient.kscommerciallogger.model;

public enum BusinessType {
    OTHER,
    AD_INTERSTITIAL
}
