/*
 * Suspending fetch that takes a required primary id and a secondary id without a not-null
 * annotation, and yields a PreferencesRepository or throws FetchException.
 */
package remote;

import errors.FetchException;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface ParamsFetcher {
    Object fetchParams(@NotNull String primaryId, String secondaryId, @NotNull Continuation<? super PreferencesRepository> continuation) throws FetchException;
}
