/*
 * Carries a plain text message as a value of the ErrorMarker type.
 */
package app.connection

import app.viewmodel.ErrorMarker

class MessageError(val message: String) : ErrorMarker
