package app.model;

import java.util.List;

/**
 * The juz quiz list header's answer: its JozSummary rows and the server's status.
 */
public final class ListResponse {
    public final List items;
    public final String status;

    public ListResponse(List items, String status) {
        this.items = items;
        this.status = status;
    }
}
