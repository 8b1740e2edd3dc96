/*
 * Returns DeviceUtils when kind is 0 and AppViewModel for any other kind, whatever modelClass asks
 * for.
 */
package app.viewmodel2

import app.presentation.AppViewModel

import j4.b1_2
import j4.y0_2

class ViewModelFactory(val kind: Int) : b1_2 {
    override fun a(modelClass: Class<*>): y0_2 {
        return when (kind) {
            0 -> DeviceUtils()
            else -> AppViewModel()
        }
    }
}
