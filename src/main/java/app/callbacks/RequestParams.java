package app.callbacks;

import java.util.HashMap;

/**
 * Plain String-to-String map with one value per key; a later put replaces the earlier one.
 */
public final class RequestParams extends HashMap<String, String> {
}
