/*
 * Coroutine body that reads entries from the content database, keeps only those whose position is
 * 6, and publishes that list to one Compose state. It then chooses one entry and writes it to a
 * second state. With a query, the choice is the first entry that matches one of six fixed name
 * fragments or the query with its titles removed, and otherwise the first kept entry. Without a
 * query, it reuses the view model's current selection or the first kept entry. Each launch works
 * on its own instance, because create copies the captured fields. Any exception is printed and
 * swallowed.
 */
package app.quran.reader;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.compose.runtime.MutableState;

import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import app.model.ChapterRef;
import app.reader.PlaybackViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class LoadTranslationJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlaybackViewModel viewModel;
    public final String query;
    public final Context context;
    /**
     * Receives the single chosen entry, and is written only when there is something to choose.
     */
    public final MutableState matchedTranslation;
    /**
     * Receives the filtered list before any matching runs, so it is updated even if the matching
     * later throws.
     */
    public final MutableState allTranslations;


    /**
     * The arity 2 passed to SuspendLambda matches the (scope, continuation) pair that invoke
     * receives.
     */
    public LoadTranslationJob(Context context, String query, PlaybackViewModel viewModel, MutableState allTranslations, MutableState matchedTranslation, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.query = query;
        this.viewModel = viewModel;
        this.allTranslations = allTranslations;
        this.matchedTranslation = matchedTranslation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Builds a fresh instance through create and runs its body once, with Unit as the resumed
        // value.
        return ((LoadTranslationJob) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object p1, Continuation continuation) {
        final MutableState matchedTranslation = this.matchedTranslation;
        final Context context = this.context;
        final String localQuery = query;
        final PlaybackViewModel viewModel = this.viewModel;
        final MutableState allTranslations = this.allTranslations;
        return new LoadTranslationJob(context, localQuery, viewModel, allTranslations, matchedTranslation, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        final Context context = this.context;
        PlaybackViewModel viewModel = this.viewModel;
        // Rethrows a failure the coroutine was resumed with, before any database work starts.
        ResultKt.throwOnFailure(result);
        try {
            HifzHelpers.ensureContentDatabase(context);
            AppDatabaseHelper databaseHelper = AppDatabaseHelper.instance;
            HifzHelpers.ensureContentDatabase(context);
            // The result is iterated as ChapterRef items, so an element of another type fails with
            // ClassCastException, which the catch below absorbs.
            List translations = databaseHelper.getQariList(0, HefzDatabaseHelper.instance);
            ArrayList available = new ArrayList();
            Iterator translationIterator = translations.iterator();
            while (translationIterator.hasNext()) {
                ChapterRef chapter = (ChapterRef) translationIterator.next();
                // Only entries whose position is exactly 6 are kept, in their original order; for
                // example, positions [6, 2, 6] keep the first and third entries.
                if (chapter.position == 6) {
                    available.add(chapter);
                }
            }
            allTranslations.setValue(available);
            String requested = query;
            MutableState selected = matchedTranslation;
            // A null query skips matching entirely and takes the view model path below.
            if (requested != null) {
                Iterator<ChapterRef> candidates = available.iterator();
                Object match;
                // Linear search that stops at the first candidate passing any test; reaching the
                // end leaves match null.
                while (true) {
                    if (!candidates.hasNext()) {
                        match = null;
                        break;
                    }
                    match = candidates.next();
                    ChapterRef candidate = (ChapterRef) match;
                    String name = candidate.displayName();
                    // Each fragment test applies only when the query contains that fragment, and
                    // then accepts any name containing it whatever the rest of the query says;
                    // comparisons are case-sensitive.
                    if (StringsKt.contains(requested, "مکارم", false)) {
                        Intrinsics.checkNotNull(name);
                        if (StringsKt.contains(name, "مکارم", false)) {
                            break;
                        }
                    }
                    if (StringsKt.contains(requested, "انصاریان", false)) {
                        Intrinsics.checkNotNull(name);
                        if (StringsKt.contains(name, "انصاریان", false)) {
                            break;
                        }
                    }
                    if (StringsKt.contains(requested, "فولادوند", false)) {
                        Intrinsics.checkNotNull(name);
                        if (StringsKt.contains(name, "فولادوند", false)) {
                            break;
                        }
                    }
                    if (StringsKt.contains(requested, "قرائتی", false)) {
                        Intrinsics.checkNotNull(name);
                        if (StringsKt.contains(name, "قرائتی", false)) {
                            break;
                        }
                    }
                    if (StringsKt.contains(requested, "قمشه", false)) {
                        Intrinsics.checkNotNull(name);
                        if (StringsKt.contains(name, "قمشه", false)) {
                            break;
                        }
                    }
                    if (StringsKt.contains(requested, "بهرام", false)) {
                        Intrinsics.checkNotNull(name);
                        if (StringsKt.contains(name, "بهرام", false)) {
                            break;
                        }
                    }
                    // Throws if displayName returned null; the catch below absorbs it, so one
                    // nameless entry stops the selection after the list has already been
                    // published.
                    Intrinsics.checkNotNull(name);
                    // Strip titles from the requested translator before the general match
                    String q = StringsKt.replace(requested, "استاد", "", false);
                    q = StringsKt.replace(q, "آیت\u200cالله", "", false);
                    q = StringsKt.replace(q, "دکتر", "", false);
                    // The English label in a query is swapped for another name before the general
                    // match, so such a query matches names containing the replacement.
                    q = StringsKt.replace(q, "Sahih International", "ابراهیم واک", false);
                    // For example, a query made of one title and a surname is reduced to just the
                    // surname, which is then sought inside the candidate's name.
                    if (StringsKt.contains(name, StringsKt.trim((CharSequence) q).toString(), false)) {
                        break;
                    }
                }
                // A found match wins, otherwise the first kept entry is used; if nothing was kept,
                // the selected state keeps its previous value.
                if (((ChapterRef) match) != null) {
                    selected.setValue(match);
                } else if (!available.isEmpty()) {
                    selected.setValue(available.get(0));
                }
            } else {
                // The view model's current selection is preferred even when it is not among the
                // filtered entries.
                if (viewModel.selectedTranslate.getValue() != null) {
                    selected.setValue(viewModel.selectedTranslate.getValue());
                } else if (!available.isEmpty()) {
                    selected.setValue(available.get(0));
                }
            }
        } catch (Exception e) {
            // Failures are only printed, so the job still completes normally with Unit.
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
