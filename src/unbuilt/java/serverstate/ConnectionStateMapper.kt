/*
 * Turns an integer into the ConnectionState at that ordinal, with no range check.
 */
package serverstate

object ConnectionStateMapper {

    fun fromInt(state: Int): ConnectionState {
        // An index outside the values array throws ArrayIndexOutOfBoundsException.
        return ConnectionState.values()[state]
    }
}
