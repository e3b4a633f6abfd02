/*
 * Gson type token that carries the generic type ArrayList<Label>, so a JSON array can be
 * deserialized into a list of Label objects.
 */
package ir.melsarex.noor.common.utils.helpers;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.model.Label;

class AudioListTypeToken extends TypeToken<ArrayList<Label>> {
    public AudioListTypeToken() {}
}
