/*
 * Starts the joz list screen: it initializes RequestManager with the application context, then
 * wraps a JozListContent built with 1 and this activity and passes it to the screen setup call.
 */
package ir.melsarex.noor.quiz.joz_quiz.joz_list;

import requests.RequestManager;

import android.os.Bundle;

import d.k_2;
import d.m_2;

import f0.c_2;

import jozlistscreen.JozListContent;

public final class JozListActivity extends k_2 {

    @Override
    public final void onCreate(Bundle b) {
        super.onCreate(b);
        RequestManager.init(getApplicationContext());
        m_2.a(this);
        c_2 composition = new c_2(1335220188, new JozListContent(1, this), true);
        e.c_2.a(this, composition);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
