/*
 * Abstract class whose private constructor blocks instantiation and outside subclassing.
 */
package app.dialog

abstract class NoInstance private constructor() {

}
