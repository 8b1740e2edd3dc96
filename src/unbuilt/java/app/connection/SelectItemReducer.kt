/*
 * Builds a reducer that rewrites one entry of the server list by passing itemKey and a per-item
 * reducer to ConnectionModel.reduceListItemById. Mode 0 applies StateReducers.clearListItemRead to
 * that entry, and every other mode applies clearListItemFavorite. All other fields of the incoming
 * ScreenState are kept through copy.
 */
package app.connection

class SelectItemReducer(
  private val owner: ConnectionModel,
  private val itemKey: Int?,
  private val mode: Int,
) : Function1<Any?, Any> {

  // The item list is taken from the owner's current state, not from the reduced one
  override fun invoke(p1: Any?): Any {
    // Only 0 picks the read branch, so a mode of 1, 2 or -1 goes to the favorite branch; a
    // non-ScreenState p1 fails its cast with ClassCastException.
    return when (mode) {
      0 -> {
        p1 as ScreenState
        p1.copy(
          serverList = ConnectionModel.reduceListItemById(
            owner,
            (owner.currentState() as ScreenState).serverList,
            itemKey,
            StateReducers.clearListItemRead,
          ),
        )
      }

      else -> {
        p1 as ScreenState
        p1.copy(
          serverList = ConnectionModel.reduceListItemById(
            owner,
            (owner.currentState() as ScreenState).serverList,
            itemKey,
            StateReducers.clearListItemFavorite,
          ),
        )
      }
    }
  }

  /**
   * Typed entry point: both branches return a ScreenState, so the cast after invoke does not fail
   * for a ScreenState input.
   */
  fun reduceState(state: ScreenState) = this(state) as ScreenState

}
