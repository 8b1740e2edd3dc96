/*
 * Declares a class whose private constructor blocks construction from outside the class.
 */
package app.util3

class NonInstantiable private constructor() {
}
