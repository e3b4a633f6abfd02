package ir.melsarex.noor.common.utils.helpers;

import java.util.ArrayList;

import app.model.Label;

/**
 * The concrete type argument keeps ArrayList<Label> visible through reflection at runtime.
 */
class AudioListTypeToken extends W4.a_2<ArrayList<Label>> {
    public AudioListTypeToken() {}
}
