package com.raltenex.tabs

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Receives the taps on the download notifications that [app.work.notify.NotificationHelper] posts. */
class FileActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
    }
}
