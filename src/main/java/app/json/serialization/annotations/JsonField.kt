package app.json.serialization.annotations

import com.google.gson.annotations.SerializedName

// The JSON name of a field: Gson's own annotation under the name that these files use.
typealias JsonField = SerializedName
