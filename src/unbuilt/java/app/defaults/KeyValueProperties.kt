/*
 * Model with a string "key" and an untyped "value" property; missing values read as the defaults
 * from the empty suppliers.
 */
package app.defaults

import com.onesignal.common.modeling.Model

class KeyValueProperties : Model() {
    var key: String
        get() = getStringProperty("key", EmptyStringSupplier)
        set(value) {
            setStringProperty("key", value)
        }

    var value: Any
        get() = getAnyProperty("value", EmptyValueSupplier)
        set(value) {
            setAnyProperty("value", value, forceChange = true)
        }
}
