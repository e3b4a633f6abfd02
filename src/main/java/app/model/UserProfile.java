/*
 * Immutable profile built from one JSON object; every key has a fallback, so a missing key never
 * throws.
 */
package app.model;

import org.json.JSONObject;

public final class UserProfile {
    public final String userId;
    public final String name;
    public final String avatar;
    public final String subtitle;
    public final String description;
    public final int visualCount;
    public final String createdAt;
    public final boolean anonymous;

    public UserProfile(JSONObject object) {
        object.optInt("id", 0);
        // Fallbacks: name becomes a fixed Persian placeholder, user_id "0", created_at and avatar
        // empty strings, is_anonymous false.
        this.name = object.optString("name", "کاربر");
        this.createdAt = object.optString("created_at", "");
        this.userId = object.optString("user_id", "0");
        this.avatar = object.optString("avatar", "");
        String subtitle = object.optString("subtitle", "");
        String description = object.optString("description", "");
        this.anonymous = object.optBoolean("is_anonymous", false);
        // Without a description, the subtitle is used as the description
        if (description.isEmpty()) {
            description = subtitle;
            subtitle = "";
        }
        this.subtitle = subtitle;
        this.description = description;

        // A missing visual_count counts as 1, not 0.
        this.visualCount = object.optInt("visual_count", 1);
    }
}
