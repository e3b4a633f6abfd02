package app.quran.reader;

import G6.f_2;

import I6.v_2;

import k6.m_2;

import o6.c_2;

import q6.i_2;

import x6.e_2;

import Y.Z_2;

/**
 * Two-argument suspend body. h builds a fresh watcher per call that shares the same counter and
 * text states.
 */
public final class TextMatchWatcher extends i_2 implements e_2 {
    public final Z_2 counter;
    public final Z_2 $text;

    public TextMatchWatcher(Z_2 counter, Z_2 text, c_2 continuation) {
        super(2, continuation);
        this.counter = counter;
        this.$text = text;
    }

    @Override
    public final Object g(Object scope, Object continuation) {
        TextMatchWatcher watcher = (TextMatchWatcher) h((v_2) scope, (c_2) continuation);
        m_2 unit = m_2.a;
        watcher.k(unit);
        return unit;
    }

    @Override
    public final c_2 h(Object obj, c_2 continuation) {
        return new TextMatchWatcher(this.counter, this.$text, continuation);
    }

    @Override
    public final Object k(Object obj) {
        a7.e_2.a0(obj);
        Z_2 state = this.counter;
        // Advances counter from 1 to 2 only when f_2.e0 is false for the current text against the
        // fixed string. Any other counter value is left untouched.
        if (a7.e_2.i(state) == 1) {
            String currentText = (String) this.$text.getValue();
            if (!f_2.e0(currentText, "\u062f\u0631 \u062d\u0627\u0644 \u0645\u062d\u0627\u0633\u0628\u0647", false)) {
                state.setValue(2);
            }
        }
        return m_2.a;
    }
}
