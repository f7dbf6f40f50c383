/*
 * Gson model for a response whose info object carries attribution fields: plan, group and creative
 * ids and names, channel, click time, user agent and IP.
 */
package app.network.client.tracking

import com.google.gson.annotations.SerializedName

class TrackingData {

    /**
     * Stays null when the JSON has no info key, so callers must null-check it before reading
     * fields.
     */
    @SerializedName("info")
    var info: Info? = null

    /**
     * Every field starts as an empty string, and that default is kept when its key is absent from
     * the JSON.
     */
    class Info {
        @SerializedName("result")
        var result: String = ""

        /**
         * This and the other camel-case properties map to lowercase JSON keys through
         * SerializedName, so renaming a property leaves the wire format unchanged.
         */
        @SerializedName("spreadurl")
        var spreadUrl: String = ""

        @SerializedName("spreadname")
        var spreadName: String = ""

        @SerializedName("channel")
        var channel: String = ""

        @SerializedName("clicktime")
        var clickTime: String = ""

        @SerializedName("ua")
        var ua: String = ""

        @SerializedName("uip")
        var uip: String = ""

        @SerializedName("planid")
        var planId: String = ""

        @SerializedName("groupid")
        var groupId: String = ""

        @SerializedName("csite")
        var csite: String = ""

        @SerializedName("ctype")
        var ctype: String = ""

        @SerializedName("creativeid")
        var creativeId: String = ""

        @SerializedName("subchannel")
        var subchannel: String = ""

        @SerializedName("planname")
        var planName: String = ""

        @SerializedName("groupname")
        var groupName: String = ""

        @SerializedName("creativename")
        var creativeName: String = ""

        @SerializedName("vid")
        var vid: String = ""

        @SerializedName("accountid")
        var accountId: String = ""
    }
}
