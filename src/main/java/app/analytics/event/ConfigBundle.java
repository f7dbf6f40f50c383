/*
 * Holds one configuration payload, mapping most fields from JSON names given by Gson's
 * @SerializedName and four sub-configs marked with @Tag letters. Callers fill and read it through
 * plain getters and setters, and no method validates or copies the values it is given. A transient
 * dirty flag travels with the object but stays outside serialization. hasAnyConfig reports whether
 * any of four particular fields was populated.
 */
package app.analytics.event;

import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;
import app.ad.config.AdCodeConfig;
import app.ad.config.AdTabConfig;
import app.ad.config.ItemHolder;
import app.ad.config.MessageInfo;
import app.ad.config.NewsAdConfig;
import app.ad.config.RemoteConfig;
import app.ad.config.RemoteConfig2;
import app.ad.config.Tag;
import app.ad.config.WkConfig;

public final class ConfigBundle {

    @SerializedName("winMsg")
    private List<MessageInfo> winMsgList;
    @SerializedName("wkControl")
    private WkConfig wkControl;
    /**
     * A boxed Integer, so an absent value stays null instead of turning into zero.
     */
    @SerializedName("trackCtr")
    private Integer trackCounter;
    @SerializedName("novCfg")
    private AdCodeConfig novConfig;
    @SerializedName("msgCfg")
    private NewsAdConfig msgConfig;
    /**
     * These free-form string pairs count toward hasAnyConfig even when the map is empty, because
     * only null is checked.
     */
    @SerializedName("params")
    private Map<String, String> params;
    @Tag("d")
    private ItemHolder dConfig;
    @Tag("c")
    private AdTabConfig cConfig;
    @Tag("b")
    private RemoteConfig2 bConfig;
    @Tag("a")
    private RemoteConfig aConfig;

    /**
     * Gson skips transient fields by default, so this flag is false on a freshly deserialized
     * instance until setDirty is called.
     */
    private transient boolean dirty;

    public final WkConfig getWkControl() {
        return wkControl;
    }

    public final void setBConfig(RemoteConfig2 remoteConfig2) {
        this.bConfig = remoteConfig2;
    }

    public final void setMsgConfig(NewsAdConfig newsAdConfig) {
        this.msgConfig = newsAdConfig;
    }

    public final NewsAdConfig getMsgConfig() {
        return msgConfig;
    }

    public final void setTrackCounter(Integer num) {
        this.trackCounter = num;
    }

    public final AdCodeConfig getNovConfig() {
        return novConfig;
    }

    public final void setWinMsgList(List<MessageInfo> list) {
        this.winMsgList = list;
    }

    public final void setAConfig(RemoteConfig remoteConfig) {
        this.aConfig = remoteConfig;
    }

    public final void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public final Map<String, String> getParams() {
        return params;
    }

    public final List<MessageInfo> getWinMsgList() {
        return winMsgList;
    }

    public final void setParams(Map<String, String> map) {
        this.params = map;
    }

    public final void setCConfig(AdTabConfig adTabConfig) {
        this.cConfig = adTabConfig;
    }

    public final Integer getTrackCounter() {
        return trackCounter;
    }

    public final boolean isDirty() {
        return dirty;
    }

    public final void setDConfig(ItemHolder itemHolder) {
        this.dConfig = itemHolder;
    }

    public final void setWkControl(WkConfig wkConfig) {
        this.wkControl = wkConfig;
    }

    public final ItemHolder getDConfig() {
        return dConfig;
    }

    public final RemoteConfig2 getBConfig() {
        return bConfig;
    }

    public final AdTabConfig getCConfig() {
        return cConfig;
    }

    /**
     * True when at least one of bConfig, cConfig, params or aConfig is non-null. The other six
     * fields are not consulted, so a bundle holding only, for example, msgConfig and wkControl
     * returns false.
     */
    public final boolean hasAnyConfig() {
        return bConfig != null || cConfig != null || params != null || aConfig != null;
    }

    public final void setNovConfig(AdCodeConfig adCodeConfig) {
        this.novConfig = adCodeConfig;
    }

    public final RemoteConfig getAConfig() {
        return aConfig;
    }
}
