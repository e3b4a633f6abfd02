/*
 * Contract for JSON conversion of one value: write sends it to a JsonSink, and read rebuilds it
 * from a JsonSource.
 */
package app.json;

import app.json.stream.BadJsonException;
import app.json.stream.JsonSink;
import app.json.stream.JsonSource;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

abstract public class TypeAdapter {

    public abstract void write(JsonSink cout, Object value)throws IOException;

    public abstract Object read(JsonSource cin)throws BadJsonException, MalformedURLException, UnknownHostException;
}
