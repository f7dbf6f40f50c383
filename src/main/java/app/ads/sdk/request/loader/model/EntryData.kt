package app.ads.sdk.request.loader.model

/** The ad entry that the request configuration holds as current. */
class EntryData
