/*
 * Binder that gives a bound client the MediaPlayerLesson it was built with, through the final
 * lesson field.
 */
package app.callbacks;

import android.os.Binder;

import ir.melsarex.noor.ui.classesSection.MediaPlayerLesson;

public final class LessonPlayerBinder extends Binder {
    public final MediaPlayerLesson lesson;

    public LessonPlayerBinder(MediaPlayerLesson lesson) {
        this.lesson = lesson;
    }
}
