package app.model;

import java.util.List;

/**
 * The juz quiz list's answer: one JozItem a juz.
 */
public final class ItemResponse {
    public final List data;

    public ItemResponse(List data) {
        this.data = data;
    }
}
