/*
 * Runs one of four bodies chosen by kind. Each body reads its own objects from the same four
 * captured slots and returns the unit argument. Kinds 3 and 4 start a coroutine in the scope from
 * captured1. Kind 5 rejects a request list with a repeated id, passes the list to downloader.c,
 * acts on each result's status and posts either the results or the failure through a Handler. Any
 * other kind rewrites a range holder, but only when a bound has changed.
 */
package app.quiz.ui;

// Kept out of the build. Cases of QuizStepAction3 that are no quiz code: 5 is Fetch2's enqueue of a request
// list and the default one a Compose animation Transition's range update (library internals R8 merged into
// the app's dispatcher; the served libraries run their own). 3 and 4 are the verse-share screen's capture
// and progress actions: nothing builds those kinds, and the tasks they start (app.quran.reader
// ProgressDelayTask / ProgressUpdateTask) are Kotlin classes of other constructors now.
final class QuizStepAction3LibraryInternals {
    /**
     * Each cast throws ClassCastException when a caller pairs a kind with the wrong objects.
     */
    static Object invoke(int kind, Object captured1, Object captured2, Object captured3, Object captured4, Object unit) {
        switch (kind) {
            case 3:
                AppRepository quranRepository = (AppRepository) captured2;
                MutableState index = (MutableState) captured4;
                Context context = (Context) captured3;
                // Started with the default start and no added context, so it is scheduled at once
                // and this method returns without waiting for it.
                BuildersKt.launch((CoroutineScope) captured1, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProgressDelayTask(quranRepository, context, index, null));
                return unit;
            case 4:
                AppRepository repository = (AppRepository) captured2;
                Function1 colorSink = (Function1) captured3;
                MutableState progressState = (MutableState) captured4;
                BuildersKt.launch((CoroutineScope) captured1, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProgressUpdateTask(repository, colorSink, progressState, null));
                return unit;
            case 5:
                List requestList = (List) captured1;
                J5.b_2 downloader = (J5.b_2) captured2;
                F5.k_2 callback = (F5.k_2) captured3;
                Throwable failure;
                try {
                    // Requests must not share an id
                    HashSet seenIds = new HashSet();
                    ArrayList distinctRequests = new ArrayList();
                    Iterator requestIterator = requestList.iterator();
                    while (requestIterator.hasNext()) {
                        Object next = requestIterator.next();
                        // HashSet.add returns false for an id it has already seen, so only the
                        // first request with each v is kept.
                        if (seenIds.add(((f5.k_2) next).v)) distinctRequests.add(next);
                    }
                    // With ids 7, 9, 7 the sizes are 2 and 3, so the method throws before
                    // downloader.c is called; otherwise the unfiltered list is what gets passed
                    // on.
                    if (distinctRequests.size() != requestList.size()) throw new I6.p_2("request_list_not_distinct", 0);
                    ArrayList results = ((k5.a_2) downloader.c).f(requestList);
                    Iterator resultIterator = results.iterator();
                    while (resultIterator.hasNext()) {
                        g5.e_2 task = (g5.e_2) ((Pair) resultIterator.next()).k;
                        int ordinal = task.t.ordinal();
                        k5.j_2 coordinator = (k5.j_2) downloader.e;
                        p5.h logger = (p5.h) downloader.d;
                        k5.i_2 dao = coordinator.i;
                        // Only ordinals 1, 4 and 9 lead to further calls; results in any other
                        // state are still handed to the callback below.
                        switch (ordinal) {
                            case 1:
                                // For ordinal 1, a fresh g5.e_2 is filled through l0.p_2.u, set to
                                // ADDED and passed to d, while the original task goes to a with
                                // false.
                                g5.e_2 newTask = new g5.e_2();
                                l0.p_2.u(task, newTask);
                                newTask.t = f5.l_2.ADDED;
                                dao.d(newTask);
                                logger.a("Added " + task);
                                dao.a(task, false);
                                logger.a("Queued " + task + " for download");
                                break;
                            case 4:
                                dao.c(task);
                                logger.a("Completed download " + task);
                                break;
                            case 9:
                                dao.d(task);
                                logger.a("Added " + task);
                                break;
                        }
                    }
                    ((Handler) downloader.b).post(new k5.c_2(3, callback, results));
                } catch (Exception e) {
                    failure = e;
                    ((Handler) downloader.b).post(new k5.c_2(0, (EnqueueErrorHandler) captured4, A2.b_2.B(failure.getMessage())));
                    return unit;
                }
                break;
            default:
                z.E_2 rangeState = (z.E_2) captured2;
                // Number.equals also compares the boxed types, so an Integer 1 against a stored
                // Long 1 counts as a change; when both bounds are equal nothing is touched.
                if (!((Number) captured1).equals(rangeState.k) || !((Number) captured4).equals(rangeState.l)) {
                    rangeState.k = (Number) captured1;
                    rangeState.l = (Number) captured4;
                    rangeState.o = new z.b0_2((z.D) captured3, rangeState.m, rangeState.k, rangeState.l, null);
                    rangeState.s.b.setValue(Boolean.TRUE);
                    rangeState.p = false;
                    rangeState.q = true;
                    break;
                }
                break;
        }
        return unit;
    }
}
