/*
 * An Exception subtype whose constructors pass an optional message and cause on to Exception.
 */
package app.errors

class AppException : Exception {
    constructor(msg: String, code: Int) : super(msg) {}
    constructor() : super() {}
    constructor(msg: String) : super(msg) {}
    constructor(msg: String, e: Throwable) : super(msg, e) {}
}
