/*
 * Mutable holder for one content item that starts out empty as null.
 */
package app.content;

import app.shell.ContentItem;

public final class ContentHolder {

    public ContentItem content;

    public ContentHolder()
    {
        this.content = null;
    }
}
