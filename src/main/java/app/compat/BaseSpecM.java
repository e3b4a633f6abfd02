package app.compat;

import app.util2.AppUtils;

/**
 * Declares no members of its own; everything is inherited from AppUtils.
 */
public abstract class BaseSpecM extends AppUtils {}
