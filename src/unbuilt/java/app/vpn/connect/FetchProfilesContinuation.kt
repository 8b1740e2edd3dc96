/*
 * Loads the profile from the chapter cache, combines it with preferences through y_2.q, and emits
 * the result wrapped in ReadPreferenceContinuation3; any Exception is emitted as ErrorState
 * instead of being thrown.
 */
package app.vpn.connect

import app.viewmodel.ErrorState
import app.viewmodel.ReadPreferenceContinuation3

import aj.i_2

import app.vpn.util.y_2

class FetchProfilesContinuation(private val repository: ServerRepository) {

    suspend operator fun i_2.invoke(){
      try {
        e(ReadPreferenceContinuation3(y_2.q(repository.preferences, repository.chapterCache.getProfile())))
        }
    catch (err: Exception){
           e(ErrorState(err))
    }
 }
}
