package app.databinding.factory

/** The service that the ad sources are set up through; the program looks its implementation up by type. */
interface AdSourceUtil {
    fun setup(loader: FragmentLoader)
}
