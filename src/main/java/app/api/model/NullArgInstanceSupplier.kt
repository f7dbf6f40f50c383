/*
 * Each call creates and returns a new DataRepository, always passing null as its only constructor
 * argument.
 */
package app.api.model

object NullArgInstanceSupplier : () -> DataRepository {
    override fun invoke(): DataRepository = DataRepository(null)
}
