/*
 * Represents the JSON null value; every JsonNull equals every other, so the shared INSTANCE and
 * any new instance compare equal and hash alike.
 */
package app.json;

final public class JsonNull extends JsonElement {
    public static final JsonNull INSTANCE = new JsonNull();

    public JsonNull() {}


    @Override
    public final boolean equals(Object obj) {
        return obj instanceof JsonNull;
    }

    @Override
    public final int hashCode() {
        return JsonNull.class.hashCode();

    }

}
