package app.data.map.impl

/** Maps that keep several values under one key. */
object MultiValueStore {
    /** The string values under each key, in the order they were put. */
    class StringListMap : LinkedHashMap<String, List<String>>()
}
