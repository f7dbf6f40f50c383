// Stand-in for the account and balance service (sign-in and billing are not rebuilt):
// there is no signed-in account, so the balance is always zero.
package app.account

object AccountManager {
    class Account(val balance: Long)

    fun currentAccount(): Account = Account(0L)
}
