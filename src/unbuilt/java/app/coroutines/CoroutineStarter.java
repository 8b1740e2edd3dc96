/*
 * Starts a receiver-taking block as a coroutine: it builds an unintercepted continuation, wraps it
 * with interception and resumes it cancellably with Unit.
 */
package app.coroutines;

import core.CoroutineJob;

import coroutines.Continuation;

import dispatch.CancellableResume;

import intrinsics.PreferencesRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import results.CoroutineResults;
import results.Outcome;

public abstract class CoroutineStarter {


    /**
     * Starts the block with the given receiver; a failure while starting is
     * passed to the completion and rethrown.
     */
    public static void startCoroutine(Function2 block, CoroutineJob receiver, CoroutineJob completion) {
        try {
            Continuation e = PreferencesRepository.intercepted(PreferencesRepository.createUnintercepted(receiver, completion, block));
            Outcome.Companion companion = Outcome.companion;
            CancellableResume.resumeCancellable(e, Unit.INSTANCE, null);
        } catch (Throwable e) {
            Outcome.Companion companion = Outcome.companion;
            completion.resumeWith(CoroutineResults.failure(e));
            throw e;
        }
    }
}
