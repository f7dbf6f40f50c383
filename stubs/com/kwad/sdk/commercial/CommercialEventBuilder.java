// Stand-in for the event builder of the Kuaishou ad SDK's (com.kwad) commercial reports, which is
// not served: carries the values that a report is made of.
package com.kwad.sdk.commercial;

public class CommercialEventBuilder {
    public Object adType;
    public CommercialEventBuilder setAdType(Object adType) {
        this.adType = adType;
        return this;
    }
    public Object event;
    public CommercialEventBuilder setEvent(Object event) {
        this.event = event;
        return this;
    }
    public Object eventId;
    public CommercialEventBuilder setEventId(Object eventId) {
        this.eventId = eventId;
        return this;
    }
    public Object eventName;
    public CommercialEventBuilder setEventName(Object eventName) {
        this.eventName = eventName;
        return this;
    }
    public CommercialEventBuilder setEventTags(Object p0, Object p1) {
        return this;
    }
    public CommercialEventBuilder setKeys(Object p0, Object p1) {
        return this;
    }
    public Object message;
    public CommercialEventBuilder setMessage(Object message) {
        this.message = message;
        return this;
    }
    public Object sampleRate;
    public CommercialEventBuilder setSampleRate(Object sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }
    public Object secondarySampleRate;
    public CommercialEventBuilder setSecondarySampleRate(Object secondarySampleRate) {
        this.secondarySampleRate = secondarySampleRate;
        return this;
    }
    public CommercialEventBuilder setTag(Object p0, Object p1) {
        return this;
    }
    public CommercialEventBuilder setTags(Object p0, Object p1) {
        return this;
    }
    public Object templateInfo;
    public CommercialEventBuilder setTemplateInfo(Object templateInfo) {
        this.templateInfo = templateInfo;
        return this;
    }
    public static CommercialEventBuilder create() {
        return new CommercialEventBuilder();
    }
    public Object category;
    public CommercialEventBuilder setCategory(Object category) {
        this.category = category;
        return this;
    }
    public CommercialEventBuilder putParam(Object p0, Object p1) {
        return this;
    }
    public Object data;
    public CommercialEventBuilder setData(Object data) {
        this.data = data;
        return this;
    }
    public Object businessType;
    public CommercialEventBuilder setBusinessType(Object businessType) {
        this.businessType = businessType;
        return this;
    }
    public Object subBusinessType;
    public CommercialEventBuilder setSubBusinessType(Object subBusinessType) {
        this.subBusinessType = subBusinessType;
        return this;
    }
}
