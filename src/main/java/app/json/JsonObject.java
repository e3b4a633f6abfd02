/*
 * Wraps a MemberMap of members. Two objects are equal exactly when their maps are equal, and the
 * hash comes from the same map, which keeps equals and hashCode consistent.
 */
package app.json;

import app.json.internal.MemberMap;

final public class JsonObject extends JsonElement {
    public final MemberMap map = new MemberMap(false);

    public JsonObject() {

    }

    @Override
    public final boolean equals(Object obj) {
        if(obj ==this)
        {
            return true;
        }
        return obj instanceof JsonObject && ((JsonObject) obj).map.equals(this.map);
    }

    @Override
    public final int hashCode() {
        return this.map.hashCode();
    }

}
