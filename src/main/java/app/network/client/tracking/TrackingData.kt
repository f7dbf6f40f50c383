package app.network.client.tracking

import app.serialization.annotation.json.JsonField

class TrackingData {

    @JsonField("info")
    var info: Info? = null

    class Info {
        @JsonField("result")
        var result: String = ""

        @JsonField("spreadurl")
        var spreadUrl: String = ""

        @JsonField("spreadname")
        var spreadName: String = ""

        @JsonField("channel")
        var channel: String = ""

        @JsonField("clicktime")
        var clickTime: String = ""

        @JsonField("ua")
        var ua: String = ""

        @JsonField("uip")
        var uip: String = ""

        @JsonField("planid")
        var planId: String = ""

        @JsonField("groupid")
        var groupId: String = ""

        @JsonField("csite")
        var csite: String = ""

        @JsonField("ctype")
        var ctype: String = ""

        @JsonField("creativeid")
        var creativeId: String = ""

        @JsonField("subchannel")
        var subchannel: String = ""

        @JsonField("planname")
        var planName: String = ""

        @JsonField("groupname")
        var groupName: String = ""

        @JsonField("creativename")
        var creativeName: String = ""

        @JsonField("vid")
        var vid: String = ""

        @JsonField("accountid")
        var accountId: String = ""
    }
}
