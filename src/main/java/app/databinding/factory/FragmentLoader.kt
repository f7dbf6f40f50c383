package app.databinding.factory

/** What the ad sources are set up with. */
class FragmentLoader private constructor() {
    companion object {
        @JvmStatic
        fun create(): FragmentLoader = FragmentLoader()
    }
}
