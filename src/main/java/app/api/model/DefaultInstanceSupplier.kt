/*
 * Each call creates and returns a new RemoteDataSourceImpl through its no-argument constructor.
 */
package app.api.model

import app.cache.loader.suspend.RemoteDataSourceImpl

object DefaultInstanceSupplier : () -> RemoteDataSourceImpl {
    override fun invoke(): RemoteDataSourceImpl = RemoteDataSourceImpl()
}
