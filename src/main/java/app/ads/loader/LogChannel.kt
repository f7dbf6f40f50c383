package app.ads.loader

import app.ad.log.TaggedLogger

/** The log channel of the ad loading code. */
object LogChannel : TaggedLogger()
