/*
 * Abstract subclass of AppUtils that adds nothing of its own.
 */
package app.compat;

import app.util.AppUtils;

public abstract class BaseSpecM extends AppUtils {}
